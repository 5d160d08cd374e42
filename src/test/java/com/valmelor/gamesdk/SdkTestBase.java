package com.valmelor.gamesdk;

import android.app.Activity;
import android.os.Looper;

import com.belnodor.sdk.BelnoDorSDK;
import com.belsanex.cn.ganga.xinkuaishouyou.stub.ActivityStubImpl;
import com.valmelor.gamesdk.core.XKSdkImpl;

import org.joor.Reflect;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Starts each test on a new activity with the static state of the SDK and its callers cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Activity activity;

    @Before
    public void resetSdk() {
        Reflect.on(XKGameSdk.defaultSDK()).set("sdk", null);
        Reflect.onClass(BelnoDorSDK.class).set("inited", false).set("initedSdk", false).set("sMainActivity", null);
        Reflect.onClass(ActivityStubImpl.class).set("inited", false).set("isFloatShown", false);
        XKSdkImpl.paid = false;
        System.clearProperty(XKGameSdk.UPDATE_URL);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the value arrives, as the update answers from another thread. */
    protected static <T> T await(AtomicReference<T> value) throws InterruptedException {
        for (int i = 0; i < 400 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return value.get();
    }

    /** Presses a button of the dialog that is showing. */
    protected static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

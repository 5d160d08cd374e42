/*
 * Robolectric tests of the BelnoDorSDK facade over the loaded library, each starting from the
 * state SdkTestBase resets. A shared heard list records what the login and pay listeners receive,
 * in order, so each assertion checks both the events and their sequence. Most tests begin with
 * initAndLogin, which leaves the login line at index 0 of heard.
 */
package com.belnodor.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.belnodor.sdk.extern.ILoginListener;
import com.belnodor.sdk.extern.IPayListener;
import com.belnodor.sdk.extern.OrderInfo;
import com.valmelor.gamesdk.SdkTestBase;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.core.XKSdkImpl;

import org.joor.Reflect;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BelnoDorSDKTest extends SdkTestBase {
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Formats a success as "uuid unid usid", the same shape as ids(), so the two compare as plain
     * strings.
     */
    private final ILoginListener loginListener = new ILoginListener() {
        @Override
        public void onSuccess(String uuid, String unid, String usid) {
            heard.add(uuid + " " + unid + " " + usid);
        }

        @Override
        public void onLoginout() {
            heard.add("loginout");
        }
    };

    /**
     * Reads the ids back from the singleton; with no library loaded this yields "null null null".
     */
    private String ids() {
        XKGameSdk sdk = XKGameSdk.defaultSDK();
        return sdk.getUuid() + " " + sdk.getUnid() + " " + sdk.getUsid();
    }

    /**
     * Leaves the login line at heard index 0 for the tests that use it.
     */
    private void initAndLogin() {
        assertTrue(BelnoDorSDK.initSDK(activity, true));
        BelnoDorSDK.login(activity, loginListener);
    }

    @Test
    public void deprecatedInitLoadsTheLibrary() {
        // Reflection reads the private sdk field, proving that loadLibrary ran and built the
        // implementation class.
        assertTrue(BelnoDorSDK.initSDK(activity, true));
        assertTrue(Reflect.on(XKGameSdk.defaultSDK()).get("sdk") instanceof XKSdkImpl);
    }

    @Test
    public void loginNeedsInitAndAnActivity() {
        // A login before init must be ignored; heard stays empty until the valid login at the end.
        BelnoDorSDK.login(activity, loginListener);
        BelnoDorSDK.initSDK(activity, true);
        // An application context is not an Activity, so this login must be ignored as well.
        BelnoDorSDK.login(activity.getApplicationContext(), loginListener);
        assertEquals(Collections.emptyList(), heard);
        BelnoDorSDK.login(activity, loginListener);
        // Only the activity login after init reports, and it reports the ids the singleton now
        // returns.
        assertEquals(Arrays.asList(ids()), heard);
    }

    @Test
    public void loginoutTellsTheListener() {
        initAndLogin();
        BelnoDorSDK.loginout(activity);
        // Index 1, because initAndLogin put the login line at index 0.
        assertEquals("loginout", heard.get(1));
    }

    @Test
    public void payIsUnpaidUnlessTheLibraryIsSetPaid() {
        initAndLogin();
        IPayListener payListener = new IPayListener() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onFailed(String msg) {
                heard.add(msg);
            }
        };
        // Amount is the string "6"; the notify URL and extra data are empty.
        OrderInfo order = new OrderInfo("gems", "100 gems", "6", "order-1", "", "");
        // With paid reset to false by SdkTestBase, this first pay must report the failure message.
        // Setting the static paid flag makes the second pay report success.
        BelnoDorSDK.pay(activity, order, payListener);
        XKSdkImpl.paid = true;
        BelnoDorSDK.pay(activity, order, payListener);
        // subList(1, 3) skips the login line at index 0 and takes the two pay results.
        assertEquals(Arrays.asList("支付失败", "success"), heard.subList(1, 3));
    }

    @Test
    public void floatViewFollowsInstallShowHideUninstall() {
        initAndLogin();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Installing must add the button as the content view's first child, still hidden until
        // showFloatView.
        BelnoDorSDK.installFloatView(activity, false, 1f);
        View button = content.getChildAt(0);
        assertEquals(View.GONE, button.getVisibility());
        BelnoDorSDK.showFloatView();
        assertEquals(View.VISIBLE, button.getVisibility());
        BelnoDorSDK.hideFloatView();
        assertEquals(View.GONE, button.getVisibility());
        // Uninstalling must remove the view, not just hide it.
        BelnoDorSDK.uninstallFloatView();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void userOpensTheUserCentre() {
        initAndLogin();
        // user must open a dialog whose message is "uuid: " followed by the logged-in uuid.
        BelnoDorSDK.user(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("uuid: " + XKGameSdk.defaultSDK().getUuid(), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void exitReportsTheButtonPressed() {
        initAndLogin();
        final List<Integer> buttons = new ArrayList<>();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                buttons.add(which);
            }
        };
        // Both buttons share one listener, so the recorded which values show that each dialog
        // reported the button actually pressed.
        BelnoDorSDK.exit(activity, listener, listener);
        press(AlertDialog.BUTTON_POSITIVE);
        BelnoDorSDK.exit(activity, listener, listener);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), buttons);
    }
}

/*
 * Runs one Robolectric test that drives the same Activity through two callers in turn: first the
 * static BelnoDorSDK methods, then the adapter objects that one AdapterFactory hands out. Before
 * either, it starts an UpdateServer over a temporary folder and puts the server's URL in a system
 * property. Nothing is asserted. Each callback and each float-view state is printed, and the main
 * looper is drained by idle or press so that posted work and dialog clicks finish before the next
 * step. The content view fetched once is read by every visibility check in both halves, and the
 * server is stopped last.
 */
package example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belnodor.sdk.BelnoDorSDK;
import com.belnodor.sdk.extern.ILoginListener;
import com.belnodor.sdk.extern.IPayListener;
import com.belnodor.sdk.extern.OrderInfo;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.xinkuaishouyou.stub.AdapterFactory;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.server.UpdateServer;
import com.valmelor.gamesdk.util.UpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the hosts' part: a game calling BelnoDorSDK, then the aggregation framework loading the
 * adapter through new AdapterFactory(), printing each result. Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void say(String text) {
        System.out.println(text);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so far, so callbacks posted there execute on
        // the test thread before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int button) {
        // Clicks a button on the most recently shown AlertDialog, then drains the looper so the
        // click's work runs; if no dialog has been shown yet, the lookup gives null and this
        // throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static String lastLibraryLog() {
        // Returns the newest message Robolectric captured under tag XKSdk; with no such log the
        // list is empty and get(-1) throws, so call it only after something has logged under that
        // tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XKSdk");
        return logs.get(logs.size() - 1).msg;
    }

    private static String visibility(ViewGroup content) {
        // Looks only at the first child of the content view: no children gives "removed", and
        // INVISIBLE or GONE both report "hidden".
        return content.getChildCount() == 0 ? "removed" : content.getChildAt(0).getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    @Test
    public void play() throws Exception {
        File served = Files.createTempDirectory("xksdk-served").toFile();
        Files.write(new File(served, "xksdk.jar").toPath(), "SDK library".getBytes("UTF-8"));
        UpdateServer server = new UpdateServer(served, 486);
        // Set before initSDK is called below, so the property already holds the loopback address
        // when any init code reads it.
        System.setProperty(XKGameSdk.UPDATE_URL, server.getUrl());
        say("update server: " + server.getUrl() + " serving " + Arrays.toString(served.list()) + " as version 486");

        say("--- the game, through BelnoDorSDK ---");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> init = new AtomicReference<>();
        BelnoDorSDK.initSDK(activity, true, (code, params) -> init.set(String.valueOf(code)));
        // Waits at most 400 passes of 25 ms, about 10 seconds, draining the looper each pass so a
        // callback posted to it can run; if init never answers, init stays null and the line below
        // prints "null".
        for (int i = 0; i < 400 && init.get() == null; i++) {
            idle();
            Thread.sleep(25);
        }
        // Shows what init left on disk: the app's private xksdk directory listing and the version
        // code read back from storage.
        say("initSDK: " + init.get() + ", downloaded " + Arrays.toString(activity.getDir("xksdk", Context.MODE_PRIVATE).list())
                + ", stored version " + UpdateUtil.getVersionCode(activity));
        BelnoDorSDK.login(activity, new ILoginListener() {
            @Override
            public void onSuccess(String uuid, String unid, String usid) {
                say("login: uuid " + uuid + ", unid " + unid + ", usid " + usid);
            }

            @Override
            public void onLoginout() {
                say("loginout: heard");
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        BelnoDorSDK.installFloatView(activity, false, 1f);
        say("float view installed: " + visibility(content));
        BelnoDorSDK.showFloatView();
        say("float view shown: " + visibility(content));
        BelnoDorSDK.hideFloatView();
        say("float view hidden: " + visibility(content));
        BelnoDorSDK.uninstallFloatView();
        say("float view uninstalled: " + visibility(content));
        BelnoDorSDK.pay(activity, new OrderInfo("gems", "100 gems", "6", "order-1", "", ""), new IPayListener() {
            @Override
            public void onSuccess() {
                say("pay: success");
            }

            @Override
            public void onCancel() {
                say("pay: cancelled");
            }

            @Override
            public void onFailed(String msg) {
                say("pay: failed " + msg + " (the library stand-in answers unpaid)");
            }
        });
        BelnoDorSDK.user(activity);
        // Reads the message of the dialog that user() just showed; any dialog shown in between
        // would be read instead.
        say("user centre: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        BelnoDorSDK.loginout(activity);
        BelnoDorSDK.exit(activity, (dialog, which) -> say("exit: quit, button " + which),
                (dialog, which) -> say("exit: continue, button " + which));
        // The exit dialog is now the latest one, so this clicks its negative button and the
        // continue listener is the one expected to print.
        press(AlertDialog.BUTTON_NEGATIVE);

        say("--- the aggregation framework, through new AdapterFactory() ---");
        // This single factory instance supplies the activity stub, user manager, charger, extend
        // and exiter used below.
        AdapterFactory factory = new AdapterFactory();
        IActivityStub stub = factory.activityStub();
        say("(no adapter config ships, so XKSYData prints that it keeps its defaults)");
        stub.onCreate(activity);
        // Drains the looper between onCreate and onResume so work that onCreate posted has run
        // before the resume call.
        idle();
        stub.onResume(activity);
        say("onCreate and onResume: float button " + visibility(content));
        IUserManager users = factory.userManager();
        users.setLoginListener(activity, new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(SFOnlineUser user, Object customParams) {
                say("adapter login: uuid " + user.uuid + ", unid " + user.unid + ", usid " + user.usid);
            }

            @Override
            public void onLoginFailed(String reason, Object customParams) {
                say("adapter login failed: " + reason);
            }

            @Override
            public void onLogout(Object customParams) {
                say("adapter logout: " + customParams);
            }
        });
        // Passes null as customParams.
        users.login(activity, null);
        PayInfo payInfo = new PayInfo();
        payInfo.itemName = "gems";
        payInfo.unitPrice = 150;
        payInfo.defaultCount = 3;
        payInfo.payCallback = new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String msg) {
                say("adapter pay: success " + msg);
            }

            @Override
            public void onFailed(String msg) {
                // Reads the newest XKSdk log line inside the failure callback, so it is printed
                // beside the failure message.
                say("adapter pay: failed " + msg + " (" + lastLibraryLog() + ")");
            }
        };
        // pay and charge reuse one PayInfo and its payCallback, so the result of each call reaches
        // the same listener.
        factory.charger().pay(activity, payInfo);
        factory.charger().charge(activity, payInfo);
        // Role data goes in as a JSON string under the key "role"; the next line prints the newest
        // XKSdk log line right after the call.
        factory.extend().setData(activity, "role", "{\"roleId\":\"7\",\"roleName\":\"Ann\",\"roleLevel\":\"3\",\"zoneId\":\"1\",\"zoneName\":\"East\"}");
        say("role data: " + lastLibraryLog());
        users.logout(activity, null);
        factory.exiter().exit(activity, exit -> say("adapter exit: onSDKExit(" + exit + ")"));
        // Clicks the positive button of the latest dialog, the one expected from the exit call
        // just made.
        press(AlertDialog.BUTTON_POSITIVE);
        stub.onStop(activity);
        // The state is printed after onStop and again after onDestroy, so the effect of each
        // lifecycle call is seen on its own.
        say("onStop: float button " + visibility(content));
        stub.onDestroy(activity);
        say("onDestroy: float button " + visibility(content));
        // Reached only when every step above has completed without throwing.
        server.stop();
    }
}

/*
 * Robolectric tests of the pieces AdapterFactory hands out (activity stub, user manager, charger,
 * exiter and extend) against the library that XKGameSdk loads. heard collects listener events in
 * order. Several tests read the "XKSdk" log tag to check what the library was sent. Most tests
 * begin with create, so the stub's onCreate has run and the main looper is drained first.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.xinkuaishouyou.resource.XKSYData;
import com.valmelor.gamesdk.SdkTestBase;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.core.XKSdkImpl;
import com.valmelor.gamesdk.keep.XKCallback;

import org.joor.Reflect;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdapterFactoryTest extends SdkTestBase {
    private final AdapterFactory factory = new AdapterFactory();
    private final List<String> heard = new ArrayList<>();

    /**
     * Idling the main looper runs anything onCreate posted to it before the test continues.
     */
    private void create() {
        factory.activityStub().onCreate(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects messages logged under the XKSdk tag, in logging order, so tests can index
     * particular calls.
     */
    private List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XKSdk")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void lifecycleCreatesShowsHidesAndDestroysTheFloatButton() {
        // Records any tag the init listener receives; the last assertion expects it never to be
        // called.
        new InitListenerFactory().setInitListener(activity, (tag, value) -> heard.add(tag));
        IActivityStub stub = factory.activityStub();
        ViewGroup content = activity.findViewById(android.R.id.content);
        stub.onResume(activity);
        create();
        // create must set the static inited flag that SdkTestBase clears.
        assertTrue(ActivityStubImpl.inited);
        View button = content.getChildAt(0);
        // The button is created hidden; onResume shows it, onStop hides it, and onDestroy removes
        // it from the content view.
        assertEquals(View.GONE, button.getVisibility());
        stub.onResume(activity);
        assertEquals(View.VISIBLE, button.getVisibility());
        stub.onStop(activity);
        assertEquals(View.GONE, button.getVisibility());
        stub.onDestroy(activity);
        assertEquals(0, content.getChildCount());
        // The init listener's interface name stays hidden, so the probe finds nothing to call.
        assertEquals(Collections.emptyList(), heard);
    }

    @Test
    public void loginFailureAndLogoutReachTheHostListener() {
        create();
        IUserManager users = factory.userManager();
        // A success is formatted like ids below, and a logout is prefixed to its custom params, so
        // "logout 4132" means the logout arrived with 4132 as those params.
        users.setLoginListener(activity, new SFOnlineLoginListener() {
            @Override
            public void onLoginSuccess(SFOnlineUser user, Object customParams) {
                heard.add(user.uuid + " " + user.unid + " " + user.usid);
            }

            @Override
            public void onLoginFailed(String reason, Object customParams) {
                heard.add(reason);
            }

            @Override
            public void onLogout(Object customParams) {
                heard.add("logout " + customParams);
            }
        });
        users.login(activity, null);
        XKGameSdk sdk = XKGameSdk.defaultSDK();
        // Read after login, once the library has filled in the ids the listener reported.
        String ids = sdk.getUuid() + " " + sdk.getUnid() + " " + sdk.getUsid();
        // Reaches into the loaded library's private logoutListener and fires 4129 directly. This
        // must reach the host listener as a failure with reason "failed".
        Reflect.on(Reflect.on(sdk).<Object>get("sdk")).<XKCallback<String>>get("logoutListener").onResult(4129, "");
        // Logout must come back through the same listener as "logout 4132".
        users.logout(activity, null);
        assertEquals(Arrays.asList(ids, "failed", "logout 4132"), heard);
    }

    @Test
    public void payAndChargeSendThePriceInYuan() {
        create();
        PayInfo info = new PayInfo();
        info.itemName = "gems";
        // 150 × 3 = 450; the log must show 4, which is 450 / 100 with the fraction dropped.
        info.unitPrice = 150;
        info.defaultCount = 3;
        info.payCallback = new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String msg) {
                heard.add("success " + msg);
            }

            @Override
            public void onFailed(String msg) {
                heard.add("failed " + msg);
            }
        };
        // pay with paid still false must fail with "4146"; charge after paid is set must succeed
        // with "4144". Each code arrives as the message.
        factory.charger().pay(activity, info);
        XKSdkImpl.paid = true;
        factory.charger().charge(activity, info);
        assertEquals(Arrays.asList("failed 4146", "success 4144"), heard);
        assertTrue(sdkLog().get(1).startsWith("pay 4 for order "));
    }

    @Test
    public void exitQuitsOrContinues() {
        create();
        SFOnlineExitListener listener = exit -> heard.add(String.valueOf(exit));
        // Pressing positive must report true, and pressing negative false.
        factory.exiter().exit(activity, listener);
        press(AlertDialog.BUTTON_POSITIVE);
        factory.exiter().exit(activity, listener);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("true", "false"), heard);
    }

    @Test
    public void setDataMergesRoleDataAndSubmitsIt() {
        create();
        IExtend extend = factory.extend();
        // The first call sets all five role fields and the second changes only the level. The
        // invalid JSON must not disturb the earlier values.
        extend.setData(activity, "role", "{\"roleId\":\"7\",\"roleName\":\"Ann\",\"roleLevel\":\"3\",\"zoneId\":\"1\",\"zoneName\":\"East\"}");
        extend.setData(activity, "role", "{\"roleLevel\":\"4\"}");
        extend.setData(activity, "role", "not json");
        assertEquals("Ann", GameInfo.getInfo().getRoleName());
        assertEquals("4", GameInfo.getInfo().getRoleLevel());
        List<String> submitted = sdkLog();
        // Three XKSdk entries are expected. The last carries the merged role, with keys renamed to
        // rolelevel, rolename, roleid, serverid and servername.
        assertEquals(3, submitted.size());
        String last = submitted.get(2);
        assertTrue(last, last.startsWith("submit userinfoingame {") && last.contains("rolelevel=4") && last.contains("rolename=Ann")
                && last.contains("roleid=7") && last.contains("serverid=1") && last.contains("servername=East"));
    }

    @Test
    public void configKeepsItsDefaultsWithoutItsResource() {
        // Without its resource, instance() must return one shared object whose fields keep their
        // defaults: false, 0 and null.
        XKSYData data = XKSYData.instance();
        assertSame(data, XKSYData.instance());
        assertFalse(data.debugMode);
        assertEquals(0, data.so);
        assertNull(data.callBackUrl);
    }

    @Test
    public void foregroundNeedsTheAppsOwnProcessInFront() {
        ActivityStubImpl stub = (ActivityStubImpl) factory.activityStub();
        // With no process list set, the stub must report foreground. A list holding only the app's
        // process, at background importance, must make it report background.
        assertTrue(stub.isAppOnForeground(activity));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        assertFalse(stub.isAppOnForeground(activity));
        // Under Robolectric, getApplicationName must give the package name.
        assertEquals(activity.getPackageName(), ActivityStubImpl.getApplicationName(activity));
    }
}

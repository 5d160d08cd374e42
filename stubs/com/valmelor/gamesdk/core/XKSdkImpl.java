package com.valmelor.gamesdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmelor.gamesdk.keep.GameParamInfo;
import com.valmelor.gamesdk.keep.OrderInfo;
import com.valmelor.gamesdk.keep.PaymentInfo;
import com.valmelor.gamesdk.keep.XKCallback;
import com.valmelor.gamesdk.keep.XKLogLevel;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the downloaded SDK library that XKGameSdk loads: sign-in and billing are not
 * rebuilt. Login makes fresh ids; pay answers unpaid (4146) unless a test sets {@link #paid}.
 */
public class XKSdkImpl implements ISdk {
    private static final String TAG = "XKSdk";
    /** Set only by tests: pay then answers 4144. */
    public static boolean paid = false;

    private Activity activity;
    private XKCallback<String> logoutListener;
    private String uuid;
    private String unid;
    private String usid;
    private TextView floatButton;

    @Override
    public void init(Activity aty, View logo, XKLogLevel logLevel, boolean sensitive, GameParamInfo paramInfo, String versionName, XKCallback<String> callback) {
        activity = aty;
        callback.onResult(4096, versionName);
    }

    @Override
    public void setLogoutNotifyListener(XKCallback<String> callback) {
        logoutListener = callback;
    }

    @Override
    public void login(XKCallback<String> callback) {
        uuid = UUID.randomUUID().toString();
        unid = UUID.randomUUID().toString();
        usid = UUID.randomUUID().toString();
        callback.onResult(4130, uuid);
    }

    @Override
    public void logout() {
        uuid = unid = usid = null;
        if (logoutListener != null) {
            logoutListener.onResult(4132, "");
        }
    }

    @Override
    public void enterUserCenter(XKCallback<String> callback) {
        new AlertDialog.Builder(activity).setTitle("User centre").setMessage("uuid: " + uuid).show();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getUsid() {
        return usid;
    }

    @Override
    public String getUnid() {
        return unid;
    }

    @Override
    public void needUpdate(boolean force, XKCallback<String> callback) {
    }

    @Override
    public void pay(PaymentInfo info, XKCallback<OrderInfo> callback) {
        Log.i(TAG, "pay " + info.getPrice() + " for order " + info.getOrderId() + (paid ? ": paid" : ": unpaid"));
        if (paid) {
            callback.onResult(4144, new OrderInfo(info.getOrderId()));
        } else {
            callback.onResult(4146, null);
        }
    }

    @Override
    public void createFloatButton(Activity activity) {
        floatButton = new TextView(activity);
        floatButton.setText("SDK");
        floatButton.setTextColor(Color.WHITE);
        floatButton.setBackgroundColor(Color.rgb(0, 120, 215));
        floatButton.setGravity(Gravity.CENTER);
        floatButton.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(floatButton, new FrameLayout.LayoutParams(120, 120, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void showFloatButton(Activity activity) {
        if (floatButton != null) {
            floatButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFloatButton(Activity activity) {
        if (floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void destoryFloatButton(Activity activity) {
        if (floatButton != null) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
            floatButton = null;
        }
    }

    @Override
    public void enterConnectClient(XKCallback<String> callback) {
    }

    @Override
    public void exitSDK(Activity activity, final XKCallback<String> callback) {
        new AlertDialog.Builder(activity).setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(4112, "");
                    }
                })
                .setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(4113, "");
                    }
                }).show();
    }

    /** Called by name from XKSubmitSdk. */
    public void submit(String type, Map<String, String> data) {
        Log.i(TAG, "submit " + type + " " + data);
    }
}

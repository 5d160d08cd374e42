/*
 * Wraps the shared XKGameSdk instance in static methods that a game calls to start up, log in, log
 * out, pay, manage the floating button, open the user center and exit. Two static flags gate these
 * calls. inited is set once the native library is loaded during initSDK, and initedSdk is set once
 * login has initialised the inner sdk. Most methods silently do nothing until both flags are set,
 * so initSDK must complete before login, and login before pay, logout, user center or showing and
 * hiding the float button. Event codes from XKCallback are translated into calls on the game's
 * ILoginListener, IPayListener and dialog click listeners.
 */
package com.belnodor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.core.ISdk;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.exception.XKMissActivityException;
import com.valmelor.gamesdk.exception.XKPayInfoNullException;
import org.joor.Reflect;
import com.valmelor.gamesdk.keep.GameParamInfo;
import com.valmelor.gamesdk.keep.PaymentInfo;
import com.valmelor.gamesdk.keep.XKCallback;
import com.valmelor.gamesdk.keep.XKLogLevel;
import com.belnodor.sdk.extern.ILoginListener;
import com.belnodor.sdk.extern.IPayListener;
import com.belnodor.sdk.extern.OrderInfo;

public class BelnoDorSDK {
    /**
     * Becomes true only after loadLibrary has run on the shared sdk; login and installFloatView
     * need it, and the other calls need it together with initedSdk.
     */
    private static boolean inited = false;
    /**
     * Set by the first login that reaches the inner sdk's init, so that init and the logout
     * listener registration happen only once.
     */
    private static boolean initedSdk = false;

    /**
     * Copied into GameParamInfo.setEnableUserChange on the first login; changing it after that has
     * no effect.
     */
    private static boolean canLogout = false;
    /**
     * Activity that owns the float button; only installFloatView sets it, and hide, show and
     * uninstall do nothing while it is null.
     */
    private static Activity sMainActivity;

    /**
     * Passed to updateSdk, so it must be set before the callback form of initSDK is called.
     */
    private static boolean sUseAir = false;

    public static void useAirBuild(boolean use) {
        sUseAir = use;
    }

    public static Context getContext() {
        return sApplication;
    }

    /**
     * Application context saved by initSDK; getContext returns null before that.
     */
    private static Context sApplication;

    @Deprecated
    public static boolean initSDK(Context context, boolean canLoginOut) {
        try {
            canLogout = canLoginOut;
            sApplication = context.getApplicationContext();
            XKGameSdk sdk = XKGameSdk.defaultSDK();
            // Sets the sdk's private "application" field through jOOR reflection before
            // loadLibrary; DownloadUtil.getAppDir reads this same field to find its storage
            // directory.
            Reflect.on(sdk).set("application", context.getApplicationContext());
            Reflect.on(sdk).call("loadLibrary");
            inited = true;
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Returning true only means the update step was started, and the real outcome arrives later
     * through callback. inited is set only when the update reports 4096, and every other code is
     * forwarded unchanged. If an exception is thrown during setup, the callback gets 4097 with the
     * exception message and the method returns false.
     */
    public static boolean initSDK(final Context context, boolean canLoginOut, final XKCallback<String> callback) {
        Log.e("TAG", "BelnoDorSDK init start");
        try {
            canLogout = canLoginOut;
            sApplication = context.getApplicationContext();
            final XKGameSdk sdk = XKGameSdk.defaultSDK();
            Log.e("TAG", sdk == null ? "null defaultSdk" : sdk.toString());
            Log.e("TAG", "反射设置application");
            Reflect.on(sdk).set("application", context.getApplicationContext());
            Log.e("TAG", "反射更新sdk");
            Reflect.on(sdk).call("updateSdk", new XKCallback<String>() {
                @Override
                public void onResult(int eventCode, String params) {
                    if(eventCode == 4096){
                        // The library is loaded and inited is set before the game is told 4096, so
                        // the game can call login straight from its callback.
                        Reflect.on(sdk).call("loadLibrary");
                        inited = true;
                        callback.onResult(4096, params);
                    }else{
                        callback.onResult(eventCode, params);
                    }
                }
            }, sUseAir);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(4097, ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless context is an Activity and inited is true. The first qualifying call
     * initialises the inner sdk with that activity and registers the logout listener, and every
     * call then starts a login.
     */
    public static void login(Context context, final ILoginListener listener) {
        if (context instanceof Activity) {
            if (inited) {
                try {
                    XKGameSdk sdk = XKGameSdk.defaultSDK();
                    if (!initedSdk) {
                        // Reads the private inner "sdk" field by reflection; it is initialised
                        // here rather than in initSDK because init needs an Activity.
                        ISdk tsdk = Reflect.on(sdk).get("sdk");
                        GameParamInfo info = new GameParamInfo();
                        info.setEnableUserChange(canLogout);
                        // The init result is ignored, and initedSdk is set right after the call
                        // without waiting for this callback.
                        tsdk.init((Activity) context, null, XKLogLevel.DEBUG, false, info, "4.0.0", new XKCallback<String>() {
                            @Override
                            public void onResult(int eventCode, String params) {

                            }
                        });
                        initedSdk = true;
                        // Registered only once, so it keeps the listener from the first login;
                        // listeners passed to later logins never get onLoginout.
                        XKGameSdk.defaultSDK().setLogoutNotifyListener(new XKCallback<String>() {
                            @Override
                            public void onResult(int eventCode, String params) {
                                if (eventCode == 4132) {
                                    if(listener != null){
                                        listener.onLoginout();
                                    }
                                }
                            }
                        });
                    }

                    XKGameSdk.defaultSDK().login(new XKCallback<String>() {
                        @Override
                        public void onResult(int eventCode, String params) {
                            // Only 4130 reaches the listener, with uuid, unid and usid read from
                            // the sdk at that moment; other codes are dropped.
                            if(eventCode == 4130){
                                if(listener != null){
                                    listener.onSuccess(XKGameSdk.defaultSDK().getUuid(),XKGameSdk.defaultSDK().getUnid(),XKGameSdk.defaultSDK().getUsid());
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    // The failure is only printed, and the listener is not told.
                    ex.printStackTrace();
                }

            }
        }

    }

    /**
     * Does nothing until both init and the first login have run.
     */
    public static void loginout(Context context) {
        if (initedSdk && inited) {
            XKGameSdk.defaultSDK().logout();
        }
    }

    public static void setFloatStyleOld() {
    }

    /**
     * If either flag is unset it returns without calling the listener. The game's OrderInfo fields
     * are copied into a PaymentInfo in the order build expects.
     */
    public static void pay(Context context, OrderInfo orderInfo, final IPayListener listener) {
        if (initedSdk && inited) {
            PaymentInfo info = PaymentInfo.build(orderInfo.getGoodsName(), orderInfo.getGoodsDesc(), orderInfo.getPayAmount(), orderInfo.getOrderId(), orderInfo.getNotifyUrl(), orderInfo.getExtarData());

            try {
                XKGameSdk.defaultSDK().pay(info, new XKCallback<com.valmelor.gamesdk.keep.OrderInfo>() {
                    @Override
                    public void onResult(int eventCode, com.valmelor.gamesdk.keep.OrderInfo params) {
                        // 4144 maps to success and 4145 to cancel, 4146 and 4147 both map to
                        // failure with a fixed message, and any other code is ignored.
                        switch (eventCode){
                            case 4144:
                                if(listener != null){
                                    listener.onSuccess();
                                }
                                break;
                            case 4145:
                                if(listener != null){
                                    listener.onCancel();
                                }
                                break;
                            case 4146:
                            case 4147:
                                if(listener != null){
                                    listener.onFailed("支付失败");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (XKCallbackNullException e) {
                e.printStackTrace();
            } catch (XKPayInfoNullException e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideFloatView() {
        if (initedSdk && inited) {
            if (sMainActivity != null) {
                XKGameSdk.defaultSDK().hideFloatButton(sMainActivity);
            }
        }
    }

    /**
     * Needs only inited. The button is created only when a different activity is passed in, so
     * repeated calls with the same activity do not create a second button.
     */
    public static void installFloatView(Activity activity, boolean autoHid, float alpha) {
        if (inited) {
            if (sMainActivity != activity) {
                sMainActivity = activity;
                XKGameSdk.defaultSDK().createFloatButton(sMainActivity);
            }

        }

    }

    public static void showFloatView() {
        if (initedSdk && inited) {
            if (sMainActivity != null) {
                XKGameSdk.defaultSDK().showFloatButton(sMainActivity);
            }

        }
    }

    public static void uninstallFloatView() {
        if (initedSdk && inited) {
            if (sMainActivity != null) {
                XKGameSdk.defaultSDK().destoryFloatButton(sMainActivity);
            }

        }
    }

    public static void user(Context context) {
        if (initedSdk && inited) {
            try {
                // The user center result is ignored.
                XKGameSdk.defaultSDK().enterUserCenter(new XKCallback<String>() {
                    @Override
                    public void onResult(int eventCode, String params) {

                    }
                });
            } catch (XKCallbackNullException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs even before init, passing whether both flags are set. 4112 calls exitListener with
     * BUTTON_POSITIVE and 4113 calls cancelListener with BUTTON_NEGATIVE, each with a null dialog.
     */
    public static void exit(Context context, final DialogInterface.OnClickListener exitListener, final DialogInterface.OnClickListener cancelListener) {
        if (context instanceof Activity) {
            try {
                XKGameSdk.defaultSDK().exitSDK((Activity) context, (initedSdk && inited), new XKCallback<String>() {
                    @Override
                    public void onResult(int eventCode, String params) {
                        switch (eventCode) {
                            case 4112:
                                if (exitListener != null) {
                                    exitListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
                                }
                                break;
                            case 4113:
                                if (cancelListener != null) {
                                    cancelListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (XKCallbackNullException e) {
                e.printStackTrace();
            } catch (XKMissActivityException e) {
                e.printStackTrace();
            }
        }

    }

    public static void exit(Context context, DialogInterface.OnClickListener exitListener) {
        // Cancel events are dropped because no cancel listener is given.
        BelnoDorSDK.exit(context, exitListener, null);
    }

}

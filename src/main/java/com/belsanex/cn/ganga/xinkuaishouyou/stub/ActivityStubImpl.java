/*
 * Connects the host activity's lifecycle to the game SDK. onCreate runs initSDK, which builds
 * launch parameters from XKSYData and starts SDK init. The init callback sets the static inited
 * flag and, when the probed class loads, notifies the listener held by InitListenerFactory; on
 * success it creates the floating button and registers a logout listener. onResume and onStop then
 * show and hide that button only after init has succeeded, using static flags shared by every
 * instance.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.xinkuaishouyou.resource.XKSYData;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.exception.XKMissActivityException;
import com.valmelor.gamesdk.keep.GameParamInfo;
import com.valmelor.gamesdk.keep.XKCallback;
import com.valmelor.gamesdk.keep.XKLogLevel;
import com.valmelor.gamesdk.keep.XKOrientation;

import java.util.List;

public class ActivityStubImpl implements IActivityStub {

	private static final String TAG = "sfwarning";
	/**
	 * Pairs with inited so that showFloatButton and hideFloatButton alternate rather than
	 * repeating on every resume or stop.
	 */
	private static boolean isFloatShown = false;
	/**
	 * Converted by IUtils.bytesToString into the class name that isInitListenerSupport tries to
	 * load.
	 */
	private static final byte[] STRING_NAME_1 = { 99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99,
			110, 46, 103, 97, 110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 101,
			110, 101, 114 };
	/**
	 * Set true only by the 4096 init result; it gates the float button calls in onResume and
	 * onStop.
	 */
	public static boolean inited = false;

	/**
	 * Also called by ChargerImpl when a payment result is 4098, so it may run more than once per
	 * process.
	 */
	public static void initSDK(final Activity activity) {

		GameParamInfo gpi = new GameParamInfo();

		// 关闭切换用户按钮
		gpi.setEnableUserChange(false);
		// 设置启动方向：1 横屏，2 竖屏，其他为 BEHIND
		XKOrientation so;
		// For example, a configured so of 1 yields LANDSCAPE, while 0 (the default when the
		// configuration failed to load) yields BEHIND.
		switch (XKSYData.instance().so) {
		case 1:
			so = XKOrientation.LANDSCAPE;
			break;
		case 2:
			so = XKOrientation.PORTRAIT;
			break;
		default:
			so = XKOrientation.BEHIND;
			break;
		}
		gpi.setOrientation(so);
		try {
			// debugMode picks the log level, DEBUG or WARN, and is also passed as the SDK's debug
			// flag. Both init exceptions are swallowed silently, which leaves inited false.
			XKGameSdk.defaultSDK().init(activity, XKSYData.instance().debugMode ? XKLogLevel.DEBUG : XKLogLevel.WARN,
					XKSYData.instance().debugMode, gpi, "485", new XKCallback<String>() {

						@Override
						public void onResult(int statuscode, String tag) {
							// 4096 marks init as done and reports "success"; 4097 reports "fail";
							// any other code is ignored.
							switch (statuscode) {
							case 4096:
								inited = true;
								if (isInitListenerSupport(activity)) {
									// The listener stays null until
									// InitListenerFactory.setInitListener has run, so it is
									// checked before each use.
									if (InitListenerFactory.getInitListener() != null) {
										InitListenerFactory.getInitListener().onResponse("success", "");
									}
								}
								onInitSuccess(activity);
								break;
							case 4097:
								if (isInitListenerSupport(activity)) {
									if (InitListenerFactory.getInitListener() != null) {
										InitListenerFactory.getInitListener().onResponse("fail", "");
									}
								}
								break;
							default:
								break;
							}
						}
					});
		} catch (XKCallbackNullException e) {
		} catch (XKMissActivityException e) {
		}
	}

	/**
	 * Runs only after a 4096 init result, so the float button and logout listener exist only once
	 * the SDK is ready.
	 */
	private static void onInitSuccess(final Activity activity) {

		// Posted to the main handler so the button is created on the UI thread, whichever thread
		// delivered the init callback.
		IUtils.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				XKGameSdk.defaultSDK().createFloatButton(activity);
			}
		});
		// 注销登录通知
		XKCallback<String> logoutListener = new XKCallback<String>() {

			@Override
			public void onResult(int statuscode, String value) {
				// 4098 is reported to the init listener as "fail", 4129 to the login listener as a
				// failed login, and 4132 as a logout carrying that code.
				if (statuscode == 4098) {
					if (isInitListenerSupport(activity)) {
						if (InitListenerFactory.getInitListener() != null) {
							InitListenerFactory.getInitListener().onResponse("fail", "");
						}
					}
				}
				if (statuscode == 4129) {
					UserManagerImpl.getLoginListener().onLoginFailed("failed", "");
				}
				if (statuscode == 4132) {
					UserManagerImpl.getLoginListener().onLogout(statuscode);
				}
			}
		};
		try {
			XKGameSdk.defaultSDK().setLogoutNotifyListener(logoutListener);
		} catch (XKCallbackNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void applicationInit(Activity activity) {

	}

	@Override
	public void onCreate(Activity act) {
		initSDK(act);
	}

	@Override
	public void onRestart(Activity act) {

	}

	@Override
	public void onResume(Activity act) {
		// The button is shown only once init has succeeded, and only if it is not already showing.
		if (!isFloatShown) {
			if (inited) {
				XKGameSdk.defaultSDK().showFloatButton(act);
				isFloatShown = true;
			}
		}
	}

	@Override
	public void onPause(Activity act) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onStop(Activity act) {
		// The button is hidden only if it was shown, which resets isFloatShown so the next
		// onResume shows it again.
		if (isFloatShown) {
			if (inited) {
				XKGameSdk.defaultSDK().hideFloatButton(act);
				isFloatShown = false;
			}
		}
	}

	@Override
	public void onDestroy(Activity act) {
		// Unlike onResume and onStop, this does not check inited.
		XKGameSdk.defaultSDK().destoryFloatButton(act);
	}

	@Override
	public void applicationDestroy(final Activity activity) {

	}

	/**
	 * Returns true when a running process named after this app's package has foreground
	 * importance. A null process list counts as not in the foreground.
	 */
	public boolean isAppOnForeground(Activity activity) {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) activity.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = activity.getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads the label of this app's own package from the PackageManager.
	 */
	public static String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	/**
	 * Reports whether the class named by STRING_NAME_1 can be loaded from the activity's class
	 * loader. loadClass throws when the class is absent, so the catch branch is the not-found path
	 * and logs a warning.
	 */
	private static boolean isInitListenerSupport(Activity activity) {
		try {
			Class cl = activity.getClassLoader().loadClass(IUtils.bytesToString(STRING_NAME_1));
			if (cl != null) {
				return true;
			}
		} catch (Exception e) {
			Log.w(TAG, IUtils.bytesToString(STRING_NAME_1) + " not found");
			return false;
		}
		return false;
	}
}

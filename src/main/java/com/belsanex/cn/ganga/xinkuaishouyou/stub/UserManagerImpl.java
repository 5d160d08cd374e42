package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.keep.XKCallback;

/**
 * Login and logout through the XK SDK. 4130 reports a login with the SDK's ids; failed logins
 * (4129) and logouts (4132) reach the listener through ActivityStubImpl.
 */
public class UserManagerImpl implements IUserManager {

	/**
	 * Static, so ActivityStubImpl reads whichever listener the host set last.
	 */
	private static SFOnlineLoginListener mLoginListener = null;

	@Override
	public void setLoginListener(Activity activity, SFOnlineLoginListener loginListener) {
		mLoginListener = loginListener;
	}

	public static SFOnlineLoginListener getLoginListener() {
		return mLoginListener;
	}

	@Override
	public void login(Activity activity, Object customParams) {
		try {
			XKGameSdk.defaultSDK().login(new XKCallback<String>() {

				@Override
				public void onResult(int statuscode, String value) {
					if (statuscode == 4130 && mLoginListener != null) {
						XKGameSdk sdk = XKGameSdk.defaultSDK();
						mLoginListener.onLoginSuccess(new SFOnlineUser(sdk.getUuid(), sdk.getUnid(), sdk.getUsid()), null);
					}
				}
			});
		} catch (XKCallbackNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout(Activity activity, Object customParams) {
		XKGameSdk.defaultSDK().logout();
	}
}

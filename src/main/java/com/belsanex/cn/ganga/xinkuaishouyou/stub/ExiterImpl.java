/*
 * Hands the game's exit request to the SDK's exit flow and turns its result code into a yes/no
 * answer for the caller's SFOnlineExitListener.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.exception.XKMissActivityException;
import com.valmelor.gamesdk.keep.XKCallback;

public class ExiterImpl implements IExiter {

	@Override
	public void exit(final Activity activity, final SFOnlineExitListener exitListener) {

		try {
			XKGameSdk.defaultSDK().exitSDK(activity, new XKCallback<String>() {

				@Override
				public void onResult(int statuscode, String data) {
					// 4112 reports true (exit) and 4113 reports false (keep playing). Other codes,
					// or an SDK exception that is only printed, give the listener no callback.
					switch (statuscode) {
					// 退出
					case 4112:
						if (exitListener != null) {
							exitListener.onSDKExit(true);
						}
						break;

					// 继续游戏
					case 4113:
						if (exitListener != null) {
							exitListener.onSDKExit(false);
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

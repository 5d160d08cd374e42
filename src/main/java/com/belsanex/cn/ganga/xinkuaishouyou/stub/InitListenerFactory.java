/*
 * Keeps the listener passed to setInitListener in a static field, so that ActivityStubImpl's
 * static init callbacks can reach it. getInitListener returns null until a listener has been set.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public class InitListenerFactory implements IInitListener {

	private static SFOnlineInitListener mInitListener = null;

	@Override
	public void setInitListener(Context ctx, SFOnlineInitListener initListener) {
		mInitListener = initListener;
	}

	public static SFOnlineInitListener getInitListener() {
		return mInitListener;
	}
}

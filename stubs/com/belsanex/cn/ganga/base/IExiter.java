package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface IExiter {
	void exit(Activity activity, SFOnlineExitListener exitListener);
}

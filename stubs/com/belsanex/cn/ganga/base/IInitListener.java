package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface IInitListener {
	void setInitListener(Context ctx, SFOnlineInitListener initListener);
}

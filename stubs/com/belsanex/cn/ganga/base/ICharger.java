package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface ICharger {
	void pay(Context ctx, PayInfo payInfo);

	void charge(Context ctx, PayInfo payInfo);
}

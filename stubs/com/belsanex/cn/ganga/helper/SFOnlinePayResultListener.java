package com.belsanex.cn.ganga.helper;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface SFOnlinePayResultListener {
	void onSuccess(String msg);

	void onFailed(String msg);
}

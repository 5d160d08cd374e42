package com.belsanex.cn.ganga.base;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface DoAfter {
	void afterFailed(String errorInfo, Exception e);

	void afterSuccess(SFOrder order);
}

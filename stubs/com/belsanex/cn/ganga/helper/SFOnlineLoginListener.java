package com.belsanex.cn.ganga.helper;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object customParams);

	void onLoginFailed(String reason, Object customParams);

	void onLogout(Object customParams);
}

package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface IUserManager {
	void setLoginListener(Activity activity, SFOnlineLoginListener loginListener);

	void login(Activity activity, Object customParams);

	void logout(Activity activity, Object customParams);
}

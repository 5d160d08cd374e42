package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface IActivityStub {
	void applicationInit(Activity activity);

	void onCreate(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void applicationDestroy(Activity activity);
}

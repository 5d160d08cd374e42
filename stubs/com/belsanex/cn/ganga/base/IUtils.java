package com.belsanex.cn.ganga.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the aggregation framework's utilities. bytesToString decodes no hidden name: it
 * gives an empty text.
 */
public class IUtils {
	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}

	public static String bytesToString(byte[] bytes) {
		return "";
	}
}

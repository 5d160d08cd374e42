/*
 * Keeps an integer sdk version in private SharedPreferences named "xksdk_cfg" under the key
 * "sdk_version".
 */
package com.valmelor.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateUtil {
    private static final String CFG_NAME = "xksdk_cfg";
    private static final String VERSION = "sdk_version";
    private static final int CFG_MD = Context.MODE_PRIVATE;

    public static int getVersionCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CFG_NAME, CFG_MD);
        // Returns 485 when no value has been stored yet.
        return sp.getInt(VERSION, 485);
    }

    public static void setVersionCode(Context context, int versionCode) {
        SharedPreferences sp = context.getSharedPreferences(CFG_NAME, CFG_MD);
        // commit writes synchronously, so the new value is saved before this returns.
        sp.edit().putInt(VERSION, versionCode).commit();
    }
}

/*
 * Hands out one OkHttpClient, created when the class loads, shared by every request.
 */
package com.valmelor.gamesdk.http;

import okhttp3.OkHttpClient;

public class HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}

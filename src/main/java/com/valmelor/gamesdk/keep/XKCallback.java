/*
 * Single-method callback carrying an integer event code and a typed payload, so callers can pass
 * lambdas.
 */
package com.valmelor.gamesdk.keep;

/**
 * SDK 回调
 */
public interface XKCallback<T> {

    void onResult(int eventCode, T params);
}

/*
 * Receives one of three payment outcomes: success, cancellation, or failure with a message.
 */
package com.belnodor.sdk.extern;

public interface IPayListener {

    void onSuccess();

    void onCancel();

    void onFailed(String msg);
}

/*
 * Receives the three ids of a successful login, and a logout notice.
 */
package com.belnodor.sdk.extern;

public interface ILoginListener {

    void onSuccess(String uuid, String unid, String usid);

    void onLoginout();
}

/*
 * Thrown by XKGameSdk when init or exitSDK receives a null activity.
 */
package com.valmelor.gamesdk.exception;

public class XKMissActivityException extends Exception {
}

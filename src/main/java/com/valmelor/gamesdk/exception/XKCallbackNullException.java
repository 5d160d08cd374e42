/*
 * Thrown by XKGameSdk when a required callback argument is null.
 */
package com.valmelor.gamesdk.exception;

public class XKCallbackNullException extends Exception {
}

/*
 * Thrown by XKGameSdk.pay when the payment info argument is null.
 */
package com.valmelor.gamesdk.exception;

public class XKPayInfoNullException extends Exception {
}

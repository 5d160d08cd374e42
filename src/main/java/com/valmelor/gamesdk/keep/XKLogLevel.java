/*
 * Logging level passed to XKGameSdk.init: DEBUG or WARN.
 */
package com.valmelor.gamesdk.keep;

public enum XKLogLevel {
    DEBUG, WARN
}

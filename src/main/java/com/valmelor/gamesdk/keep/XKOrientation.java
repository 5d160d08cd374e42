/*
 * Screen orientation choice kept by GameParamInfo, where BEHIND is the default.
 */
package com.valmelor.gamesdk.keep;

public enum XKOrientation {
    LANDSCAPE, PORTRAIT, BEHIND
}

/*
 * Game settings passed to init: whether user switching is enabled (false unless set), and the
 * screen orientation.
 */
package com.valmelor.gamesdk.keep;

/**
 * 美术和游戏信息
 */
public class GameParamInfo {
    private boolean enableUserChange;
    /**
     * Stays BEHIND unless setOrientation is called.
     */
    private XKOrientation orientation = XKOrientation.BEHIND;

    public void setEnableUserChange(boolean enableUserChange) {
        this.enableUserChange = enableUserChange;
    }

    public void setOrientation(XKOrientation orientation) {
        this.orientation = orientation;
    }
}

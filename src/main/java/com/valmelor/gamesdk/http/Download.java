/*
 * Name and path pair for one file listed in an update answer, built by XKGameSdk.onUpdateAnswer
 * before downloading.
 */
package com.valmelor.gamesdk.http;

/**
 * 一个待下载的 sdk 文件
 */
public class Download {
    private final String name;
    private final String path;

    public Download(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}

package com.fendenia.hommcz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

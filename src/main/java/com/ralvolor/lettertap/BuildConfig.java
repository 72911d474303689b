package com.ralvolor.lettertap;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

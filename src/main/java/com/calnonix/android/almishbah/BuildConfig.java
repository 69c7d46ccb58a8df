package com.calnonix.android.almishbah;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

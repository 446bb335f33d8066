package com.android.thirdsdk.haoxinpaysdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.solvarex.captain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solvarex.captain";
    public static final String BUILD_TYPE = "m360";
    public static final String FLAVOR = "channel";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
}

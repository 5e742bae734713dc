package com.sylebex.siparisapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.sylebex.siparisapp";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3000019;
    public static final String VERSION_NAME = "3.0.19";
}

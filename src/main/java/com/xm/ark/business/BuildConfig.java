package com.xm.ark.business;

public final class BuildConfig {

    public static final int VERSION_CODE = 22402;
    public static final String VERSION_NAME = "2.24.0.2";
}

package com.obraren.content.base;

public final class BaseBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.xm.ark.content.base.base";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.1.8.0";
    public static final int VERSION_CODE = 218;
}

package com.obraren.content.baidu;

public final class BaiduBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.xm.ark.content.base.baidu";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.1.8.0";
    public static final int VERSION_CODE = 218;
}

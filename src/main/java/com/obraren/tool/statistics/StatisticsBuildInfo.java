package com.obraren.tool.statistics;

/**
 * Build constants of this library.
 */
public final class StatisticsBuildInfo {

    /**
     * The build type of this library.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The package name of this library.
     */
    public static final String PACKAGE_NAME = "com.obraren.tool.statistics";

    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 306;

    public static final String VERSION_NAME = "3.0.6";

}

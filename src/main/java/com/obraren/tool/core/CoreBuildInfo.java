package com.obraren.tool.core;

/**
 * Build constants of this library.
 */
public final class CoreBuildInfo {

    /**
     * The build type of this library.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The package name of this library.
     */
    public static final String PACKAGE_NAME = "com.obraren.tool.core";

    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * The version code of this library.
     */
    public static final int VERSION_CODE = 304;

    /**
     * The version name of this library.
     */
    public static final String VERSION_NAME = "3.0.4";


}

package com.obraren.tool.router;

public final class RouterBuildInfo {

    /**
     * The build type of this library.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The package name of this library.
     */
    public static final String PACKAGE_NAME = "com.obraren.tool.router";

    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 311;

    public static final String VERSION_NAME = "3.1.1";

}

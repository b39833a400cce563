/*
 * Fixed build constants for the rommatch library: its package name, a release build type with
 * DEBUG false, and version code 100 named 1.0.0.
 */
package com.test.rommatch;

public final class RomMatchBuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.test.rommatch";
    public static final String LIBRARY_PACKAGE_NAME = "com.test.rommatch";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_VERSION = "1.7.1.5-releases";
}

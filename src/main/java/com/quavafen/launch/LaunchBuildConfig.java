/*
 * Compile-time constants for the release build of this package: application id, version name,
 * version code and a false debug flag.
 */
package com.quavafen.launch;

public final class LaunchBuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.quavafen.launch";
  public static final String VERSION_NAME = "3.2.4";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 324;
}

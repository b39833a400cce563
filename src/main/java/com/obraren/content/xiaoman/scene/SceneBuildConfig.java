/*
 * Holds compile-time build constants for this module: a debug flag set off, the application id, a
 * release build type, and the version code and name.
 */
package com.obraren.content.xiaoman.scene;

public final class SceneBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xm.ark.content.base.xiaoman.scene";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 218;
  public static final String VERSION_NAME = "2.1.8.0";
}

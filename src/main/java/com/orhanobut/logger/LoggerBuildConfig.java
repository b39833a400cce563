/*
 * Build constants of the logger module; as static final constants they are inlined into code that
 * reads them.
 */
package com.orhanobut.logger;

public final class LoggerBuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final String APPLICATION_ID = "com.orhanobut.logger";

  public static final int VERSION_CODE = -1;

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "";
}

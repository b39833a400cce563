/*
 * Holds fixed release build constants for this module, with debug off and version code 306 paired
 * with name 3.0.6.
 */
package com.obraren.tool.base;

public final class ToolBaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 306;
  public static final String VERSION_NAME = "3.0.6";
}

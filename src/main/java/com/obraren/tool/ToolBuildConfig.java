/*
 * Holds fixed release build constants for this module, with debug off and version code 302 paired
 * with name 3.0.2.
 */
package com.obraren.tool;

public final class ToolBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 302;
  public static final String VERSION_NAME = "3.0.2";
}

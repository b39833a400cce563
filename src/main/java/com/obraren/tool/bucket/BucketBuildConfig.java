/*
 * Holds fixed release build constants for this module, with debug off and version code 342 paired
 * with name 3.4.2.
 */
package com.obraren.tool.bucket;

public final class BucketBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool.bucket";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 342;
  public static final String VERSION_NAME = "3.4.2";
}

package com.elravo.toollockscreen;

public final class LockScreenBuildConfig {
  public static final String APPLICATION_ID = "com.elravo.toollockscreen";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "3.0.7";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 307;
}

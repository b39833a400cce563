package com.elravo.devicestool;

public final class DeviceToolBuildConfig {
  public static final String APPLICATION_ID = "com.elravo.devicestool";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "3.1.4";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 314;
}

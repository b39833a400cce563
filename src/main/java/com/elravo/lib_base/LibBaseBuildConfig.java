package com.elravo.lib_base;

public final class LibBaseBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.elravo.lib_base";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int LIBRARY_VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final boolean IS_LIBRARY = true;

  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.elravo.lib_base";
}

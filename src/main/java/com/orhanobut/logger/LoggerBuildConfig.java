package com.orhanobut.logger;

public final class LoggerBuildConfig {
  public static final String Ϸ = "release";

  public static final String ܛ = "";

  public static final String ᄪ = "com.orhanobut.logger";

  public static final int ᔁ = -1;

  public static final boolean ᘁ = false;

  public static final String ⲭ = "";
}

/*
 * Compile-time release constants for this package: build type, application id and a false debug
 * flag.
 */
package com.quavafen.stepaward;

public final class StepAwardBuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.quavafen.stepaward";
  public static final boolean DEBUG = false;
}

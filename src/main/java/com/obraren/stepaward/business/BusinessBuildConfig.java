/*
 * Holds fixed release build constants for this module: debug off, a channel name, and base URLs
 * for the API, test API, test service and tool. VERSION_CODE is a boxed Integer, unlike the int
 * codes in other modules.
 */
package com.obraren.stepaward.business;

public final class BusinessBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.stepaward.business";
  public static final String BUILD_TYPE = "release";
  public static final Integer VERSION_CODE = 1;
  public static final String API_BASE_URL = "https://api.example/";
  public static final String CHANNEL = "samplechannel";
  public static final String TEST_API_BASE_URL = "https://test-api.example/";
  public static final String TEST_BASE_URL = "http://test-service.example/";
  public static final String TOOL_BASE_URL = "https://service.example/";
}

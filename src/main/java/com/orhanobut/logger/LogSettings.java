package com.orhanobut.logger;

/**
 * This class provides configuration points for pretty logging
 */
public final class LogSettings {

  private int shownMethodCount = 2;
  private boolean showThreadInfo = true;
  private int methodOffset = 0;
  private LoggingAdapter adapter;
  private LogLevel level = LogLevel.FULL;

  /**
   * Sets the count, clamped at zero.
   */
  public LogSettings methodCount(int methodCount) {
    if (methodCount < 0) {
      methodCount = 0;
    }
    shownMethodCount = methodCount;

    return this;
  }

  public int getMethodCount() {
    return shownMethodCount;
  }

  public LogSettings methodOffset(int offset) {
    methodOffset = offset;
    return this;
  }

  public int getMethodOffset() {
    return methodOffset;
  }

  public boolean isShowThreadInfo() {
    return showThreadInfo;
  }

  public LogSettings hideThreadInfo() {
    showThreadInfo = false;
    return this;
  }

  public LogSettings logAdapter(LoggingAdapter logAdapter) {
    adapter = logAdapter;
    return this;
  }

  /**
   * Returns the adapter, creating the default one on first use.
   */
  public LoggingAdapter getLogAdapter() {
    if (adapter == null) {
      adapter = new AndroidLoggingAdapter();
    }

    return adapter;
  }

  public LogLevel getLogLevel() {
    return level;
  }

  public LogSettings logLevel(LogLevel logLevel) {
    level = logLevel;
    return this;
  }

  /**
   * Restores the default values; the adapter is kept.
   */
  public void reset() {
    shownMethodCount = 2;
    showThreadInfo = true;
    methodOffset = 0;
    level = LogLevel.FULL;
  }
}

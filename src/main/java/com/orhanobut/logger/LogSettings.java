package com.orhanobut.logger;

/**
 * This class provides configuration points for pretty logging
 */
public final class LogSettings {

  private int ᘁ = 2;
  private boolean ᄪ = true;
  private int Ϸ = 0;
  private LoggingAdapter ⲭ;
  private LogLevel ᔁ = LogLevel.FULL;

  /**
   * Sets the count, clamped at zero.
   */
  public LogSettings ໃ(int methodCount) {
    if (methodCount < 0) {
      methodCount = 0;
    }
    ᘁ = methodCount;

    return this;
  }

  public int Ϸ() {
    return ᘁ;
  }

  public LogSettings ݡ(int offset) {
    Ϸ = offset;
    return this;
  }

  public int ⲭ() {
    return Ϸ;
  }

  public boolean ܛ() {
    return ᄪ;
  }

  public LogSettings ᔁ() {
    ᄪ = false;
    return this;
  }

  public LogSettings Ỻ(LoggingAdapter logAdapter) {
    ⲭ = logAdapter;
    return this;
  }

  /**
   * Returns the adapter, creating the default one on first use.
   */
  public LoggingAdapter ᘁ() {
    if (ⲭ == null) {
      ⲭ = new AndroidLoggingAdapter();
    }

    return ⲭ;
  }

  public LogLevel ᄪ() {
    return ᔁ;
  }

  public LogSettings ㅅ(LogLevel logLevel) {
    ᔁ = logLevel;
    return this;
  }

  /**
   * Restores the default values; the adapter is kept.
   */
  public void ᶦ() {
    ᘁ = 2;
    ᄪ = true;
    Ϸ = 0;
    ᔁ = LogLevel.FULL;
  }
}

package com.orhanobut.logger;

/**
 * This class provides configuration points for pretty logging
 */
public final class uec3 {

  private int ᘁ = 2;
  private boolean ᄪ = true;
  private int Ϸ = 0;
  private u2cad ⲭ;
  private LogLevel ᔁ = LogLevel.FULL;

  /**
   * Sets the count, clamped at zero.
   */
  public uec3 ໃ(int methodCount) {
    if (methodCount < 0) {
      methodCount = 0;
    }
    ᘁ = methodCount;

    return this;
  }

  public int Ϸ() {
    return ᘁ;
  }

  public uec3 ݡ(int offset) {
    Ϸ = offset;
    return this;
  }

  public int ⲭ() {
    return Ϸ;
  }

  public boolean ܛ() {
    return ᄪ;
  }

  public uec3 ᔁ() {
    ᄪ = false;
    return this;
  }

  public uec3 Ỻ(u2cad logAdapter) {
    ⲭ = logAdapter;
    return this;
  }

  /**
   * Returns the adapter, creating the default one on first use.
   */
  public u2cad ᘁ() {
    if (ⲭ == null) {
      ⲭ = new u1601();
    }

    return ⲭ;
  }

  public LogLevel ᄪ() {
    return ᔁ;
  }

  public uec3 ㅅ(LogLevel logLevel) {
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

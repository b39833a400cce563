package com.orhanobut.logger;

import android.util.Log;

/**
 * Static facade that forwards every call to the current {@link LogPrinter} instance.
 */
public final class PrettyLogger {

  public static final int Ϸ = Log.ASSERT;
  public static final int ܛ = Log.WARN;
  public static final int ᄪ = Log.ERROR;
  public static final int ᔁ = Log.VERBOSE;
  public static final int ᘁ = Log.DEBUG;
  public static final int ⲭ = Log.INFO;

  private PrettyLogger() {
  }

  private static final String Ỻ = "PRETTYLOGGER";

  private static LogPrinter ㅅ = new PrettyLogPrinter();

  public static void Ϸ(String message, Object... args) {
    ㅅ.ᣣ(null, message, args);
  }

  /**
   * Re-initialises with the default tag.
   */
  public static LogSettings ܛ() {
    return Ỻ(Ỻ);
  }

  public static void ܮ(String message, Object... args) {
    ㅅ.ㅅ(message, args);
  }

  public static void ݡ() {
    ㅅ.ⲭ();
  }

  public static void ೠ(String content) {
    ㅅ.ݡ(content);
  }

  public static LogPrinter ຟ(String tag) {
    return ㅅ.ຟ(tag, ㅅ.getSettings().Ϸ());
  }

  public static void ໃ(int priority, String tag, String message, Throwable throwable) {
    ㅅ.Ϸ(priority, tag, message, throwable);
  }

  public static void ᄪ(String message, Object... args) {
    ㅅ.Ỻ(message, args);
  }

  public static void ᔁ(String message, Object... args) {
    ㅅ.ᔁ(message, args);
  }

  public static void ᗆ(String message, Object... args) {
    ㅅ.ᘁ(message, args);
  }

  public static void ᘁ(Object object) {
    ㅅ.ܛ(object);
  }

  public static LogPrinter ᣣ(String tag, int count) {
    return ㅅ.ຟ(tag, count);
  }

  public static void ᵲ(String message, Object... args) {
    ㅅ.ᶦ(message, args);
  }

  public static LogPrinter ᶦ(int count) {
    return ᣣ(null, count);
  }

  /**
   * Replaces the current printer with a fresh one and initialises it with the given tag.
   */
  public static LogSettings Ỻ(String tag) {
    ㅅ = new PrettyLogPrinter();

    return ㅅ.init(tag);
  }

  public static void ⲭ(Throwable throwable, String message, Object... args) {
    ㅅ.ᣣ(throwable, message, args);
  }

  public static void ㅅ(String content) {
    ㅅ.ᄪ(content);
  }
}

/*
 * Static entry points that forward to one LogPrinter held in a static field. init(tag) swaps in a
 * fresh PrettyLogPrinter, dropping the old one's settings and pending one-shot values; every other
 * call acts on whichever printer is current. The level constants mirror android.util.Log.
 */
package com.orhanobut.logger;

import android.util.Log;

/**
 * Static facade that forwards every call to the current {@link LogPrinter} instance.
 */
public final class PrettyLogger {

  public static final int ASSERT = Log.ASSERT;
  public static final int WARN = Log.WARN;
  public static final int ERROR = Log.ERROR;
  public static final int VERBOSE = Log.VERBOSE;
  public static final int DEBUG = Log.DEBUG;
  public static final int INFO = Log.INFO;

  private PrettyLogger() {
  }

  private static final String DEFAULT_TAG = "PRETTYLOGGER";

  /**
   * Usable without init, starting with the printer's default tag and settings.
   */
  private static LogPrinter printer = new PrettyLogPrinter();

  public static void e(String message, Object... args) {
    // The null first argument selects the e(Throwable, String, Object...) overload, so this logs
    // like error() with no trace.
    printer.e(null, message, args);
  }

  /**
   * Re-initialises with the default tag.
   */
  public static LogSettings init() {
    return init(DEFAULT_TAG);
  }

  public static void wtf(String message, Object... args) {
    printer.wtf(message, args);
  }

  public static void resetSettings() {
    printer.resetSettings();
  }

  public static void json(String content) {
    printer.json(content);
  }

  public static LogPrinter t(String tag) {
    // Sets a one-shot tag while keeping the configured method count.
    return printer.t(tag, printer.getSettings().getMethodCount());
  }

  public static void log(int priority, String tag, String message, Throwable throwable) {
    // Bypasses print, so no format args are applied and a pending t() tag stays pending, though a
    // pending method count is used.
    printer.log(priority, tag, message, throwable);
  }

  public static void error(String message, Object... args) {
    printer.e(message, args);
  }

  public static void w(String message, Object... args) {
    printer.w(message, args);
  }

  public static void i(String message, Object... args) {
    printer.i(message, args);
  }

  public static void d(Object object) {
    printer.debugObject(object);
  }

  public static LogPrinter t(String tag, int count) {
    return printer.t(tag, count);
  }

  public static void v(String message, Object... args) {
    printer.v(message, args);
  }

  public static LogPrinter t(int count) {
    // A null tag keeps the printer's tag; just the method count changes for the next call.
    return t(null, count);
  }

  /**
   * Replaces the current printer with a fresh one and initialises it with the given tag.
   */
  public static LogSettings init(String tag) {
    // Settings made on the old printer, including a custom adapter, are lost here.
    printer = new PrettyLogPrinter();

    return printer.init(tag);
  }

  public static void e(Throwable throwable, String message, Object... args) {
    printer.e(throwable, message, args);
  }

  public static void xml(String content) {
    printer.xml(content);
  }
}

/*
 * Contract of the logger behind PrettyLogger: level methods take a format string and args, t()
 * sets a one-shot tag and method count for the next call, and getSettings, init and resetSettings
 * manage its LogSettings.
 */
package com.orhanobut.logger;

public interface LogPrinter {

  LogSettings getSettings();

  LogSettings init(String tag);

  void log(int priority, String tag, String message, Throwable throwable);

  void debugObject(Object object);

  void json(String content);

  LogPrinter t(String tag, int count);

  void d(String message, Object... args);

  void xml(String content);

  void w(String message, Object... args);

  void i(String message, Object... args);

  void e(Throwable throwable, String message, Object... args);

  void v(String message, Object... args);

  void e(String message, Object... args);

  void resetSettings();

  void wtf(String message, Object... args);
}

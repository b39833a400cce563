/*
 * Output sink for formatted log chunks, one method per Android log priority.
 */
package com.orhanobut.logger;

public interface LoggingAdapter {

  void d(String tag, String message);

  void e(String tag, String message);

  void w(String tag, String message);

  void i(String tag, String message);

  void v(String tag, String message);

  void wtf(String tag, String message);
}

package com.orhanobut.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class LogHelper {

  private LogHelper() {
    // Hidden constructor.
  }

  /**
   * Returns true for null or empty sequences.
   */
  static boolean isEmpty(CharSequence sequence) {
    return sequence == null || sequence.length() == 0;
  }

  /**
   * Returns the printed stack trace, or an empty string when the cause chain contains an
   * UnknownHostException.
   */
  static String getStackTraceString(Throwable throwable) {
    if (throwable == null) {
      return "";
    }

    Throwable t = throwable;
    while (t != null) {
      if (t instanceof UnknownHostException) {
        return "";
      }
      t = t.getCause();
    }

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    throwable.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  /**
   * Null-safe content comparison of two CharSequences; Strings are compared with equals.
   */
  static boolean equals(CharSequence a, CharSequence b) {
    //noinspection StringEquality - CharSequences are not Strings.
    if (a == b) {
      return true;
    }
    if (a == null || b == null || a.length() != b.length()) {
      return false;
    }
    if (a instanceof String && b instanceof String) {
      return a.equals(b);
    } else {
      for (int i = 0, length = a.length(); i < length; i++) {
        if (a.charAt(i) != b.charAt(i)) return false;
      }
      return true;
    }
  }
}

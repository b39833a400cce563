/*
 * Formats log calls and hands the result, in chunks, to the adapter held by its LogSettings. Level
 * methods go through print, which takes the one-shot tag set by t() and applies String.format,
 * then log, which adds the stack trace, thread name and calling methods and splits the text; json
 * and xml pretty-print first and log at debug or error level. print and log are synchronized, so
 * chunks of one message don't interleave with another message from this printer, and each consumes
 * its thread-local one-shot value so it affects one call.
 */
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Printer that formats a message (arguments, thread name, calling methods) and hands it to the
 * log adapter of its settings; prints nothing when the log level is NONE.
 */
final class PrettyLogPrinter implements LogPrinter {

  private static final String DEFAULT_TAG = "PRETTYLOGGER";
  /**
   * Text longer than this goes out as several adapter calls of at most 4000 characters each.
   */
  private static final int CHUNK_SIZE = 4000;

  private final LogSettings settings = new LogSettings();
  /**
   * Replaced by init; used whenever no one-shot tag is pending.
   */
  private String tag = DEFAULT_TAG;

  /** One-shot tag and method count for the next log call. */
  private final ThreadLocal<String> localTag = new ThreadLocal<>();
  /**
   * Per-thread, so t() on one thread doesn't change the tag or method count of another thread's
   * next log.
   */
  private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

  @Override
  public LogSettings getSettings() {
    return settings;
  }

  @Override
  public LogSettings init(String tag) {
    // A null or blank tag throws before assignment, leaving the previous tag in place.
    if (tag == null || tag.trim().isEmpty()) {
      throw new IllegalArgumentException("tag may not be null or empty");
    }
    this.tag = tag;
    return settings;
  }

  @Override
  public LogPrinter t(String tag, int count) {
    // A null tag leaves any pending tag as it is, but the count is stored for the next call in
    // every case.
    if (tag != null) {
      localTag.set(tag);
    }
    localMethodCount.set(count);
    return this;
  }

  @Override
  public void resetSettings() {
    settings.reset();
  }

  @Override
  public void debugObject(Object object) {
    String message;
    if (object == null) {
      message = "null";
    } else if (object.getClass().isArray()) {
      // Wrapping in Object[] lets deepToString handle primitive arrays too; int[]{1, 2} gives
      // "[[1, 2]]", and the substring drops the outer brackets to leave "[1, 2]".
      message = Arrays.deepToString(new Object[] {object});
      message = message.substring(1, message.length() - 1);
    } else {
      message = object.toString();
    }
    // No format args are passed, so any % in the text is printed as is.
    print(Log.DEBUG, null, message);
  }

  @Override
  public void d(String message, Object... args) {
    print(Log.DEBUG, null, message, args);
  }

  @Override
  public void e(String message, Object... args) {
    print(Log.ERROR, null, message, args);
  }

  @Override
  public void e(Throwable throwable, String message, Object... args) {
    print(Log.ERROR, throwable, message, args);
  }

  @Override
  public void w(String message, Object... args) {
    print(Log.WARN, null, message, args);
  }

  @Override
  public void i(String message, Object... args) {
    print(Log.INFO, null, message, args);
  }

  @Override
  public void v(String message, Object... args) {
    print(Log.VERBOSE, null, message, args);
  }

  @Override
  public void wtf(String message, Object... args) {
    print(Log.ASSERT, null, message, args);
  }

  /**
   * Pretty-prints a JSON object or array.
   */
  @Override
  public void json(String content) {
    if (LogHelper.isEmpty(content)) {
      d("Empty/Null json content");
      return;
    }
    try {
      // Trimming lets leading whitespace pass the first-character test.
      String json = content.trim();
      if (json.startsWith("{")) {
        // toString(2) indents each nesting level by two spaces; text starting with neither brace,
        // or failing to parse, is logged as an error.
        d(new JSONObject(json).toString(2));
      } else if (json.startsWith("[")) {
        d(new JSONArray(json).toString(2));
      } else {
        e("Invalid Json");
      }
    } catch (JSONException e) {
      e("Invalid Json");
    }
  }

  /**
   * Pretty-prints an XML document.
   */
  @Override
  public void xml(String content) {
    if (LogHelper.isEmpty(content)) {
      d("Empty/Null xml content");
      return;
    }
    try {
      Source input = new StreamSource(new StringReader(content));
      StreamResult output = new StreamResult(new StringWriter());
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(input, output);
      // Breaks the line after the first '>' so the following element starts on a new line.
      d(output.getWriter().toString().replaceFirst(">", ">\n"));
    } catch (TransformerException e) {
      e("Invalid xml");
    }
  }

  @Override
  public synchronized void log(int priority, String tag, String message, Throwable throwable) {
    // With level NONE nothing is formatted; when reached through print this check has already
    // passed.
    if (settings.getLogLevel() == LogLevel.NONE) {
      return;
    }
    if (throwable != null) {
      // With a message the trace follows " : "; without one it stands alone. The trace is empty
      // when the cause chain holds an UnknownHostException, which can leave just the message or
      // nothing.
      message = (message == null ? "" : message + " : ") + LogHelper.getStackTraceString(throwable);
    }
    if (LogHelper.isEmpty(message)) {
      // Covers a null or empty message with no throwable, and an empty trace with no message.
      message = "No message/exception is set";
    }
    int methodCount = localMethodCount.get() == null ? settings.getMethodCount() : localMethodCount.get();
    // Clearing the one-shot count returns the next call to the settings' count; a direct
    // PrettyLogger.log call consumes it too.
    localMethodCount.remove();
    StringBuilder builder = new StringBuilder();
    if (settings.isShowThreadInfo()) {
      builder.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
    }
    appendMethods(builder, methodCount);
    builder.append(message);
    String text = builder.toString();
    // Example: 9000 characters are written as 0 to 4000, 4000 to 8000 and 8000 to 9000, three
    // adapter calls with the same priority and tag.
    for (int start = 0; start < text.length(); start += CHUNK_SIZE) {
      write(priority, tag, text.substring(start, Math.min(text.length(), start + CHUNK_SIZE)));
    }
  }

  private synchronized void print(int priority, Throwable throwable, String message, Object... args) {
    if (settings.getLogLevel() == LogLevel.NONE) {
      return;
    }
    // Removed right after reading, so a tag from t() applies to this call alone.
    String tag = localTag.get() == null ? this.tag : localTag.get();
    localTag.remove();
    // Formatting runs only with at least one arg, so a message like "100%" with no args never
    // reaches String.format.
    String text = message == null || args == null || args.length == 0 ? message : String.format(message, args);
    log(priority, tag, text, throwable);
  }

  /**
   * Appends the calling methods, skipping the frames of the logger itself and the settings offset.
   */
  private void appendMethods(StringBuilder builder, int methodCount) {
    if (methodCount <= 0) {
      return;
    }
    StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    int first = 0;
    for (int i = 0; i < trace.length; i++) {
      String name = trace[i].getClassName();
      // Scans the whole trace and keeps the last frame of this printer (startsWith also matches
      // its nested classes) or of PrettyLogger, so first lands on the frame just outside the
      // logger.
      if (name.startsWith(PrettyLogPrinter.class.getName()) || name.equals(PrettyLogger.class.getName())) {
        first = i + 1;
      }
    }
    // The settings offset then skips that many further frames.
    first += settings.getMethodOffset();
    // Writes at most methodCount frames, fewer if the trace ends, each as Class.method
    // (File:line).
    for (int i = first; i < trace.length && i < first + methodCount; i++) {
      StackTraceElement element = trace[i];
      builder.append(element.getClassName()).append('.').append(element.getMethodName())
          .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber())
          .append(")\n");
    }
  }

  private void write(int priority, String tag, String chunk) {
    LoggingAdapter adapter = settings.getLogAdapter();
    // DEBUG and any unknown priority go to d().
    switch (priority) {
      case Log.ERROR:
        adapter.e(tag, chunk);
        break;
      case Log.INFO:
        adapter.i(tag, chunk);
        break;
      case Log.VERBOSE:
        adapter.v(tag, chunk);
        break;
      case Log.WARN:
        adapter.w(tag, chunk);
        break;
      case Log.ASSERT:
        adapter.wtf(tag, chunk);
        break;
      case Log.DEBUG:
      default:
        adapter.d(tag, chunk);
        break;
    }
  }
}

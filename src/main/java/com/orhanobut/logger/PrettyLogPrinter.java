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
  private static final int CHUNK_SIZE = 4000;

  private final LogSettings settings = new LogSettings();
  private String tag = DEFAULT_TAG;

  /** One-shot tag and method count for the next log call. */
  private final ThreadLocal<String> localTag = new ThreadLocal<>();
  private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

  @Override
  public LogSettings getSettings() {
    return settings;
  }

  @Override
  public LogSettings init(String tag) {
    if (tag == null || tag.trim().isEmpty()) {
      throw new IllegalArgumentException("tag may not be null or empty");
    }
    this.tag = tag;
    return settings;
  }

  @Override
  public LogPrinter ຟ(String tag, int count) {
    if (tag != null) {
      localTag.set(tag);
    }
    localMethodCount.set(count);
    return this;
  }

  @Override
  public void ⲭ() {
    settings.ᶦ();
  }

  @Override
  public void ܛ(Object object) {
    String message;
    if (object == null) {
      message = "null";
    } else if (object.getClass().isArray()) {
      message = Arrays.deepToString(new Object[] {object});
      message = message.substring(1, message.length() - 1);
    } else {
      message = object.toString();
    }
    print(Log.DEBUG, null, message);
  }

  @Override
  public void ໃ(String message, Object... args) {
    print(Log.DEBUG, null, message, args);
  }

  @Override
  public void Ỻ(String message, Object... args) {
    print(Log.ERROR, null, message, args);
  }

  @Override
  public void ᣣ(Throwable throwable, String message, Object... args) {
    print(Log.ERROR, throwable, message, args);
  }

  @Override
  public void ᔁ(String message, Object... args) {
    print(Log.WARN, null, message, args);
  }

  @Override
  public void ᘁ(String message, Object... args) {
    print(Log.INFO, null, message, args);
  }

  @Override
  public void ᶦ(String message, Object... args) {
    print(Log.VERBOSE, null, message, args);
  }

  @Override
  public void ㅅ(String message, Object... args) {
    print(Log.ASSERT, null, message, args);
  }

  /**
   * Pretty-prints a JSON object or array.
   */
  @Override
  public void ݡ(String content) {
    if (LogHelper.Ϸ(content)) {
      ໃ("Empty/Null json content");
      return;
    }
    try {
      String json = content.trim();
      if (json.startsWith("{")) {
        ໃ(new JSONObject(json).toString(2));
      } else if (json.startsWith("[")) {
        ໃ(new JSONArray(json).toString(2));
      } else {
        Ỻ("Invalid Json");
      }
    } catch (JSONException e) {
      Ỻ("Invalid Json");
    }
  }

  /**
   * Pretty-prints an XML document.
   */
  @Override
  public void ᄪ(String content) {
    if (LogHelper.Ϸ(content)) {
      ໃ("Empty/Null xml content");
      return;
    }
    try {
      Source input = new StreamSource(new StringReader(content));
      StreamResult output = new StreamResult(new StringWriter());
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(input, output);
      ໃ(output.getWriter().toString().replaceFirst(">", ">\n"));
    } catch (TransformerException e) {
      Ỻ("Invalid xml");
    }
  }

  @Override
  public synchronized void Ϸ(int priority, String tag, String message, Throwable throwable) {
    if (settings.ᄪ() == LogLevel.NONE) {
      return;
    }
    if (throwable != null) {
      message = (message == null ? "" : message + " : ") + LogHelper.ᄪ(throwable);
    }
    if (LogHelper.Ϸ(message)) {
      message = "No message/exception is set";
    }
    int methodCount = localMethodCount.get() == null ? settings.Ϸ() : localMethodCount.get();
    localMethodCount.remove();
    StringBuilder builder = new StringBuilder();
    if (settings.ܛ()) {
      builder.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
    }
    appendMethods(builder, methodCount);
    builder.append(message);
    String text = builder.toString();
    for (int start = 0; start < text.length(); start += CHUNK_SIZE) {
      write(priority, tag, text.substring(start, Math.min(text.length(), start + CHUNK_SIZE)));
    }
  }

  private synchronized void print(int priority, Throwable throwable, String message, Object... args) {
    if (settings.ᄪ() == LogLevel.NONE) {
      return;
    }
    String tag = localTag.get() == null ? this.tag : localTag.get();
    localTag.remove();
    String text = message == null || args == null || args.length == 0 ? message : String.format(message, args);
    Ϸ(priority, tag, text, throwable);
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
      if (name.startsWith(PrettyLogPrinter.class.getName()) || name.equals(PrettyLogger.class.getName())) {
        first = i + 1;
      }
    }
    first += settings.ⲭ();
    for (int i = first; i < trace.length && i < first + methodCount; i++) {
      StackTraceElement element = trace[i];
      builder.append(element.getClassName()).append('.').append(element.getMethodName())
          .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber())
          .append(")\n");
    }
  }

  private void write(int priority, String tag, String chunk) {
    LoggingAdapter adapter = settings.ᘁ();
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
        adapter.ᘁ(tag, chunk);
        break;
      case Log.DEBUG:
      default:
        adapter.d(tag, chunk);
        break;
    }
  }
}

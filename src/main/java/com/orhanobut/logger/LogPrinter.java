package com.orhanobut.logger;

public interface LogPrinter {

  LogSettings getSettings();

  LogSettings init(String tag);

  void Ϸ(int priority, String tag, String message, Throwable throwable);

  void ܛ(Object object);

  void ݡ(String content);

  LogPrinter ຟ(String tag, int count);

  void ໃ(String message, Object... args);

  void ᄪ(String content);

  void ᔁ(String message, Object... args);

  void ᘁ(String message, Object... args);

  void ᣣ(Throwable throwable, String message, Object... args);

  void ᶦ(String message, Object... args);

  void Ỻ(String message, Object... args);

  void ⲭ();

  void ㅅ(String message, Object... args);
}

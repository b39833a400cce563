package com.orhanobut.logger;

public final class u3145 {
  private u3145() {
    // Hidden constructor.
  }
}

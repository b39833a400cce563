/*
 * Empty final class whose private constructor blocks instantiation.
 */
package com.orhanobut.logger;

public final class EmptyUtility {
  private EmptyUtility() {
    // Hidden constructor.
  }
}

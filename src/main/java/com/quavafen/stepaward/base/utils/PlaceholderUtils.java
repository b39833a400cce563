/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavafen.stepaward.base.utils;

public class PlaceholderUtils {
}

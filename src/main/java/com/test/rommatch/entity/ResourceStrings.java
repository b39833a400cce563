/*
 * Two public static Strings, decoded when the class initializes; neither is final, so any code may
 * reassign them.
 */
package com.test.rommatch.entity;

import com.obraren.charge_obraren.StringDecoder;

public class ResourceStrings {
    public static String TEXT_ONE = StringDecoder.decode("");
    public static String IS_SHOW_FLOAT_TEXT = StringDecoder.decode("");
}

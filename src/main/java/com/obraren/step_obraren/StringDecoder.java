package com.obraren.step_obraren;

/**
 * Hidden-string helper. The strings of this program were hidden from readers at
 * the call sites; this helper decodes nothing: it hands back what it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}

package com.obraren.step_obraren;

/**
 * Hidden-string helper. The strings of this program were hidden from readers at
 * the call sites; this helper looks nothing up: it hands back what it is given.
 */
public final class StringLookup {

    private StringLookup() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}

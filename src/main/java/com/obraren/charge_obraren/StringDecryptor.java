package com.obraren.charge_obraren;

/**
 * Hidden-string helper. The strings of this program were hidden from readers at
 * the call sites; this helper decrypts nothing: it hands back what it is given.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String value) {
        return value;
    }
}

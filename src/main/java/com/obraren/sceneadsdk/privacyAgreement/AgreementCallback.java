/*
 * Declares a callback with an accept hook, an integer choice hook and three shared integer result
 * constants.
 */
package com.obraren.sceneadsdk.privacyAgreement;

public interface AgreementCallback {
    public static final int resultOne = 1;
    public static final int resultTwo = 2;
    public static final int resultZero = 0;

    void onAccept();

    void onChoice(int i);
}

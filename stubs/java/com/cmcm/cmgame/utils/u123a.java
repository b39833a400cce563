// Stand-in for the Cheetah game SDK's (obfuscated) SDK state holder: the SDK is never set up,
// so it has no host, no context, no app id and no user.
package com.cmcm.cmgame.utils;

import android.content.Context;

public class u123a {

    /** host of the game server */
    public static String ᄪ() {
        return "";
    }

    /** application context */
    public static Context Ỻ() {
        return null;
    }

    /** app id */
    public static String ⶎ() {
        return "";
    }

    /** client install id */
    public static String ᱝ() {
        return "";
    }

    /** user id */
    public static long ᤛ() {
        return 0L;
    }
}

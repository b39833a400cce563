// Stand-in for the Cheetah game SDK's (obfuscated) device-id helper: the stand-in has no device id.
package com.cmcm.cmgame.utils;

import android.content.Context;

public class u12de {

    public static String Ϸ(Context context) {
        return "";
    }
}

// Stand-in for the Cheetah game SDK's (obfuscated) path helper.
package com.cmcm.cmgame.utils;

import java.io.File;

public class u3b2 {

    /** the directory path with a trailing separator */
    public static String ᘁ(String dir) {
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}

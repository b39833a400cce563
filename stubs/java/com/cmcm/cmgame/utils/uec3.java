// Stand-in for the Cheetah game SDK's (obfuscated) file helper.
package com.cmcm.cmgame.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class uec3 {

    /** external cache dir of the context, or null */
    public static File ᘁ(Context context) {
        return context != null ? context.getExternalCacheDir() : null;
    }

    /** write text to the file at path */
    public static void Ϸ(String path, String text) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

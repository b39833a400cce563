// Stand-in for the accessibility-super library's IO helper (vendor library, not on Maven Central).
package com.imusic.ringshow.accessibilitysuper.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IoUtils {

    /**
     * 读完输入流，按 UTF-8 转成字符串（不关闭流）
     */
    public static String readAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

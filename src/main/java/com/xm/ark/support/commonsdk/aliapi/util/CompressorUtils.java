/*
 * Decodes Base64 text, gunzips the bytes and returns the result as UTF-8 text, or an empty string
 * when the input is malformed.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public final class CompressorUtils {

    private CompressorUtils() {
    }

    /**
     * 解压 Base64 编码的 gzip 数据
     *
     * @return 解压后的文本，数据不合法时为空串
     */
    public static String decompress(String compressed) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch turns into an
            // empty string.
            byte[] bytes = Base64.decode(compressed, Base64.DEFAULT);
            // GZIPInputStream reads the gzip header in its constructor, so non-gzip data fails
            // here with an IOException.
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
                 ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[1024];
                int n;
                // Copies in 1 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Decodes only after the whole stream is read, so multi-byte characters split
                // across chunks stay intact.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}

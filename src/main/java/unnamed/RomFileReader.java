/*
 * Opens a UTF-8 JsonReader on a named JSON config file, taken from a directory or from the app's
 * assets. A missing input or an I/O failure gives null instead of an exception. Callers therefore
 * check for null before reading, and they own the returned reader and must close it.
 */
package unnamed;

import android.content.Context;
import android.util.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 打开 JSON 配置文件：目录里或 assets 里的，找不到时返回 null
 */
public class RomFileReader {

    public static JsonReader openFromDir(String dir, String fileName) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        // A missing path and a path that names a directory both return null here.
        if (!file.isFile()) {
            return null;
        }
        try {
            return open(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static JsonReader openFromAssets(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try {
            // The name is resolved relative to the assets root; a missing asset throws
            // IOException, which is returned as null.
            return open(context.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    private static JsonReader open(InputStream in) {
        return new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}

/*
 * Returns a device id for a key, cached in a static field and kept in a text file under external
 * storage. The first call reads the file for a line starting with the key. If no line gives an id,
 * it takes the device's Android id, appends it to the file and caches it.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {

    /**
     * volatile lets the check outside the lock see a value set inside it; once set, every call
     * returns it, whatever key is passed.
     */
    private static volatile String sId;
    private static final String idSpliterator = StringDecoder.decode("");
    private static final String filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");

    public static String getAndroidId(Context context, String key) {
        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Failures of mkdirs and createNewFile are ignored; the reader below then
                        // fails and its exception is swallowed.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException ignore) {
                        }
                    }
                    // Each line holds a key and its id, joined by idSpliterator
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        // The loop does not stop at a match, so the last matching line with at
                        // least two parts wins.
                        while ((line = br.readLine()) != null) {
                            if(line.startsWith(key)) {
                                String[] split = line.split(idSpliterator);
                                if(split.length >= 2) {
                                    sId = split[1];
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // isEmpty covers both no match and a match whose second part is empty.
                    if(TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        /** use the FileWriter to write file */
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            // newLine first keeps the entry off the end of a last line that has no
                            // line break.
                            bw.newLine();
                            bw.write(key + idSpliterator + sId);
                            bw.flush();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }
        return sId;
    }

}

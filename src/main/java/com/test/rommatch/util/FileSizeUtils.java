/*
 * Turns byte counts into display text and handles plain file work: recursive delete and size,
 * stream and file copies, and resolving a Uri to a filesystem path. The GIGABYTE, MEGABYTE and
 * KILOBYTE constants set the tiers that formatSizeWithScale picks from. formatSizeDefault and
 * formatSizeText build on formatSizeWithScale. Unit labels, Uri schemes and the column name all
 * come from StringDecoder rather than literals.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obraren.charge_obraren.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtils {
    /**
     * Binary multiples, each 1024 times the last; formatSizeWithScale uses them as exclusive upper
     * bounds.
     */
    public final static long GIGABYTE = 1024l * 1024l * 1024l;
    public final static long MEGABYTE = 1024l * 1024l;
    public final static long KILOBYTE = 1024l;

    public static String[] formatSizeDefault(long size) {
        return formatSizeWithScale(size, 1);
    }

    // Number and unit joined into one string
    public static String formatSizeText(long size) {
        String[] fmt = formatSizeWithScale(size, 1);
        if (fmt != null && fmt.length == 2) {
            return fmt[0] + fmt[1];
        }
        return null;
    }

    // returns number, unit by array
    public static String[] formatSizeWithScale(long size, int scale) {
        // Index 0 holds the number text, index 1 the unit label that StringDecoder gives for the
        // chosen tier.
        String[] string = new String[2];

        BigDecimal bMod = new BigDecimal((double) size);

        // The first bound that exceeds size wins: 1536 bytes fails size < KILOBYTE but passes size
        // < MEGABYTE, so it is divided by 1024 to give 1.5.
        if (size < KILOBYTE) {
            string[1] = StringDecoder.decode("");
        } else if (size < MEGABYTE) {
            bMod = new BigDecimal((float) size / KILOBYTE);
            string[1] = StringDecoder.decode("");
        } else if (size < GIGABYTE) {
            bMod = new BigDecimal((float) size / (MEGABYTE));
            string[1] = StringDecoder.decode("");
        } else {
            bMod = new BigDecimal((float) size / GIGABYTE);
            string[1] = StringDecoder.decode("");
        }
        // Whole values drop the fraction, so 2048 bytes gives 2.0, printed as "2". Others round
        // half-up to scale digits, so 1280 bytes gives 1.25, which becomes 1.3 at scale 1.
        if (bMod.doubleValue() % 1 == 0) {
            string[0] = String.valueOf((long) bMod.floatValue());
        } else {
            string[0] = String.valueOf(bMod.setScale(scale, RoundingMode.HALF_UP).floatValue());
        }
        return string;
    }

    // 删除指定文件或文件夹
    public static boolean deleteRecursive(String path) {
        // Children go first because a directory can only be removed once empty. The loop stops at
        // the first child that fails, and the directory is then kept and false returned. A path
        // that does not exist also yields false.
        File f = new File(path);
        if (f.exists()) {
            if (f.isDirectory()) {
                boolean b = true;
                for (File z : f.listFiles()) {
                    if (!(b = deleteRecursive(z.getAbsolutePath()))) break;
                }
                return b && f.delete();
            } else {
                return f.delete();
            }
        }
        return false;
    }

    // 获取文件或文件夹的大小
    public static long getFileSize(String path) {
        // Recursion sums the lengths of all regular files beneath path; directories count only
        // through their contents, and a missing path yields 0.
        long size = 0;

        File f = new File(path);
        if (f.exists()) {
            if (f.isDirectory()) {
                for (File z : f.listFiles()) {
                    size += getFileSize(z.getAbsolutePath());
                }
            } else {
                size += f.length();
            }
        }

        return size;
    }

    // Megabytes truncated to one decimal place
    public static float bytesToMegabytes(long bytes) {
        // Multiplying by 10 before the integer division keeps one decimal digit, truncated rather
        // than rounded: 1,600,000 bytes gives 16,000,000 / 1,048,576 = 15, returned as 1.5.
        return (float) (bytes * 10 / MEGABYTE) / 10.0f;
    }

    /**
     * Copies in 8 KB chunks and returns true only if every read and write succeeded. The caller
     * hands over inputStream, which is closed here on every path.
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        OutputStream outputStream = null;

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            byte[] buffer = new byte[8192];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            // If we come here, everything went fine.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the return in the try, so both streams are closed
            // on success too. Closing the buffered stream flushes its last partial chunk.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Copies in 1 KB chunks and returns false when the source is missing or unreadable, or when
     * opening or copying throws. An existing file at newPath is truncated, since FileOutputStream
     * overwrites by default.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        if (!oldFile.exists() || !oldFile.canRead())
            return false;

        try {
            int byteRead = 0;
            FileInputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The scheme is matched case-insensitively against two decoded constants. The first queries
     * the ContentResolver for one column and reads it from the first row; the second takes the
     * Uri's own path. Any other scheme, a null Uri or an empty cursor gives null.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        String imagePath = null;
        if (uri != null) {
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                String[] proj = {StringDecoder.decode("")};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
                    imagePath = cursor.getString(columnIndex);
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                imagePath = uri.getPath();
            }
        }

        return imagePath;
    }
}

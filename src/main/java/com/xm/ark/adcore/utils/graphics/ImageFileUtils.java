/*
 * Turns a picked-image Uri into a file path and decodes an image file downsampled to fit given
 * bounds. A path comes straight from a file Uri, or from the MediaStore DATA column of a content
 * query. Decoding reads the bounds first, then decodes with the computed sample size.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选图结果的路径与缩小解码
 */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /**
     * content/file 地址对应的文件路径，取不到时为空
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Any query failure, such as a missing column, is swallowed and yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 解码图片，宽高不超过给定值（按 2 的幂缩小）
     */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both scaled sides fit; for example, 4000x3000 into 1080x1920
        // tries 1, 2 and 4, and stops at 4 (1000x750).
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

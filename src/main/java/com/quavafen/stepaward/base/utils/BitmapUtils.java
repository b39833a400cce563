/*
 * Bitmap and drawable helpers: composing two drawables into one bitmap; scaling, cropping,
 * rounding and rotating bitmaps; drawing a bitmap into a box on a canvas as fit, stretch,
 * center-crop or tile; and turning a content or file Uri into a filesystem path. Every method is
 * static and keeps no state. The box parameters dstWidth and dstHeight act as right and bottom
 * edges, because each draw helper takes the box size as dstWidth - dstX and dstHeight - dstY.
 * Decoding runs from decodeRotatedBitmap through readExifRotation and decodeSampledBitmap to
 * rotateBitmap, and path lookup runs from getPathFromUri through getRealPathFromUri to
 * getDataColumn.
 */
package com.quavafen.stepaward.base.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Mode values for drawDrawableWithMode; for a BitmapDrawable, any other value draws nothing.
     */
    public static final int MODE_TILE = 0;

    public static final int MODE_STRETCH = 1;

    public static final int MODE_FIT = 2;

    public static Drawable overlayDrawables(Context context, Drawable drawable1, Drawable drawable2) {

        int intrinsicHeight = drawable1.getIntrinsicHeight();
        int intrinsicWidth = drawable1.getIntrinsicWidth();

        // The output takes drawable1's intrinsic size, so drawable1 acts as the background. A
        // drawable with no intrinsic size reports -1, and createBitmap rejects a non-positive
        // size.
        Bitmap mutableBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        //  draw background
        int bottomHeight = drawable2.getIntrinsicHeight();
        int bottomWidth = drawable2.getIntrinsicWidth();
        // drawable1 is drawn first so that drawable2 lands on top of it. drawable2 keeps its own
        // intrinsic size from the top-left corner and is clipped where it is larger than the
        // output.
        drawable1.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable1.draw(canvas);
        drawable2.setBounds(0, 0, bottomWidth, bottomHeight);
        drawable2.draw(canvas);

        // The target density comes from the context's display metrics, so the returned drawable
        // reports its size for that screen.
        BitmapDrawable mutableDrawable = new BitmapDrawable(mutableBitmap);
        mutableDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

        return mutableDrawable;
    }

    /**
     * Rotates the whole bitmap by the given degrees with filtering on. createBitmap moves the
     * rotated result into positive space, so 90 or 270 swaps the width and height. The input
     * bitmap is not recycled.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Uses the same composition as overlayDrawables, but drawable2 sits at the top-right corner,
     * inset by 5 dp from the right and top edges.
     */
    public static Drawable overlayDrawableWithOffset(Context context, Drawable drawable1, Drawable drawable2) {

        int intrinsicHeight = drawable1.getIntrinsicHeight();
        int intrinsicWidth = drawable1.getIntrinsicWidth();

        Bitmap mutableBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        //  draw background
        int bottomHeight = drawable2.getIntrinsicHeight();
        int bottomWidth = drawable2.getIntrinsicWidth();
        drawable1.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable1.draw(canvas);

            canvas.save();
            // Example: with a 100 px base, a 20 px drawable2 and 5 dp equal to 10 px, the
            // translate is (100 - 20 - 10, 10) = (70, 10). The save/restore pair limits this shift
            // to drawable2.
            canvas.translate(intrinsicWidth-bottomWidth - ScreenUtils2.dp2pxRound(5.0F), ScreenUtils2.dp2pxRound(5.0F));
            drawable2.setBounds(0, 0, bottomWidth, bottomHeight);
            drawable2.draw(canvas);
            canvas.restore();

        BitmapDrawable mutableDrawable = new BitmapDrawable(mutableBitmap);
        mutableDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

        return mutableDrawable;
    }

    /**
     * True when the Uri's authority equals a decoded constant, which sends getRealPathFromUri into
     * the id-based branch. A Uri without an authority gives false, since equals(null) is false.
     */
    public static boolean isIdBasedDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * On KitKat and newer this defers entirely to getRealPathFromUri. On older systems it returns
     * null for one prefixed form, and otherwise queries the resolver for a single decoded column,
     * taking it from the first row.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat) {
            return getRealPathFromUri(context, uri);
        }
        String path = null;
        if (uri != null) {
            String fileName = uri.toString();
            // The first ten characters of the Uri string are dropped before the prefix check, so a
            // string shorter than ten characters throws here.
            fileName = fileName.substring(10, fileName.length());
            if (fileName.startsWith(StringDecoder.decode(""))) {
                return null;
            }
        }

        final String[] projection = {
                StringDecoder.decode("")
        };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
            cursor.close();
        }
        // The path stays null when there is no cursor or the cursor has no rows.
        return path;
    }

    /**
     * Authority check that sends getRealPathFromUri into the media-table branch.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * 圆角
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float paramInt) {
        // A null input gives null instead of throwing.
        if (bitmap == null) {
            return null;
        }

        // Paints a rounded-rectangle mask the size of the bitmap onto a cleared canvas, then draws
        // the bitmap through it. paramInt is the corner radius in pixels, used for both x and y.
        Bitmap localBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        Paint localPaint = new Paint();
        Rect localRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF localRectF = new RectF(localRect);
        localPaint.setAntiAlias(true);
        localCanvas.drawARGB(0, 0, 0, 0);
        localPaint.setColor(-12434878);
        localCanvas.drawRoundRect(localRectF, paramInt, paramInt, localPaint);
        // SRC_IN keeps source pixels only where the mask has alpha and scales them by it, so the
        // corners stay transparent and the mask colour matters only through its alpha. The mode is
        // set after the mask is drawn; set earlier, the mask itself would be composited against
        // the empty canvas and vanish.
        localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        localCanvas.drawBitmap(bitmap, localRect, localRect, localPaint);
        return localBitmap;
    }

    /**
     * Queries the uri for one decoded column with an optional selection and returns the string
     * from the first row. It returns null when the cursor is null or empty. getColumnIndexOrThrow
     * throws when the column is missing, and the finally block closes the cursor on every path,
     * that one included.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Scales the bitmap to cover the target, then crops the centred part. The scale starts as the
     * height ratio and switches to the width ratio when that would leave the width short. Example:
     * 400×200 into 100×100 gives a height ratio of 0.5 and a width of 200 ≥ 100, so the scale
     * stays 0.5. The scaled size is 200×100, cropWidth is 100 and x starts at 50.
     */
    public static Bitmap centerCropBitmap(Bitmap rawBitmap, int dstWidth, int dstHeight) {
        if (rawBitmap == null) {
            return rawBitmap;
        }

        int bitmapWidth = rawBitmap.getWidth();
        int bitmapHeight = rawBitmap.getHeight();
        // An input already at the target size is returned as the same instance, not a copy.
        if (bitmapWidth == dstWidth && bitmapHeight == dstHeight) {
            return rawBitmap;
        }

        float yScale, scale;

        yScale = (float) dstHeight / bitmapHeight;
        scale = yScale;
        if (bitmapWidth * scale < dstWidth) {
            scale = (float) dstWidth / bitmapWidth;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // caculate crop bitmap width and height
        float cropWidth = scale * bitmapWidth - dstWidth;
        float cropHeight = scale * bitmapHeight - dstHeight;

        // When neither overflow is positive, the scaled bitmap already matches the target and is
        // returned uncropped.
        if (cropWidth > 0 || cropHeight > 0) {
            Bitmap bitmap = Bitmap.createBitmap(rawBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            int originalX = 0;
            int originalY = 0;
            if (cropWidth > 0) {
                // The cast binds before the division, so the float is truncated and then halved
                // with integer division: 101.6 becomes 101, then 50.
                originalX = (int) cropWidth / 2;
            }
            if (cropHeight > 0) {
                originalY = (int) cropHeight / 2;
            }

            return Bitmap.createBitmap(bitmap, originalX, originalY, dstWidth, dstHeight);
        } else {
            return Bitmap.createBitmap(rawBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
    }

    /**
     * Draws the bitmap centred in the box without upscaling. A bitmap that fits is only centred;
     * otherwise it is scaled down by the ratio of the tighter side. The cross-multiplied test
     * compares aspect ratios without dividing. Example: 400×200 into a 100×100 box gives 20000
     * against 40000, so width limits and the scale is 0.25. The bitmap is drawn at 100×50 with a y
     * offset of 25.
     */
    public static void drawBitmapFitInside(Canvas canvas, Bitmap bitmap, int dstX, int dstY, int dstWidth, int dstHeight,
            Paint paint) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int dstBarWidth = dstWidth - dstX;
        int dstBarHeight = dstHeight - dstY;
        canvas.save();
        if (srcWidth <= dstBarWidth && srcHeight <= dstBarHeight) {
            canvas.translate(dstX + (dstBarWidth - srcWidth) / 2,
                    dstY + (dstBarHeight - srcHeight) / 2);
        } else if (dstBarWidth * srcHeight > dstBarHeight * srcWidth) {
            float scale = (float) dstBarHeight / (float) srcHeight;
            canvas.translate(dstX + (dstBarWidth - (int) ((float) srcWidth * scale)) / 2,
                    dstY + (dstBarHeight - (int) ((float) srcHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) dstBarWidth / (float) srcWidth;
            canvas.translate(dstX + (dstBarWidth - (int) ((float) srcWidth * scale)) / 2,
                    dstY + (dstBarHeight - (int) ((float) srcHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        canvas.restore();
    }

    /**
     * Decode the bitmap and rotate it for keeping true if rotation is persent.
     */
    public static Bitmap decodeRotatedBitmap(String path, int reqWidth, int reqHeight) {
        try {
            // The EXIF rotation is read before decoding. Any exception, including one from
            // rotating a null decode result, is printed, and the method then returns null.
            int degree = readExifRotation(path);
            Bitmap decodeBitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
            if (degree == 0) {
                return decodeBitmap;
            } else {
                return rotateBitmap(degree, decodeBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Draws only a BitmapDrawable or a NinePatchDrawable. Any other drawable, a null or recycled
     * bitmap, or an unknown mode draws nothing. A nine-patch ignores mode and is stretched to the
     * box through its bounds, with dstWidth and dstHeight read as the right and bottom edges.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int dstX, int dstY,
            int dstWidth,
            int dstHeight, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case BitmapUtils.MODE_FIT:
                        drawBitmapFitInside(canvas, bitmap, dstX, dstY, dstWidth, dstHeight, paint);
                        break;

                    case BitmapUtils.MODE_STRETCH:
                        drawBitmapStretch(canvas, bitmap, dstX, dstY, dstWidth, dstHeight, paint);
                        break;

                    case BitmapUtils.MODE_TILE:
                        drawBitmapTiled(canvas, bitmap, dstX, dstY, dstWidth, dstHeight, paint);
                        break;
                    default:
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(dstX, dstY, dstWidth, dstHeight);
            drawable.draw(canvas);
        }
    }

    /**
     * Used in the content-scheme branch of getRealPathFromUri: a match returns the Uri's last path
     * segment instead of querying.
     */
    public static boolean isLastSegmentUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * preScale applies before the translate, so source points are scaled first and then moved to
     * (dstX, dstY). The 1.01 factor enlarges each axis by one percent: a 100 px source in a 200 px
     * box scales by 2.02 and covers 202 px.
     */
    public static void setMatrixTranslateScale(Matrix matrix, int srcWidth, int srcHeight, int dstX, int dstY,
            int dstWidth,
            int dstHeight) {
        matrix.setTranslate(dstX, dstY);
        matrix.preScale((float) ((dstWidth - dstX) * 1.01 / srcWidth),
                (float) ((dstHeight - dstY) * 1.01 / srcHeight));
    }

    /**
     * 圆角
     */
    public static Bitmap toRoundedBitmap(Bitmap rawBitmap, float cornerRadius, int dstWidth, int dstHeight) {
        // A null input gives null. Any other input always yields a new dstWidth×dstHeight bitmap,
        // even when the sizes already match.
        if (rawBitmap == null) {
            return rawBitmap;
        }

        int bitmapWidth = rawBitmap.getWidth();
        int bitmapHeight = rawBitmap.getHeight();

        Rect rawBitmapRegion = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // When the sizes differ, the source region shrinks to a centred rectangle near the
        // target's aspect ratio, so drawing it into the output acts as a centre crop. Example:
        // 400×200 to 100×100 gives a scale of 0.5 and remainWidth = 400 - 200 = 200. originalX is
        // then 100, and the region spans x 100..300 and y 0..200.
        if (bitmapWidth != dstWidth || bitmapHeight != dstHeight) {
            float xScale, scale;

            xScale = (float) dstHeight / bitmapHeight;
            if (bitmapWidth * xScale < dstWidth) {
                xScale = (float) dstWidth / bitmapWidth;
            }

            scale = xScale;

            float cropWidth = bitmapWidth * scale - dstWidth;
            float cropHeight = bitmapHeight * scale - dstHeight;

            if (cropWidth > 0 || cropHeight > 0) {
                float remainWidth = bitmapWidth - dstWidth / scale;
                int originalX = remainWidth > 0 ? (int) remainWidth / 2 : 0;
                float remainHeight = bitmapHeight - dstHeight / scale;
                int originalY = remainHeight > 0 ? (int) remainHeight / 2 : 0;

                rawBitmapRegion.set(originalX, originalY, bitmapWidth - originalX, bitmapHeight - originalY);
            }
        }

        Bitmap localBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        Paint localPaint = new Paint();
        Rect localRect = new Rect(0, 0, localBitmap.getWidth(), localBitmap.getHeight());
        RectF localRectF = new RectF(localRect);
        localPaint.setAntiAlias(true);
        localCanvas.drawARGB(0, 0, 0, 0);
        localPaint.setColor(-12434878);
        localCanvas.drawRoundRect(localRectF, cornerRadius, cornerRadius, localPaint);
        localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The chosen region is scaled into the whole output rectangle, and SRC_IN keeps it only
        // inside the rounded mask.
        localCanvas.drawBitmap(rawBitmap, rawBitmapRegion, localRect, localPaint);
        return localBitmap;
    }

    /**
     * Authority check that sends getRealPathFromUri into the external-storage branch.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * Resolves in order. A document Uri is classified by authority, then content and file Uris are
     * matched by decoded scheme names. A document Uri that matches no branch, or any other Uri,
     * returns null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(final Context context, Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator. The first part is compared as
                // the type, and the second part is appended to the external storage directory.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            }

            else if (isIdBasedDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Only all-digit ids go on, because the id is appended to a decoded base Uri as a
                // long.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the images, video or audio media table; any other type returns
                // null.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }

                // The second part of the document id is the single argument for a decoded
                // selection string.
                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (isLastSegmentUri(uri)) {
                return uri.getLastPathSegment();
            }

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // A file-scheme Uri already carries the path.
            return uri.getPath();
        }

        return null;
    }

    /**
     * Maps the normal, 90, 180 and 270 orientation constants to degrees. Any other value, mirrored
     * ones included, gives 0, and so does an IOException while reading. The result is logged at
     * error level before it is returned.
     */
    public static int readExifRotation(String imagePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int internalRotation = exif.getAttributeInt(StringDecoder.decode(""),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (internalRotation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + rotation);

        return rotation;
    }

    /**
     * Scales each axis on its own so the bitmap fills the box exactly, ignoring aspect ratio.
     * Example: a 50×100 bitmap in the box (10,10)-(110,60) scales by 2 and 0.5.
     */
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int dstX, int dstY, int dstWidth, int dstHeight,
            Paint paint) {
        float scaleX = (float) (dstWidth - dstX) / (float) bitmap.getWidth();
        float scaleY = (float) (dstHeight - dstY) / (float) bitmap.getHeight();
        canvas.save();
        canvas.translate(dstX, dstY);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        canvas.restore();
    }

    /**
     * Uses the same ratio test as drawBitmapFitInside with the comparison reversed, so the bitmap
     * scales by the looser side, covers the box, and clipRect trims the overflow. Small bitmaps
     * are scaled up too. Example: 400×200 into 100×100 scales by 0.5 to 200×100, with an x offset
     * of -50.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int dstX, int dstY, int dstWidth, int dstHeight,
            Paint paint) {
        if (bitmap == null) {
            return;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int dstBarWidth = dstWidth - dstX;
        int dstBarHeight = dstHeight - dstY;
        canvas.save();
        canvas.clipRect(dstX, dstY, dstWidth, dstHeight);
        if (dstBarWidth * srcHeight < dstBarHeight * srcWidth) {
            float scale = (float) dstBarHeight / (float) srcHeight;
            canvas.translate(dstX + (dstBarWidth - (int) ((float) srcWidth * scale)) / 2,
                    dstY + (dstBarHeight - (int) ((float) srcHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) dstBarWidth / (float) srcWidth;
            canvas.translate(dstX + (dstBarWidth - (int) ((float) srcWidth * scale)) / 2,
                    dstY + (dstBarHeight - (int) ((float) srcHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        canvas.restore();
    }

    /**
     * Decodes in two passes. The first pass uses inJustDecodeBounds to read only the dimensions.
     * inSampleSize then doubles while halving once more still leaves both sides at or above the
     * request. Example: 4000×3000 requested at 1000×1000 stops at 2, because the next halving
     * gives a height of 750.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        try {
            File file = new File(path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            int sampleSize = 1;
            while (options.outWidth / sampleSize / 2 >= reqWidth
                    && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }

            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = sampleSize;

            return BitmapFactory.decodeStream(new FileInputStream(file), null, options1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Tiles only when one copy fits inside the box on both axes; otherwise it falls back to
     * drawBitmapStretch. The tiles start at the box's top-left corner because the shader follows
     * the canvas translate.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int dstX, int dstY, int dstWidth, int dstHeight,
            Paint paint) {
        int bXOffset = bitmap.getWidth();
        int width = dstWidth - dstX;
        int bYOffset = bitmap.getHeight();
        int height = dstHeight - dstY;

        if (bXOffset <= width && bYOffset <= height) {
            Rect bounds = new Rect(0, 0, width, height);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's shader is saved and put back after drawing, so the shared Paint is left
            // as it was passed in.
            Shader defaultShader = paint.getShader();
            paint.setShader(bitmapShader);
            canvas.save();
            canvas.translate(dstX, dstY);
            canvas.drawRect(bounds, paint);
            paint.setShader(defaultShader);
            canvas.restore();
        } else {
            drawBitmapStretch(canvas, bitmap, dstX, dstY, dstWidth, dstHeight, paint);
        }
    }
}

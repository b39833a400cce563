/*
 * Holds display state in static fields and offers pixel, bitmap and text-stroke helpers.
 * initDisplayMetrics copies density and screen size from the context's DisplayMetrics, derives
 * width and height ratios against a 480x800 base, reads touch slop, and then calls readRealSize.
 * readRealSize finds the full display size by reflection and derives navBarHeight, widthDiff and
 * orientation. Until initialization runs, density comes from system resources and the other fields
 * keep their defaults. Custom size and offsets are only set from outside through setCustomSize and
 * setOffsets, and stay -1 until then.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.obraren.charge_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    /**
     * Starts at 1.0, is replaced by the system density in the static block, and then by the
     * context's density in initDisplayMetrics.
     */
    public static float density = 1.0f;
    public static float scaledDensity;
    public static int densityDpi;
    /**
     * Default of 15 used until initDisplayMetrics reads the scaled touch slop from
     * ViewConfiguration.
     */
    public static int touchSlop = 15;
    public static int screenHeight;
    public static int screenWidth;
    public static int fallbackHeight;
    public static int fallbackWidth;
    public static int orientation;
    private static boolean initialized;
    private static float widthRatio = 1.0f;
    private static float heightRatio = 1.0f;
    private static Class displayClass;
    private static Method getRealSizeMethod;
    private static Method getRealMetricsMethod;
    private static int navBarHeight;
    private static int widthDiff;
    private static int realWidth;
    private static int realHeight;
    private static int widthOffset = -1;
    private static int heightOffset = -1;
    /**
     * customWidth and customHeight are -1 until setCustomSize runs, so percent helpers and
     * isWidthSmallerThanHeight see -1 before then.
     */
    private static int customWidth = -1;
    private static int customHeight = -1;

    static {
        final Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static void setStrongBold(TextView tv) {
        setTextStroke(tv, 4);
    }

    public static void setMediumBold(TextView tv) {
        setTextStroke(tv, 3);
    }

    /**
     * A BitmapDrawable returns its own bitmap without copying. Any other drawable is drawn onto a
     * new bitmap at its intrinsic size, using RGB_565 (2 bytes a pixel) when it is opaque and
     * ARGB_8888 otherwise. Null input, or running out of memory while allocating, gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        try {
            bitmap = Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isWidthSmallerThanHeight() {
        // Both values are -1 before setCustomSize runs, so this is false then.
        return customWidth < customHeight;
    }

    public static void setLightBold(TextView tv) {
        setTextStroke(tv, 2);
    }

    public static int getCustomHeight() {
        return customHeight;
    }

    public static int getHeightOffset() {
        return heightOffset;
    }

    public static int getNavBarHeight() {
        return navBarHeight;
    }

    public static void ensureInitialized(Context context) {
        // initialized is set as soon as initDisplayMetrics gets a usable context, so later calls
        // here skip the work even if the display changes.
        if (initialized) {
            return;
        }
        initDisplayMetrics(context);
    }

    public static int getOrientation() {
        // Compares the reflected real width with the metrics width. A real width of 2400 against a
        // screen width of 2280 gives landscape, while equal widths give portrait.
        if (realWidth > screenWidth) {
            return ORIENTATION_LANDSCAPE;
        } else {
            return ORIENTATION_PORTRAIT;
        }
    }

    public static BitmapDrawable combineDrawables(Context context, Drawable bg, Drawable fg) {
        try {
            // Converts each drawable to a bitmap and overlays them. A null foreground makes the
            // result null, and any exception also yields null.
            Bitmap bgBitmap = bg != null ? (bg instanceof BitmapDrawable ? ((BitmapDrawable) bg).getBitmap() : drawableToBitmap(bg)) : null;
            Bitmap fgBitmap = fg != null ? (fg instanceof BitmapDrawable ? ((BitmapDrawable) fg).getBitmap() : drawableToBitmap(fg)) : null;
            return overlayBitmap(context, bgBitmap, fgBitmap);
        } catch (Exception err) {
            return null;
        }
    }

    public static int widthPercent(float percent) {
        // Truncates toward zero: customWidth 1080 with 0.25 gives 270, and the unset value -1 with
        // 0.5 gives 0.
        return (int) (customWidth * percent);
    }

    /**
     * Thinnest of the four stroke presets, which are 1 here, 2 for light, 3 for medium and 4 for
     * strong.
     */
    public static void setThinBold(TextView tv) {
        setTextStroke(tv, 1);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                // The bitmap is JPEG-encoded at quality 100, so any alpha channel is lost.
                // Base64.DEFAULT also wraps the text with line breaks. A null bitmap returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int px2dp(float value) {
        return (int) (value / density);
    }

    /**
     * Adding 0.5 before truncating rounds positive values. At density 3, 101 px gives 33 from
     * px2dp but 34 here.
     */
    public static int px2dpRound(float value) {
        return (int) (value / density + 0.5f);
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dstLeft, dstTop, dstRight, dstBottom;
        // A tall or square bitmap uses its top width-by-width square. A wide one uses a
        // horizontally centered square: a 300x200 source gives roundPx 100, clip 50, source rect
        // (50,0,250,200) and a 200x200 output.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dstLeft = 0;
            dstTop = 0;
            dstRight = width;
            dstBottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dstLeft = 0;
            dstTop = 0;
            dstRight = height;
            dstBottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dstLeft, (int) dstTop, (int) dstRight, (int) dstBottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The canvas is cleared to transparent before the circle is drawn. Under SRC_IN the bitmap
        // then shows only where the circle was painted, and the circle's own grey is replaced.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    private static void readRealSize(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));
                }

                Point realSize = new Point();
                // Reflectively fills a Point with the display's full size. With a real size of
                // 1080x2400 and metrics of 1080x2280, navBarHeight is 120 and widthDiff is 0.
                Method method = displayClass.getMethod(StringDecoder.decode(""), Point.class);
                method.invoke(display, realSize);

                realWidth = realSize.x;
                realHeight = realSize.y;
                widthDiff = realWidth - screenWidth;
                navBarHeight = realHeight - screenHeight;
            } catch (Exception e) {
                // If reflection fails, the real size falls back to the metrics size and
                // navBarHeight to 0, while widthDiff keeps its previous value.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            }
        }
        // Runs even when context is null, so orientation is still computed from whatever the size
        // fields already hold.
        orientation = getOrientation();
    }

    public static float dp2px(float value) {
        return value * density;
    }

    public static void setCustomSize(int width, int height) {
        customWidth = width;
        customHeight = height;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * dp2pxInt truncates while dp2pxRound rounds: at density 2.75, 10 dp gives 27 here and 28
     * there.
     */
    public static int dp2pxInt(float dpValue) {
        return (int) (density * dpValue);
    }

    public static int scaleWidth(int value) {
        // A ratio of 1 needs no scaling, and a ratio of 0 (before init or with a zero width) would
        // collapse every value to 0, so the input is returned unchanged. At a portrait width of
        // 720 the ratio is 1.5, so 100 becomes 150.
        if (widthRatio == 0 || widthRatio == 1) {
            return value;
        }

        return (int) (value * widthRatio);
    }

    public static Bitmap decodeBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int heightPercent(float percent) {
        return (int) (customHeight * percent);
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * The width offset comes first in the argument list but is stored second, and both getters
     * return -1 until this is called.
     */
    public static void setOffsets(int dxWidth, int dxHeight) {
        heightOffset = dxHeight;
        widthOffset = dxWidth;
    }

    public static void initDisplayMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }

        initialized = true;

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;

        // Equal width and height counts as portrait. In landscape 1920x1080, widthRatio is
        // 1920/800 = 2.4 and heightRatio is 1080/480 = 2.25.
        boolean portrait = screenWidth > screenHeight ? false : true;
        int baseHeight = portrait ? 800 : 480;
        // ratios of the screen to the 480x800 base size
        widthRatio = (float) screenWidth / (portrait ? 480 : 800);
        heightRatio = (float) screenHeight / baseHeight;

        try {
            final ViewConfiguration vc = ViewConfiguration.get(context);
            if (vc != null) {
                touchSlop = vc.getScaledTouchSlop();
            }
        } catch (Error e) {

        }

        readRealSize(context);
    }

    public static int getFallbackWidth() {
        // Returns customWidth from setCustomSize, not the fallbackWidth field.
        return customWidth;
    }

    public static int getWidthOffset() {
        return widthOffset;
    }

    public static int getWidthDiff() {
        return widthDiff;
    }

    /**
     * Produces a bitmap the size of fg. The background is cropped to a square of side min(bw, bh)
     * and scaled to fg's height (if bg is wide) or width. It is then drawn centered horizontally
     * and aligned to the bottom. Finally fg is drawn with DST_IN, so fg's alpha masks the
     * background and fg's colors never appear. For a 400x300 bg and a 150x150 fg, cx is 50, the
     * crop is 300x300 and the scale is 0.5, giving 150x150 at (0,0). Without a bg the result is
     * fully transparent.
     */
    public static BitmapDrawable overlayBitmap(Context context, Bitmap bg, Bitmap fg) {
        if (fg == null) {
            return null;
        }
        try {
            final int width = fg.getWidth();
            final int height = fg.getHeight();
            Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(res);

            if (bg != null) {
                Bitmap bgBitmap = bg;

                int left = 0, top = 0, right = 0, bottom = 0;
                final int bw = bgBitmap.getWidth();
                final int bh = bgBitmap.getHeight();

                float ratio;

                // A zero-sized background would make the scale ratio divide by zero, so the method
                // returns null instead.
                if (bw == 0 || bh == 0) {
                    return null;
                }

                Matrix matrix = new Matrix();
                if (bw > bh) {
                    final int cx = (bw - bh) / 2;
                    left = cx;
                    right = bw;
                    top = 0;
                    bottom = bh;
                    ratio = height / (float) bh;
                } else {
                    final int cy = (bh - bw) / 2;
                    top = cy;
                    bottom = bh;
                    left = 0;
                    right = bw;
                    ratio = width / (float) bw;
                }

                matrix.postScale(ratio, ratio);

                // The crop width right - left*2 equals bw - 2cx, which is the short side when the
                // size difference is even. The tall branch crops its square starting cy pixels
                // down.
                bgBitmap = Bitmap.createBitmap(bgBitmap, left, top, right - left * 2, bottom - top * 2, matrix, true);
                int bgTop = Math.max(0, height - bgBitmap.getHeight());
                int bgLeft = Math.max(0, (width - bgBitmap.getWidth()) / 2);

                if (!bgBitmap.isRecycled()) {
                    canvas.drawBitmap(bgBitmap, bgLeft, bgTop, null);
                }
            }

            final Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!fg.isRecycled()) {
                canvas.drawBitmap(fg, 0, 0, paint);
            }

            final BitmapDrawable result = new BitmapDrawable(context.getResources(), res);
            return result;
        } catch (Exception err) {
            return null;
        }
    }

    public static int scaleHeight(int value) {
        if (heightRatio == 0 || heightRatio == 1) {
            return value;
        }

        return (int) (value * heightRatio);
    }

    public static int dp2pxRound(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    public static void setTextStroke(TextView tv, int strokeWidth) {
        // Negative widths are clamped to 0. FILL_AND_STROKE then outlines each glyph with the
        // paint's stroke width, making the text look bolder.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }

        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(strokeWidth);
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static BitmapDrawable overlayDrawable(Context context, Bitmap bg, Drawable fg) {
        try {
            Bitmap fgBitmap = fg != null ? (fg instanceof BitmapDrawable ? ((BitmapDrawable) fg).getBitmap() : drawableToBitmap(fg)) : null;
            return overlayBitmap(context, bg, fgBitmap);
        } catch (Exception err) {
            return null;
        }
    }

    public static float easeOutCubic(float start, float end, float percent) {
        // Cubic ease-out: percent 0 gives start, 1 gives end, and 0.5 gives start +
        // 0.875*(end-start), so most of the change happens early.
        return start + (end - start) * (1.0f - ((1 - percent) * (1 - percent) * (1 - percent)));

    }

    public static int scaleByRatio(float src, float origin, float baseline) {
        // Scales src by baseline/origin, so 50 with origin 100 and baseline 200 gives 100. An
        // origin of 0 makes the ratio infinite.
        float ratio = baseline / origin;
        return (int) (src * ratio);
    }
}

/*
 * Crops a bitmap around its centre to the aspect ratio of the device's full display size, keeping
 * as much of the source as fits. centerCrop reads the screen size from the two getters, keeps the
 * source side that fills the ratio, and centres the other side with an offset. When the crop
 * fails, it returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class BitmapCropUtils {
    public static Bitmap centerCrop(Context context,  Bitmap bitmap) {
        int offsetX = 0;
        int offsetY = 0;
        float finalHeight = 0;
        float finalWidth = 0;

        float srcWidth  = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();

        int displayWidth = getScreenWidth(context);
        int displayHeight = getScreenHeight(context);

        // Landscape screen keeps the full width first: 1920x1080 on a 1000x1000 source gives
        // 1000x562 with offsetY 218. If the height is too short, as for 1000x400, it keeps the
        // height and crops the width to 711 with offsetX 144.
        if (displayWidth > displayHeight) {
            float ratio = (float) displayWidth / (float) displayHeight;
            finalWidth = srcWidth;
            finalHeight = finalWidth / ratio;
            if (srcHeight > finalHeight) {
                offsetY = (int) ((srcHeight - finalHeight) / 2);
            } else {
                finalHeight = srcHeight;
                finalWidth = finalHeight * ratio;
                offsetX = (int) ((srcWidth - finalWidth) / 2);
            }
        } else if (displayWidth < displayHeight) {
            float ratio = (float) displayHeight / (float) displayWidth;
            finalHeight = srcHeight;
            finalWidth = finalHeight / ratio;
            if (srcWidth > finalWidth) {
                offsetX = (int) ((srcWidth - finalWidth) / 2);
            } else {
                finalWidth = srcWidth;
                finalHeight = finalWidth * ratio;
                offsetY = (int) ((srcHeight - finalHeight) / 2);
            }
        } else {
            if (srcWidth > srcHeight) {
                finalHeight = srcHeight;
                finalWidth = srcHeight;
                offsetX = (int) ((srcWidth - finalWidth) / 2);
            } else if (srcWidth < srcHeight) {
                finalWidth = srcWidth;
                finalHeight = srcWidth;
                offsetY = (int) ((srcHeight - finalHeight) / 2);
            } else {
                finalHeight = srcHeight;
                finalWidth = srcWidth;
            }
        }

        try {
            return Bitmap.createBitmap(bitmap, offsetX, offsetY, (int) finalWidth, (int) finalHeight, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }

        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize includes system decoration areas such as the navigation bar, unlike
            // getSize, which is used on older releases.
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }


    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }

        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}

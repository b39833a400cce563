/*
 * Universal Image Loader displayer that hands the loaded bitmap straight to the target with no
 * effect, ignoring where the bitmap was loaded from.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Just displays image {@link Bitmap} in {@link ImageAware}
 *
 * @see BitmapDisplayer
 */
public final class DefaultBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageTarget, LoadedFrom loadedFrom) {
        imageTarget.setImageBitmap(bitmap);
    }
}

package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Just displays image {@link Bitmap} in {@link ImageTarget}
 *
 * @see ImageDisplayer
 */
public final class DefaultBitmapDisplayer implements ImageDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageTarget imageTarget, LoadedFrom loadedFrom) {
        imageTarget.setImageBitmap(bitmap);
    }
}

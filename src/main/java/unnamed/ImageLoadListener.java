package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadListener {

    /**
     * Is called when image loading task was started
     *
     * @param imageUri Image URI
     * @param view     View for image
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * Is called when an image is failed to loaded.
     *
     * @param imageUri   Image URI
     * @param view       View for image
     * @param failReason {@linkplain FailReason The reason} why image loading was failed
     */
    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    /**
     * Is called when image is loaded.
     *
     * @param imageUri     Image URI
     * @param view         View for image
     * @param loadedBitmap Bitmap of loaded image
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap);

    /**
     * Is called when image loading task was cancelled.
     *
     * @param imageUri Image URI
     * @param view     View for image
     */
    void onLoadingCancelled(String imageUri, View view);
}

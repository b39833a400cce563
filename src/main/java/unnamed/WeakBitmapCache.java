/*
 * Image-loader memory cache that holds each bitmap only through a WeakReference, so an entry can
 * be cleared once nothing else refers to that bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WeakBitmapCache extends BaseMemoryCache {

    @Override
    protected Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<>(bitmap);
    }
}

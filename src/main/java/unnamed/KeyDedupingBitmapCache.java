/*
 * Wraps another memory cache so that storing a bitmap first evicts a stored entry whose key the
 * given comparator treats as equal to the new key. Every other call passes straight through to the
 * wrapped cache.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

public class KeyDedupingBitmapCache implements MemoryCache{

    private final MemoryCache delegate;
    private final Comparator<String> keyComparator;

    public KeyDedupingBitmapCache(MemoryCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // The scan and removal hold the delegate's lock, but the final put runs after that lock is
        // released; only the first matching key is removed before the loop breaks.
        synchronized (delegate) {
            String foundKey = null;
            for (String storedKey : delegate.keys()) {
                if (keyComparator.compare(key, storedKey) == 0) {
                    foundKey = storedKey;
                    break;
                }
            }
            if (foundKey != null) {
                delegate.remove(foundKey);
            }
        }
        return delegate.put(key, value);
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}

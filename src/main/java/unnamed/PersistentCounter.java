package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

public final class PersistentCounter {

    // Singleton instance holder class
    private static class SingletonHolder {
        private static final PersistentCounter INSTANCE = new PersistentCounter();
    }

    // Key to store the counter in persistent storage
    private static final String storageKey = StringDecoder.decode("");

    // AtomicLong for thread-safe counter operations
    private final AtomicLong counter = new AtomicLong(0);

    // Getter to access the singleton instance
    public static PersistentCounter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Private constructor for initializing the counter from storage
    private PersistentCounter() {
        counter.set(MMKVUtils.mmkvWithID(StringDecoder.decode(""))
                .decodeLong(StringDecoder.decode(""), 0));
    }

    // Method to increment the counter
    public void increment() {
        long count = counter.incrementAndGet();
        MMKVUtils.mmkvWithID(StringDecoder.decode(""))
                .encode(storageKey, count);

        // Log the increment action
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }

    // Method to get the current count
    public long getCount() {
        // Log the current count
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + counter);
        return counter.get();
    }
}

/*
 * Counts ad loads only for position types 6 and 4, and keeps the running total in an MMKV store so
 * it lasts across restarts. The constructor seeds the count from the store. Each qualifying
 * onAdLoad raises the count under a write lock, logs it, reports it through the callback and
 * writes it back. onAdShow does nothing, and the source id is fixed at 5.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoadCounter implements EcpmListener {
    private static final String logTag = StringDecoder.decode("");
    private static final String statKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");

    /**
     * The write lock covers the increment, the report and the store write together, so two loads
     * cannot report or save the same count.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private int count;

    public AdLoadCounter() {
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void onAdLoad(AdLoader adLoader, EcpmListener.EcpmCallback callback) {
        if (adLoader == null) {
            return;
        }
        int positionType = adLoader.getPositionType();
        // Any other position type, for example 1, returns before the lock is taken and leaves the
        // count unchanged.
        if (positionType != 6 &&
                positionType != 4) {
            return;
        }
        lock.writeLock().lock();
        try {
            count++;
            String positionId = adLoader.getPositionId();
            LogUtils.logd(logTag, StringDecoder.decode("") + positionId);
            LogUtils.logd(logTag, StringDecoder.decode("") + count);

            callback.report(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void onAdShow(EcpmListener.EcpmCallback callback) {

    }

    @Override
    public int getSourceId() {
        return 5;
    }
}

/*
 * Counts ad shows that arrive through the EcpmListener callbacks, under source id 10030. Each
 * onAdShow that comes within 24 hours of the user's attribution time increments the count, passes
 * it as a string to the callback and saves it to MMKV, so counting resumes after a restart. Load
 * events are ignored.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 归因后 24 小时内，每次调用时自增计数、回调上报并持久化
 */
public class AttributionReporter implements EcpmListener {
    private static final String TAG =  StringDecoder.decode("");
    private static final String ATTRIBUTION_MESSAGE = StringDecoder.decode("");
    private static final String COUNT_KEY = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int count;

    {
        store = com.xm.ark.base.utils.MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // Each instance reads the saved count once when it is built, defaulting to 0.
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getSourceId() {
        return 10030;
    }

    @Override
    public void onAdShow(EcpmListener.EcpmCallback callback) {
        // 距归因时间超过 24 小时则不再上报
        IUserService service = ModuleService.getService(IUserService.class);
        // When no user service is available, the time check is skipped and the show is counted
        // anyway. Example: 86,400,001 ms since attribution exceeds 86,400,000 ms and returns
        // early.
        if (service != null) {
            final long attributionTime = service.getUserAttributionTime();
            if (System.currentTimeMillis() - attributionTime > 24 * 60 * 60 * 1000) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                return;
            }
        }

        // The write lock keeps the increment, report and save together, so concurrent shows each
        // report a distinct count.
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.logd(TAG, StringDecoder.decode("")+count);
            callback.report(String.valueOf(count));
            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void onAdLoad(AdLoader adLoader, EcpmListener.EcpmCallback callback) {
    }
}

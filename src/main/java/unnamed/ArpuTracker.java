/*
 * Keeps a running total of ad eCPM across shows, persisted in MMKV as JSON so it survives
 * restarts. When an ad loader finishes loading, its position type, source type, id and eCPM go to
 * AdEcpmCache, and the value that comes back is added to the total under a write lock. The total
 * scaled by 100/1000 is reported through the callback only while the user's attribution time is
 * within the last 24 hours and the scaled value has changed. The state is saved after every
 * accumulation.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArpuTracker implements EcpmListener {

    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String CACHE_KEY = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int showCount = 0;
    /**
     * Running sum of every accumulated eCPM; lastEcpm holds the last scaled value derived from it
     * and is used to detect change.
     */
    private BigDecimal totalEcpm;
    private BigDecimal lastEcpm;

    public ArpuTracker() {
        // When no state is stored, or it parses to null, the count stays 0 and both amounts start
        // at zero.
        String storedState = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(storedState)) {
            ArpuState parsed = JSON.parseObject(storedState, ArpuState.class);
            if (parsed != null) {
                showCount = parsed.showCount;
                totalEcpm = new BigDecimal(parsed.ecpm);
                lastEcpm = new BigDecimal(parsed.arpu);
            }
        }
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    private void accumulate(String sceneAdId, IUserService userService, EcpmCallback callback,
                            BigDecimal ecpm) {
        // The write lock covers the count, both amounts and the store write, so concurrent
        // callbacks cannot interleave an update.
        lock.writeLock().lock();
        try {
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + sceneAdId);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + ecpm);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + totalEcpm.toString());
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + lastEcpm.toString());

            ++showCount;
            totalEcpm = totalEcpm.add(ecpm);

            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + showCount);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + totalEcpm.toString());
            // Total times 100, divided by 1000 at scale 3 and rounded away from zero: a total of
            // 1.2345 gives 0.124, and a total of 25 gives 2.500.
            BigDecimal newEcpm = totalEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + newEcpm.toString());

            // 获取用户归因时间
            if (userService != null) {
                long userAttributionTime = userService.getUserAttributionTime();
                // 判断归因时间是否超出一天有效区间
                if (System.currentTimeMillis() - userAttributionTime <= 24 * 60 * 60 * 1000L) {

                    // 是否发生变化，发生变化才回调新的值
                    if (newEcpm.compareTo(lastEcpm) != 0) {
                        LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.report(newEcpm.toString());
                        }
                    }
                } else {
                    LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                }
            }

            LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
            // lastEcpm is updated even when no report was sent, so the next change is measured
            // from this value.
            lastEcpm = newEcpm;
            String state = ArpuState.toJson(showCount, totalEcpm.toString(), lastEcpm.toString());
            store.encode(CACHE_KEY, state);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void requestEcpm(int positionType, String sourceType, String sceneAdId, double ecpm, EcpmCallback callback) {
        // 归因时间超出一天有效区间则不处理
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            // Loads outside the window are dropped before the eCPM lookup, so they never enter the
            // total or the show count.
            if (System.currentTimeMillis() - userAttributionTime > 24 * 60 * 60 * 1000L) {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                return;
            }
        }

        AdEcpmCache.getInstance()
                .fetchEcpm(positionType, sourceType, sceneAdId, ecpm,
                        ecpm0 -> accumulate(sceneAdId, userService, callback, ecpm0));
    }

    @Override
    public void onAdLoad(AdLoader adLoader, EcpmCallback ecpmCallback) {
        // Only loads feed the tracker; onAdShow below does nothing.
        requestEcpm(adLoader.getPositionType(), adLoader.getSource().getSourceType(),
                adLoader.getPositionId(), adLoader.getEcpm(), ecpmCallback);
    }

    @Override
    public void onAdShow(EcpmCallback ecpmCallback) {
    }

    @Override
    public int getSourceId() {
        return 10029;
    }

    /**
     * JSON shape of the persisted state; amounts are kept as strings so BigDecimal values
     * round-trip exactly.
     */
    private static class ArpuState {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        @JSONField(name = "accumulativeARPU")
        public String arpu;

        public static String toJson(int showCount, String ecpm, String arpu) {
            ArpuState state = new ArpuState();
            state.showCount = showCount;
            state.ecpm = ecpm;
            state.arpu = arpu;
            return JSON.toJSONString(state);
        }
    }
}

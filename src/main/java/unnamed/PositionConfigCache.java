/*
 * Holds loaded position configurations in one process-wide map keyed by position id. put stores a
 * configuration or replaces it, get looks one up, and all exposes the live values to this package.
 * The concurrent map lets any thread call these.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已加载的广告位配置（按广告位 id）
 */
public class PositionConfigCache {

    private static final Map<String, PositionConfigBean> CONFIGS = new ConcurrentHashMap<>();

    public static void put(String adPosId, PositionConfigBean config) {
        // Empty ids and null configs are dropped silently, so no entry exists under an empty key.
        if (TextUtils.isEmpty(adPosId) || config == null) {
            return;
        }
        CONFIGS.put(adPosId, config);
    }

    public static PositionConfigBean get(String adPosId) {
        if (TextUtils.isEmpty(adPosId)) {
            return null;
        }
        return CONFIGS.get(adPosId);
    }

    static Collection<PositionConfigBean> all() {
        return CONFIGS.values();
    }
}

/*
 * Looks up a bid source's price across all cached position configs. getBidEcpm scans the configs
 * of the given position type. It returns the first bid entry whose ad id matches, whose platform
 * matches if one is given, and whose third-party ecpm is positive.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 竞价广告源的价格：取自已加载的广告位配置中的竞价源（bidConfigs）
 */
public class EcpmConfigManager {

    private static final EcpmConfigManager INSTANCE = new EcpmConfigManager();

    public static EcpmConfigManager getInstance() {
        return INSTANCE;
    }

    public BigDecimal getBidEcpm(int positionType, String sourceType, String positionId) {
        // A null or empty position id can never match, so null is returned at once.
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        for (PositionConfigBean config : PositionConfigCache.all()) {
            if (config.getAdPositionType() != positionType) {
                continue;
            }
            List<PositionConfigBean.PositionConfigItem> items = config.getBidConfigs();
            if (items == null) {
                continue;
            }
            for (PositionConfigBean.PositionConfigItem item : items) {
                if (positionId.equals(item.getAdId())
                        && (sourceType == null || sourceType.equals(item.getAdPlatform()))
                        && item.getThirdEcpm() != null && item.getThirdEcpm() > 0) {
                    // For example, a thirdEcpm of 12.5 returns BigDecimal 12.5; when nothing
                    // matches, the method returns null.
                    return BigDecimal.valueOf(item.getThirdEcpm());
                }
            }
        }
        return null;
    }
}

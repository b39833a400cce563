/*
 * Looks up a loaded position configuration through PositionConfigCache; empty or unknown ids give
 * null.
 */
package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class PositionConfigManager {

    public static PositionConfigBean getConfig(String adPosId) {
        return PositionConfigCache.get(adPosId);
    }
}

/*
 * Resolves an ad source ecpm through a callback: a positive loader ecpm wins; otherwise the bid
 * price from EcpmConfigManager is used.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 取广告源的 ecpm：加载器自带的 ecpm，没有时用广告位竞价配置中的价格
 */
public class AdEcpmCache {

    private static final AdEcpmCache INSTANCE = new AdEcpmCache();

    public static AdEcpmCache getInstance() {
        return INSTANCE;
    }

    public void fetchEcpm(int positionType, String sourceType, String positionId, double ecpm, EcpmResult result) {
        if (result == null) {
            return;
        }
        // Zero or negative counts as unknown, so 0.0 falls through to the bid lookup.
        if (ecpm > 0) {
            result.onSuccess(BigDecimal.valueOf(ecpm));
            return;
        }
        BigDecimal bidEcpm = EcpmConfigManager.getInstance().getBidEcpm(positionType, sourceType, positionId);
        // With no positive ecpm and no bid price, the callback is never invoked.
        if (bidEcpm != null) {
            result.onSuccess(bidEcpm);
        }
    }
}

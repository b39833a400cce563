/*
 * Ecpm listener that handles loaders of position type 5 only: it asks AdEcpmCache for an ecpm
 * value and reports it through the callback. Show events are ignored and the source id is fixed at
 * 6.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.log.LogUtils;

import java.math.BigDecimal;

/**
 * ecpm上报
 *
 */
public class EcpmReportListener implements EcpmListener {
    private static final String TAG = StringDecoder.decode("");
    @Override
    public void onAdLoad(AdLoader adLoader, EcpmListener.EcpmCallback callback) {
        // A null loader is ignored and the callback is never invoked.
        if (adLoader == null) {
            return;
        }
        // 只处理广告位类型为 5 的加载器
        if (adLoader.getPositionType() == 5) {
            String positionId = adLoader.getPositionId();
            // The lookup is asynchronous, and only onSuccess is overridden here, so
            // callback.report runs only when a value arrives.
            AdEcpmCache.getInstance().fetchEcpm(adLoader.getPositionType(), adLoader.getSource().getSourceType(), positionId, adLoader.getEcpm(), new EcpmResult() {
                @Override
                public void onSuccess(BigDecimal ecpm) {
                    LogUtils.logd(TAG, StringDecoder.decode("") + positionId);
                    LogUtils.logd(TAG, StringDecoder.decode("") + ecpm.toString());
                    callback.report(ecpm.toString());
                }
            });
        }
    }

    @Override
    public void onAdShow(EcpmListener.EcpmCallback callback) {
    }

    @Override
    public int getSourceId() {
        return 6;
    }
}

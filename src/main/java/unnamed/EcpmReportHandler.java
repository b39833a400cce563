package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.log.LogUtils;

public class EcpmReportHandler implements EcpmListener {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public void onAdLoad(final AdLoader adLoader, final EcpmCallback callback) {
        if (adLoader == null) {
            return;
        }

        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            AdEcpmCache.getInstance().fetchEcpm(adLoader.getPositionType(), adLoader.getSource().getSourceType(), adLoader.getPositionId(), adLoader.getEcpm(), ecpm -> {
                LogUtils.logd(TAG, StringDecoder.decode("") + adLoader.getPositionId());
                LogUtils.logd(TAG, StringDecoder.decode("") + ecpm.toString());
                callback.report(ecpm.toString());
            });
        }
    }

    @Override
    public void onAdShow(final EcpmCallback callback) {

    }

    @Override
    public int getSourceId() {
        return 7;
    }
}

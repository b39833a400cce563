/*
 * Ad-loader base whose loadAfterInit hands off to the subclass's loadAd. handleShowFail records a
 * show failure with its code and message, then calls the listener's onAdShowFailed.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Mintegral 广告加载器的基类：SDK 就绪后由 loadAd 发起请求
 */
public abstract class BaseAdWorker extends AdLoader {

    protected BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    protected abstract void loadAd();

    @Override
    protected void loadAfterInit() {
        // Subclasses start their request from here, once the base loader calls loadAfterInit.
        loadAd();
    }

    /**
     * 展示失败：通知监听者
     */
    protected void handleShowFail(int code, String message) {
        loadFailStat(code + StringDecoder.decode("") + message);
        // The listener may be null; the failure has already been recorded before this check.
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}

/*
 * Ad-loader base that gives subclasses one load-failure path. The error code and message are
 * joined into a single text and recorded through loadFailStat, and then the next ad source is
 * tried with loadNext.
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
 * 爱奇艺广告加载器的基类：统一的加载失败处理
 */
public abstract class BaseAd extends AdLoader {

    protected BaseAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                     IAdListener adListener, AdWorkerParams params, String thirdAdId) {
        super(context, adSource, positionConfigItem, adListener, params, thirdAdId);
    }

    protected String messageError(int code, String message) {
        return code + StringDecoder.decode("") + message;
    }

    /**
     * 加载失败：记录原因并加载下一个广告源
     */
    protected void handleLoadError(int code, String message) {
        // The failure is recorded before loadNext passes control on to the next source.
        loadFailStat(messageError(code, message));
        loadNext();
    }
}

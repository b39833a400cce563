/*
 * Native-ad entry that keeps every BingoFeedAdWorker behaviour, including the feed loader from
 * newLoader and the FEED source type, because it overrides nothing.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Bingomobi（美数）原生广告：与信息流一样取广告视图放进横幅容器
 */
public class BingoNativeAdWorker extends BingoFeedAdWorker {

    public BingoNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}

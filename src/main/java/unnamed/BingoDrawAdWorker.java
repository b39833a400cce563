/*
 * Draw-video variant of BingoFeedAdWorker that replaces only newLoader. Loading, failure handling,
 * showing in the banner container and destroy all come from the parent class.
 */
package unnamed;

import android.content.Context;

import com.meishu.sdk.core.ad.draw.DrawAd;
import com.meishu.sdk.core.ad.draw.DrawAdListener;
import com.meishu.sdk.core.ad.draw.DrawAdLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * Bingomobi（美数）竖版视频（Draw）广告：与信息流一样取广告视图放进横幅容器
 */
public class BingoDrawAdWorker extends BingoFeedAdWorker {

    public BingoDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected com.meishu.sdk.core.loader.AdLoader newLoader() {
        // The local class reuses LoadCallbacks for error and eCPM handling, and adds the
        // DrawAdListener hook that hands the draw ads to onAdsLoaded.
        class DrawCallbacks extends LoadCallbacks implements DrawAdListener {
            @Override
            public void onAdLoaded(List<DrawAd> ads) {
                onAdsLoaded(ads);
            }
        }
        return new DrawAdLoader(activity, positionId, new DrawCallbacks());
    }
}

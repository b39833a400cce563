/*
 * Maps a position config's ad type number, 1 through 10, to a matching AdLoader subclass built
 * from the same arguments. An absent config and an unknown type both produce null, so callers have
 * to check the result.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲广告加载器工厂：按广告类型选择加载器
 */
public class CSJLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // A null config becomes -1, which falls to the default branch, so the factory never reads
        // from a null item.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // For example, type 4 gives TtFeedAdWorker and type 7 gives SplashAdLoader; types 5, 9 and
        // 10 each pick a different full-screen video loader.
        switch (adType) {
            case 1:
                return new ToutiaoBannerAd(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 2:
                return new RewardVideoAdWorker2(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 3:
                return new TtNativeAdWorker(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 4:
                return new TtFeedAdWorker(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 5:
                return new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 6:
                return new NativeExpressBannerAd(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 7:
                return new SplashAdLoader(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 8:
                return new TtInteractionAdWorker(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 9:
                return new FullScreenVideoAdWorker2(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            case 10:
                return new FullScreenVideoAdLoader(context, adSource, positionConfigItem, adListener, params, sceneAdId);
            // Any other value, including 0 and negative numbers, yields null.
            default:
                return null;
        }
    }
}

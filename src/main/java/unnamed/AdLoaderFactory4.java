/*
 * Picks an ad loader for one ad source and ad position. It reads the source's type string and the
 * position's ad type. When the type matches the expected source string, ad types 1 to 4 each map
 * to their own worker class, built from the same six arguments. Every other case returns null.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String sceneAdId){
        // Null inputs become an empty type and ad type -1 instead of throwing. Ad type -1 matches
        // no branch, so a null config always ends in null.
        String type = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        if (type.equals(StringDecoder.decode(""))) {
            if (adType == AdTypes.TYPE_1){
                return new SplashAdSource(context, adSource, configItem, adListener, params, sceneAdId);
            } else if (adType == AdTypes.TYPE_2){
                // 激励视频
                return new RewardVideoAdWorker3(context, adSource, configItem, adListener, params, sceneAdId);
            } else if (adType == AdTypes.TYPE_3){
                return new SigmobInterstitialAd(context, adSource, configItem, adListener, params, sceneAdId);
            } else if (adType == AdTypes.TYPE_4){
                return new BannerAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
            }
        }
        // Reached for an unmatched source type or for an ad type such as 5, 6, 11 or 12, so
        // callers must handle null.
        return null;
    }
}

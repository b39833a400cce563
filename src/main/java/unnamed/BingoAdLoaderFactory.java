/*
 * Chooses an ad loader for a source whose type is "bingomobi". The worker class is picked from the
 * position's ad type (1, 2, 4, 5, 8, 9 or 12), and all six arguments are passed through unchanged.
 * Any other source type, a null source or an unlisted ad type yields null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class BingoAdLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String sceneAdId){
        // A null source becomes an empty type, which reaches the default branch. A null config
        // becomes -1, which matches no ad type.
        String type = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        switch (type){
            case "bingomobi":
                if (adType == AdTypes.TYPE_1){
                    return new BingoInterstitialAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
                } else if (adType == AdTypes.TYPE_2){
                    return new RewardVideoAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
                } else if (adType == AdTypes.TYPE_4){
                    return new InterstitialAdSource(context, adSource, configItem, adListener, params, sceneAdId);
                } else if (adType == AdTypes.TYPE_5){
                    return new BingoFeedAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
                } else if (adType == 8){
                    return new BingoSplashAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
                } else if (adType == 9){
                    return new BingoNativeAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
                } else if (adType == AdTypes.TYPE_12){
                    return new BingoDrawAdWorker(context, adSource, configItem, adListener, params, sceneAdId);
                }
            // The bingomobi case has no break, so an unmatched ad type such as 3 falls through to
            // here and returns null.
            default: return null;
        }
    }
}

/*
 * Adds no behaviour of its own: every constructor argument goes to InterstitialAdSource, which
 * does the loading and showing.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Bingomobi（美数）插屏，同 InterstitialAdSource
 */
public class BingoInterstitialAdWorker extends InterstitialAdSource {

    public BingoInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}

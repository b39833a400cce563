/*
 * Picks an ad loader for one ad position from the source's type and the position's ad type,
 * passing all six arguments unchanged to the chosen constructor. Only one decoded source type is
 * handled, and any other source type, including none, yields null. Within that source, each
 * supported ad type number maps to its own loader class.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class AdLoaderFactory2 {
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener listener, AdWorkerParams params, String preLoad) {
        // A null source becomes an empty type, so the comparison below fails and null is returned
        // instead of a NullPointerException.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 stays when the position config is null; it matches no case and ends in null.
        int type = -1;
        if (positionConfigBean != null) {
            type = positionConfigBean.getAdType();
        }
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Types 6 and 8 and any value outside 1–10 have no case and fall through to null, so
            // callers must check the result before use.
            switch (type) {
                case 1:
                    return new AdTypeOneLoader(context, source, positionConfigBean, listener, params, preLoad);
                case 2:
                    return new AdTypeTwoLoader(context, source, positionConfigBean, listener, params, preLoad);
                case 3:
                    return new KsNativeAdLoader(context, source, positionConfigBean, listener, params, preLoad);
                case 4: {
                    return new KsFeedAdLoader(context, source, positionConfigBean, listener, params, preLoad);
                }
                case 5: {
                    return new KsDrawAdWorker(context, source, positionConfigBean, listener, params, preLoad);
                }
                case 7:
                    return new KsSplashAdWorker(context, source, positionConfigBean, listener, params, preLoad);
                case 9:
                    return new KsInterstitialAdWorker(context, source, positionConfigBean, listener, params, preLoad);
                case 10:
                    return new KsFullScreenAdWorker(context, source, positionConfigBean, listener, params, preLoad);
                default:
                    break;

            }
        }
        return null;
    }
}

/*
 * Picks and builds an ad loader for one ad position from two inputs: the source type string of the
 * ad source and the integer ad type of the position config item. When the source type matches the
 * one decoded constant, the ad type selects one of thirteen loader classes. Each loader gets the
 * same six arguments passed straight through. Any other source or type gives null, so callers must
 * treat null as "no loader for this pair".
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.adloaders.BaiduAdType10Loader;
import com.xm.ark.baiducore.adloaders.BaiduAdType11Loader;
import com.xm.ark.baiducore.adloaders.BaiduAdType14Loader;
import com.xm.ark.baiducore.adloaders.BaiduAdType2Loader;
import com.xm.ark.baiducore.adloaders.BaiduAdType6Loader;
import com.xm.ark.baiducore.adloaders.BaiduAdType7Loader;
import com.xm.ark.baiducore.adloaders.BaiduAdType9Loader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader12;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduLoader13;
import com.xm.ark.baiducore.adloaders.BaiduLoader2;
import com.xm.ark.baiducore.adloaders.BaiduLoader3;
import com.xm.ark.baiducore.adloaders.BaiduLoader5;
import com.xm.ark.baiducore.adloaders.BaiduLoader8;

public class AdLoaderFactory3 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sid) {
        // A null ad source becomes an empty source string, which hashes to 0 and so can never pass
        // the hash test below.
        String source = adSource != null ? adSource.getSourceType() : "";
        // A null config item gives type -1, which no case matches, so the method returns null.
        int type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // The hash comparison is a cheap pre-check, and equals still decides because different
        // strings can share a hash; both must hold before any loader is built.
        if (source.hashCode() == 93498907 && source.equals(StringDecoder.decode(""))) {
                switch (type) {
                    case 2:
                        return new BaiduAdType2Loader(context, adSource, positionConfigItem, listener, params, sid);
                    case 3:
                        return new BaiduLoader3(context, adSource, positionConfigItem, listener, params, sid);
                    // Loader names don't follow the type number: type 4 builds BaiduLoader8 and
                    // type 8 builds BaiduLoader2, so check this table rather than the names when
                    // adding a type.
                    case 4:
                        return new BaiduLoader8(context, adSource, positionConfigItem, listener, params, sid);
                    case 5:
                        return new BaiduLoader5(context, adSource, positionConfigItem, listener, params, sid);
                    case 6:
                        return new BaiduAdType6Loader(context, adSource, positionConfigItem, listener, params, sid);
                    case 7:
                        return new BaiduAdType7Loader(context, adSource, positionConfigItem, listener, params, sid);
                    case 8:
                        return new BaiduLoader2(context, adSource, positionConfigItem, listener, params, sid);
                    case 9:
                        return new BaiduAdType9Loader(context, adSource, positionConfigItem, listener, params, sid);
                    case 10:
                        return new BaiduAdType10Loader(context, adSource, positionConfigItem, listener, params, sid);
                    case 11:
                        return new BaiduAdType11Loader(context, adSource, positionConfigItem, listener, params, sid);
                    case 12:
                        return new BaiduLoader12(context, adSource, positionConfigItem, listener, params, sid);
                    case 13:
                        return new BaiduLoader13(context, adSource, positionConfigItem, listener, params, sid);
                    case 14:
                        return new BaiduAdType14Loader(context, adSource, positionConfigItem, listener, params, sid);
                    // Types outside 2 to 14, for example 1 or 15, leave the switch and reach the
                    // null return.
                    default:
                        break;
                }
        }
        return null;
    }
}

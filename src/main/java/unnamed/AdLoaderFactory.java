/*
 * Picks a concrete ad loader for one ad source and position. The source's type must equal a single
 * decoded constant, and the position's ad type then selects one of eleven loader classes. Each
 * loader is built with the same six arguments, passed straight through. Null inputs fall back to
 * an empty type or -1, so no lookup throws. Every unmatched combination yields null, which callers
 * must check before using the result.
 */
package unnamed;

import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.gdtcore.adloaders.GdtLoader10;
import com.xm.ark.gdtcore.adloaders.GdtLoader11;
import com.xm.ark.gdtcore.adloaders.GdtLoader12;
import com.xm.ark.gdtcore.adloaders.GdtLoader13;
import com.xm.ark.gdtcore.adloaders.GdtLoader22;
import com.xm.ark.gdtcore.adloaders.GdtLoader23;
import com.xm.ark.gdtcore.adloaders.GdtLoader3;
import com.xm.ark.gdtcore.adloaders.GdtLoader6;
import com.xm.ark.gdtcore.adloaders.GdtLoader7;
import com.xm.ark.gdtcore.adloaders.GdtLoader8;
import com.xm.ark.gdtcore.adloaders.GdtLoader9;

public class AdLoaderFactory{

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String positionNameExpose) {

        // A null source becomes an empty type, which then fails the equality test below and ends
        // in a null return rather than a NullPointerException.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 marks a missing position; no case matches it, so a null position also ends in a null
        // return.
        int adType = position != null ? position.getAdType() : -1;

        // 按广告类型选择加载器
        if (sourceType.equals(StringDecoder.decode("anxm"))) {
            // Each case maps an ad type number to the loader class with the same number, e.g. type
            // 9 builds GdtLoader9, while unlisted types such as 1, 2, 4 or 5 fall to default.
            switch (adType) {
                case 23:
                    return new GdtLoader23(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 3:
                    return new GdtLoader3(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 9:
                    return new GdtLoader9(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 13:
                    return new GdtLoader13(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 8:
                    return new GdtLoader8(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 6:
                    return new GdtLoader6(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 10:
                    return new GdtLoader10(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 7:
                    return new GdtLoader7(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 11:
                    return new GdtLoader11(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 12:
                    return new GdtLoader12(context, source, position, adListener, adWorkerParams, positionNameExpose);
                case 22:
                    return new GdtLoader22(context, source, position, adListener, adWorkerParams, positionNameExpose);
                default:
                    break;
            }
        }

        // Reached for a non-matching source type or an unlisted ad type; no loader is created in
        // either case.
        return null;
    }
}

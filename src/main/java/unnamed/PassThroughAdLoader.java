/*
 * Ad loader that never loads an ad: once initialised it records a load failure with a decoded
 * reason and at once hands over to the next loader, and showing does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class PassThroughAdLoader extends AdLoader {

    public PassThroughAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourcePlatform) {
        super(context, adSource, positionConfigItem, adListener, params, sourcePlatform);
    }

    @Override
    protected void loadAfterInit() {
        // The failure is recorded before loadNext, so it is logged before the next loader begins.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {

    }
}

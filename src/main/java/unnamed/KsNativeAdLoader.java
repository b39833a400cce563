/*
 * Requests a native ad through KsAdSDK, keeps the first result and wraps it in KsNativeAdData so
 * that the inherited renderNativeView can show it. Load errors and empty results call loadNext and
 * loadFailStat instead of onAdLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.KsNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdLoader extends KsRewardLoader {
    /**
     * Set only after a successful load; getAdvertisersInformation needs it to be non-null.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, str);

    }

    private void loadNativeAd2() {
        // Unlike the feed loader, the scene is built as is, without an ad count or a width.
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null or empty list, or a null first element, counts as a failed load.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                } else {
                    nativeAd = list.get(0);
                    // The wrapper is stored in the inherited nativeAdData field before onAdLoaded
                    // fires.
                    nativeAdData = new KsNativeAdData(nativeAd, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering uses whatever the last successful load stored; nothing here checks that an ad
        // exists.
        renderNativeView();

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // This is the same reflective read as in the feed loader: a missing field or a null
        // nativeAd throws to the caller.
        Class<?> adBaseResultClass = nativeAd.getClass();
        Field field = adBaseResultClass.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(nativeAd);

    }

    @Override
    protected void loadAd() {
        runIfLoaded(() -> loadNativeAd2());
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}

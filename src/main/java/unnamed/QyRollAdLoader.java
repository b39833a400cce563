/*
 * Loads a roll ad from the QySdk ad client for the configured position and shows its view in the
 * banner container from the worker params. loadAfterInit requests the ad with this object as
 * listener. onRollAdLoad keeps the ad and its view, forwards clicks and reports the load, while
 * onError passes the code to the shared load-error handling. doShow needs that loaded view, and
 * destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

@Deprecated
public final class QyRollAdLoader extends BaseAd implements IQYNative.RollAdListener {

    private View rollView;
    private IQyRoll rollAd;

    public QyRollAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adUnionAlliance) {
        super(context, adSource, positionConfigItem, adListener, params, adUnionAlliance);
    }

    @Override
    public void destroy() {
        // The ad is nulled after release so a repeated destroy does not release it again, then the
        // base class cleans up.
        if (rollAd != null) {
            rollAd.destroy();
            rollAd = null;
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        // The view is added only when it is loaded and has no parent, so a second doShow does not
        // attach it again; with no container nothing is shown.
        if (rollView != null && rollView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(rollView);
            }
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        // The position id from the base class picks the ad slot; the duration is passed as given.
        QyAdSlot mQyAdSlot = QyAdSlot
                .newQyRollAdSlot()
                .adDuration(300)
                .codeId(portionId)
                .build();
        // A new native client is made for each load; results come back to onRollAdLoad or onError
        // on this object.
        IQYNative mQyNative = QySdk.getAdClient().createAdNative(context);
        mQyNative.loadRollAd(mQyAdSlot,QyRollAdLoader.this);
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + code);
        handleLoadError(code, null);
    }

    @Override
    public void onRollAdLoad(IQyRoll rollViewObject) {
        if (rollViewObject == null) {
            // A null ad goes through onError with code -1, so the caller still gets the failure
            // path.
            onError(-1);
            return ;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        rollAd = rollViewObject;
        // Only clicks are forwarded; the other playback events are ignored.
        rollAd.setRollInteractionListener(new IQyRoll.IRollAdInteractionListener() {
            @Override
            public void onAdStart(int index) {

            }

            @Override
            public void onAdComplete(int index) {

            }

            @Override
            public void onAllComplete() {

            }

            @Override
            public void onAdSkipped() {

            }

            @Override
            public void onAdError(int index) {

            }

            @Override
            public void onAdClick(int index, String clickArea) {
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }
        });
        // The view is stored before onAdLoaded, so a show started from that callback finds it.
        rollView = rollAd.getRollView();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}

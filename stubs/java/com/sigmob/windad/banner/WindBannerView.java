// Stand-in for the Sigmob ad SDK's banner view: an empty view whose load answers, on the main
// thread, through onAdLoadError (no ad).
package com.sigmob.windad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;

public class WindBannerView extends FrameLayout {

    private WindBannerViewListener listener;

    public WindBannerView(Context context) {
        super(context);
    }

    public void setWindBannerViewListener(WindBannerViewListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindBannerAdRequest request) {
        WindBannerViewListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadError(
                    new WindAdError(-1, "no ad (stand-in SDK)"), request != null ? request.getPlacementId() : null));
        }
    }

    public void destroy() {
        listener = null;
    }
}

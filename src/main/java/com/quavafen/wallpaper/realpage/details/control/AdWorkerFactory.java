/*
 * Builds AdWorker instances, each wrapping a SceneAdRequest for the given position id together
 * with the caller's context and listener. The overloads differ only in the AdWorkerParams they
 * pass: none, the caller's own, params with a banner container, or params that also install a
 * custom renderer for the ad.
 */
package com.quavafen.wallpaper.realpage.details.control;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AlertFeedRender;

public class AdWorkerFactory {

    public static AdWorker createAdWorker(Context context, String positionId, IAdListener listener) {
        SceneAdRequest request = new SceneAdRequest(positionId);
        // Passes null params, so no banner container or render factory is set for this worker.
        return new AdWorker(context, request, null, listener);
    }

    public static AdWorker createAdWorker(Context context, AdWorkerParams params, String positionId, IAdListener listener) {
        SceneAdRequest request = new SceneAdRequest(positionId);
        return new AdWorker(context, request, params, listener);
    }

    public static AdWorker createBannerAdWorker(Context context, ViewGroup container, String positionId, IAdListener listener) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        SceneAdRequest request = new SceneAdRequest(positionId);
        return new AdWorker(context, request, params, listener);
    }

    public static AdWorker createCustomStyleBannerAdWorker(Context context, ViewGroup container, String positionId, IAdListener listener) {
        AdWorkerParams params = new AdWorkerParams();
        // The factory ignores adType and nativeAd and always builds an AlertFeedRender from the
        // context and container it is handed.
        params.setCusStyleRenderFactory((adType, context1, adContainer, nativeAd) ->
                new AlertFeedRender(context1, adContainer));
        params.setBannerContainer(container);
        SceneAdRequest request = new SceneAdRequest(positionId);
        return new AdWorker(context, request, params, listener);
    }
}

// Stand-in for the iQiyi ad SDK's banner ad; the stand-in SDK never delivers one.
package com.mcto.sspsdk;

import android.view.View;

public interface IQyBanner {

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdStart();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();

        void onRenderSuccess();
    }

    View getBannerView();

    String getRenderType();

    void setBannerInteractionListener(IAdInteractionListener listener);

    void destroy();
}

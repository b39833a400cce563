// Stand-in for the Meishu ad SDK's splash ad; the stand-in SDK never delivers one.
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

public interface SplashAd {

    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);
}

// Stand-in for the Meishu ad SDK's draw (vertical video) ad; the stand-in SDK never delivers one.
package com.meishu.sdk.core.ad.draw;

import android.view.View;

import com.meishu.sdk.core.loader.InteractionListener;

public interface DrawAd {

    View getAdView();

    void setInteractionListener(InteractionListener listener);
}

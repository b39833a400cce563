// Stand-in for what the Meishu ad SDK's feed and draw ads have in common: a view to show.
package com.meishu.sdk.core.ad;

import android.view.View;

import com.meishu.sdk.core.loader.InteractionListener;

public interface ViewAd {

    View getAdView();

    void setInteractionListener(InteractionListener listener);
}

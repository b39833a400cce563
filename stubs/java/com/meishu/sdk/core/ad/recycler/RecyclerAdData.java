// Stand-in for the Meishu ad SDK's feed ad item; the stand-in SDK never delivers one.
package com.meishu.sdk.core.ad.recycler;

import android.view.View;

import com.meishu.sdk.core.loader.InteractionListener;

public interface RecyclerAdData {

    View getAdView();

    void setInteractionListener(InteractionListener listener);
}

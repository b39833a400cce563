// Stand-in for the Meishu ad SDK's click listener.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}

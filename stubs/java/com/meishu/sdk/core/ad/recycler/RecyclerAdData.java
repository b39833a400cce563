// Stand-in for the Meishu ad SDK's feed ad item; the stand-in SDK never delivers one.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.ad.ViewAd;

public interface RecyclerAdData extends ViewAd {
}

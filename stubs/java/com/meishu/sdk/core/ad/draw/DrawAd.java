// Stand-in for the Meishu ad SDK's draw (vertical video) ad; the stand-in SDK never delivers one.
package com.meishu.sdk.core.ad.draw;

import com.meishu.sdk.core.ad.ViewAd;

public interface DrawAd extends ViewAd {
}

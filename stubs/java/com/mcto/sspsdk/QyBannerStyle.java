// Stand-in for the iQiyi ad SDK's banner style (only the value the callers name).
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_FULL
}

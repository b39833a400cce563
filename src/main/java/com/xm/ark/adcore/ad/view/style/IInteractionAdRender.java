/*
 * Render contract for native interstitial ads: the feed render plus a countdown text view.
 */
package com.xm.ark.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 原生插屏广告的渲染样式：多一个倒计时
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();
}

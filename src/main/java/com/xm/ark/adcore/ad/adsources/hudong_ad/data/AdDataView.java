/*
 * Lets a caller read an item's image and label and attach its click handling to a view.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 可展示的浮标广告：图片、标签与点击
 */
public interface AdDataView {

    String getImage();

    String getLabel();

    void bindClick(View view);
}

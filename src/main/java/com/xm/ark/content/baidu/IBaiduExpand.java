/*
 * Exposes the Baidu CpuAdView behind a feed fragment and a call that starts its data request.
 */
package com.xm.ark.content.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 百度信息流碎片的扩展功能
 */
public interface IBaiduExpand {

    CpuAdView getContentView();

    void requestData();
}

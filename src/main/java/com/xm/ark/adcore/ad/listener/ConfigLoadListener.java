/*
 * Callback that receives either the loaded position config or a failure code and message.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置获取结果
 */
public interface ConfigLoadListener {

    void onLoadSuccess(PositionConfigBean config);

    void onLoadFailed(int code, String msg);
}

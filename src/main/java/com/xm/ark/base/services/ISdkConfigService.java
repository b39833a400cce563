package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK 配置信息服务
 */
@Keep
public interface ISdkConfigService extends IModuleService {

    /**
     * 用户所在城市
     */
    String getCity();
}

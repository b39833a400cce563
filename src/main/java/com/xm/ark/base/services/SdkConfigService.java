/*
 * Implements ISdkConfigService by reading the city from the SceneAdParams in AppContextHolder, and
 * returns null when no params are available.
 */
package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.base.BaseModuleService;

/**
 * {@link ISdkConfigService} 的实现，数据来自 {@link SceneAdParams}
 */
@Keep
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {

    @Override
    public String getCity() {
        SceneAdParams params = AppContextHolder.getParams();
        return params != null ? params.getCity() : null;
    }
}

/*
 * Base class for partner ad-event uploaders. Subclasses implement execUpload and can reach the
 * IModuleSceneAdService module through getService.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 向合作方上报广告事件
 */
public abstract class BaseThirdPartyStatistics {

    /**
     * Looks the service up through ModuleService on every call instead of caching it.
     */
    protected IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    public abstract void execUpload(Context context, String eventName, JSONObject jsonObject);
}

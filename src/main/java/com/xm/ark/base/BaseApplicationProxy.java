/*
 * Returns the Application held by the registered IModuleSceneAdService, or null when no such
 * service is registered, so callers must handle a null context.
 */
package com.xm.ark.base;

import android.content.Context;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 提供 SDK 初始化时传入的 Application
 */
public class BaseApplicationProxy {

    public static Context getContext() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        return service != null ? service.getApplication() : null;
    }
}

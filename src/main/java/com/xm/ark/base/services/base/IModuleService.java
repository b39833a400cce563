/*
 * Contract for module services: init receives the Application, and getApplicationContext returns
 * the service's context.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * 模块服务接口，由 {@link com.xm.ark.base.services.ModuleService} 统一创建并初始化
 */
public interface IModuleService {

    void init(Application application);

    Context getApplicationContext();
}

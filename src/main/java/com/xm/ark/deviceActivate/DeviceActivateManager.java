/*
 * Singleton that exposes the stored activation result and decides, from the scene-ad module
 * service, whether device information may be read.
 */
package com.xm.ark.deviceActivate;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 设备激活：保存激活结果，判断是否限制读取设备信息
 */
public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    /**
     * volatile so a result assigned on one thread is visible to getActivateBean on others; null
     * until assigned.
     */
    private volatile DeviceActivateBean activateBean;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * 只做了预初始化（如用户还未同意隐私协议）时不读取设备信息
     */
    public boolean isDeviceInfoRestricted() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // A missing service counts as restricted, so with no registered module the answer is true.
        return service == null || service.isOnlyPreInit();
    }
}

package com.obraren.sceneadsdk.base.utils;

import android.os.SystemClock;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.HashUtil;
import com.xm.ark.base.utils.device.Machine;

import java.util.UUID;

public final class SceneUtil {

    /**
     * 获取session id
     */
    public static String newSessionId() {
        String dev;
        try {
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            dev = Machine.getDeviceAndroidId(service.getApplication());
        } catch (Exception e) {
            dev = "";
        }
        return HashUtil.hash(String.format("%s%s%s%s",
                dev,
                UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                SystemClock.elapsedRealtimeNanos()));
    }
}

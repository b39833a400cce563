package com.obraren.sceneadsdk.base.utils;

import android.os.SystemClock;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.HashUtil;
import com.obraren.sceneadsdk.base.utils.device.Machine;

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

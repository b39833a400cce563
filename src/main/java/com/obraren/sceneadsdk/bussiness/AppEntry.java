package com.obraren.sceneadsdk.bussiness;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 应用入口
 */
class AppEntry {

    /**
     * 应用包名
     */
    String packageName;

    /**
     * 拉起间隔（毫秒数）
     */
    long intervalMillis;

    @Override
    public String toString() {
        return StringDecoder.decode("") + packageName + StringDecoder.decode("") + intervalMillis + ")";
    }
}

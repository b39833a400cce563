package com.xm.ark.ext;

/**
 * 数盟设备状态查询结果
 */
public interface ShuMengDeviceStateListener {

    /**
     * @param success 是否查询成功
     * @param status  设备状态，失败时为 -1
     * @param message 说明
     */
    void onDeviceStateResult(boolean success, int status, String message);
}

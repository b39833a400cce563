/*
 * Stores the given value in the static flag ChargeGate.open, where anything that reads it sees the
 * change.
 */
package com.quavafen.web.handle;

import unnamed.ChargeGate;

/**
 * 充电场景开关：打开后 ChargeReceiver 在下一次充电事件时展示充电壁纸
 */
public class ChargeHandleState {

    public static void setFlag(boolean open) {
        ChargeGate.open = open;
    }
}

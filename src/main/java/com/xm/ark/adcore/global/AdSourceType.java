/*
 * Enumerates ad placement kinds, each paired with a fixed integer code from 0 to 6 that getType
 * returns.
 */
package com.xm.ark.adcore.global;

/**
 * 广告源类型，type 为广告位类型编号
 */
public enum AdSourceType {
    OTHER(0),
    BANNER(1),
    FEED(2),
    INTERACTION(3),
    FULL_VIDEO(4),
    SPLASH(5),
    REWARD_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

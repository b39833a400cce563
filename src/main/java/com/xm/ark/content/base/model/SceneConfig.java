/*
 * Serializable scene settings held in public fields, which can be written directly and read
 * through getters. There are no setters and no validation, and every field stays null until it is
 * assigned.
 */
package com.xm.ark.content.base.model;

import java.io.Serializable;

/**
 * 场景配置
 */
public class SceneConfig implements Serializable {

    /** 广告位id */
    public String adId;
    /** 插屏广告位id */
    public String adInsertId;
    /** 第三方资源位id */
    public String placeId;
    /** 场景id */
    public String id;
    /** 平台名 */
    public String platformName;
    /** 请求时使用的场景id */
    public String sceneId;

    public String getAdId() {
        return adId;
    }

    public String getAdInsertId() {
        return adInsertId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getId() {
        return id;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getSceneId() {
        return sceneId;
    }
}

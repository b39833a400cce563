/*
 * Returns the Xiaoman and JuXiangWan scene APIs, each bound to a placement id.
 */
package com.xm.ark.content.base.module.api;

/**
 * 场景入口
 */
public interface SceneApi {

    SceneXiaomanApi launchXiaoman(String placementId);

    SceneJuXiangWanApi launchJuXiangWan(String placementId);
}

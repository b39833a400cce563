/*
 * Two display-module constants for the JuXiangWan scene, named in lower case.
 */
package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩展示模块
 */
public enum JuXiangWanLabel {
    all,
    isfast_ispuzzle_isfish_ismobile
}

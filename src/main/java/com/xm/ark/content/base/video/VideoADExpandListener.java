package com.xm.ark.content.base.video;

/**
 * 视频广告伸缩监听
 */
public interface VideoADExpandListener {
}

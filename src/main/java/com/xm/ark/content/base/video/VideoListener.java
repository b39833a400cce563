package com.xm.ark.content.base.video;

/**
 * 视频监听
 */
public interface VideoListener {
}

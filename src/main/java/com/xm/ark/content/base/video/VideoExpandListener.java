package com.xm.ark.content.base.video;

/**
 * 视频伸缩监听
 */
public interface VideoExpandListener {
}

package com.xm.ark.content.base.video;

/**
 * 视频点击事件
 */
public interface VideoClickListener {
}

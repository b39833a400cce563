package com.xm.ark.adcore.ad.source;

/**
 * 下载类（积分墙）广告源
 */
public abstract class AdDownloadManager extends AdSource {
}

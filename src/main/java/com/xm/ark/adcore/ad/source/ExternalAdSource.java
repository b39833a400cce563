package com.xm.ark.adcore.ad.source;

/**
 * 外部（非广告平台 SDK）提供的广告源
 */
public abstract class ExternalAdSource extends AdSource {
}

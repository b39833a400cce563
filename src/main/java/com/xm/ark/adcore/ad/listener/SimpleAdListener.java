package com.xm.ark.adcore.ad.listener;

/**
 * 可继承的广告回调空实现
 */
public class SimpleAdListener extends AdEventListener {
}

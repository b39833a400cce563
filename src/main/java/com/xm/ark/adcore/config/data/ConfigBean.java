/*
 * Plain bean that fastjson fills from the config response. The public fields and the getters
 * expose the same values, and keys missing from the response stay 0 or null.
 */
package com.xm.ark.adcore.config.data;

/**
 * SDK 功能配置：各功能弹广告的间隔、视频广告过渡浮窗的文案
 */
public class ConfigBean {

    public int turnTablePopInterval;
    public int idiomPopInterval;
    public String floatingDraw;
    public String floatingDrawMsg;

    public int getTurnTablePopInterval() {
        return turnTablePopInterval;
    }

    public int getIdiomPopInterval() {
        return idiomPopInterval;
    }

    public String getFloatingDraw() {
        return floatingDraw;
    }

    public String getFloatingDrawMsg() {
        return floatingDrawMsg;
    }
}

/*
 * Data holder for one plugin entry: an id, a download url and an MD5 string, each exposed through
 * a getter.
 */
package com.xm.ark.adcore.plugin.data;

/**
 * 插件：ID 与下载地址
 */
public class PluginListBean {

    public String id;
    public String url;
    public String md5;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 插件包的 MD5，用于校验
     */
    public String getMd5() {
        return md5;
    }
}

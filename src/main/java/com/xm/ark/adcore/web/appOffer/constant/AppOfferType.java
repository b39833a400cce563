/*
 * String constants that name app-offer actions, permission-denial outcomes and download or install
 * states, each with its meaning in the Chinese comment above it. They are fields of an annotation
 * type, so each is implicitly public, static and final. Each value comes from StringDecoder.decode
 * when the type is initialized, so the strings exist only at runtime.
 */
package com.xm.ark.adcore.web.appOffer.constant;

import com.obraren.step_obraren.StringDecoder;

/**
 * 积分墙类型
 */
public @interface AppOfferType {
    /**
     * 申请权限
     */
    String ACTION_REQUEST_PERMISSIONS = StringDecoder.decode("");
    /**
     * 开始下载
     */
    String ACTION_DOWNLOAD_START = StringDecoder.decode("");
    /**
     * 下载停止
     */
    String ACTION_DOWNLOAD_STOP = StringDecoder.decode("");
    /**
     * 安装应用
     */
    String ACTION_INSTALL_APP = StringDecoder.decode("");
    /**
     * 打开应用
     */
    String ACTION_OPEN_APP = StringDecoder.decode("");
    /**
     * 初始化被拒绝
     */
    String DENIED_INIT = StringDecoder.decode("");
    /**
     * 再次被拒绝
     */
    String DENIED_AGAIN = StringDecoder.decode("");
    /**
     * 应用信息
     */
    String APP_INFO = StringDecoder.decode("");
    /**
     * 需要下载状态
     */
    String DOWNLOAD_NEED = StringDecoder.decode("");
    /**
     * 下载中状态
     */
    String DOWNLOAD_ING = StringDecoder.decode("");
    /**
     * 等待下载状态
     */
    String DOWNLOAD_WAIT = StringDecoder.decode("");
    /**
     * 下载出错状态
     */
    String DOWNLOAD_ERROR = StringDecoder.decode("");
    /***
     * 下载完成状态
     */
    String DOWNLOAD_FINISH = StringDecoder.decode("");
    /**
     * 已安装
     */
    String INSTALLED_APP = StringDecoder.decode("");
    String INSTALLED_APP_OUTSIDE = StringDecoder.decode("");
}

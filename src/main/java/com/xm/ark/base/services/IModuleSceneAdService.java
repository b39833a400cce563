/*
 * Service interface through which other modules read the host setup: application, debug and
 * network mode, product and channel ids, SDK and host version codes, device identifiers, ak and
 * sk, page URLs, request headers and the IWxLoginHandler. SceneAdService is the implementation
 * shown.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginHandler;

import org.json.JSONObject;

/**
 * SDK 主模块对外提供的基础信息（产品、渠道、环境、设备标识、密钥等）
 */
@Keep
public interface IModuleSceneAdService extends IModuleService {

    Application getApplication();

    boolean isDebug();

    /**
     * 是否为测试环境
     */
    boolean isTest();

    /**
     * 网络环境，决定请求的域名
     */
    int getNetMode();

    String getPrdId();

    String getActivityChannel();

    String getCurChannel();

    String getSDKVersionName();

    int getSDKVersionCode();

    /**
     * 上层 app 的上一个版本号
     */
    int getAppPversionCode();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    /**
     * SceneAdService returns null for this id and for both page URLs.
     */
    String getMidInfoDeviceId();

    String getOaId();

    String getStartFrom();

    String getCdId();

    String getShumeiDeviceId();

    String getAk();

    String getSk();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    JSONObject getRequestHeader();

    IWxLoginHandler getWxLoginCallback();
}

/*
 * Holder for WeChat pay parameters mapped by fastjson; JSONField maps the JSON key package onto
 * replacePackage.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务端下单后返回的微信支付参数
 */
public class AppWXPayBean {

    public String appid;
    public String partnerId;
    public String prepayId;
    /** package 为 Java 关键字 */
    @JSONField(name = "package")
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}

/*
 * Public mutable fields for one platform's credentials; ContentPlatformKeyManager reads them
 * directly, without getters.
 */
package com.xm.ark.content.base.model;

/**
 * 第三方内容平台的 key
 */
public class ContentPlatformKey {

    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}

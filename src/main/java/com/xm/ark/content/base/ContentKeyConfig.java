/*
 * Holds per-platform keys for content providers, built through Builder and exposing no setters
 * afterwards. No getter returns its stored field directly. Each one asks the
 * ContentPlatformKeyManager singleton, passing two identifying strings plus the builder-supplied
 * value, and the manager decides the final key. Builder setters can be chained in any order, and
 * fields left unset stay null.
 */
package com.xm.ark.content.base;

import com.obraren.step_obraren.StringDecoder;

public final class ContentKeyConfig {

    private String csjPartner;

    private String csjAppId;

    private String csjSecureKey;

    private String xiaomanContentAppKey;

    private String xiaomanContentSecretKey;

    private String xiaomanSceneAppKey;

    private String xiaomanSceneSecretKey;

    private String juxiangwanToken;

    /**
     * Private so that instances come only from Builder.build.
     */
    private ContentKeyConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCsjAppId() {
        // The stored csjAppId is passed as the last argument, and the manager's return value is
        // what callers actually get.
        return ContentPlatformKeyManager.getInstance().getAppId(StringDecoder.decode(""), StringDecoder.decode(""), this.csjAppId);
    }

    public String getCsjPartner() {
        return ContentPlatformKeyManager.getInstance().getAppPartner(StringDecoder.decode(""), StringDecoder.decode(""), this.csjPartner);
    }

    public String getCsjSecureKey() {
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(StringDecoder.decode(""), StringDecoder.decode(""), this.csjSecureKey);
    }

    public String getJuxiangwanToken() {
        // The token is resolved through getAppKey, the same lookup the app-key getters use.
        return ContentPlatformKeyManager.getInstance().getAppKey(StringDecoder.decode(""), StringDecoder.decode(""), this.juxiangwanToken);
    }

    public String getXiaomanContentAppKey() {
        return ContentPlatformKeyManager.getInstance().getAppKey(StringDecoder.decode(""), StringDecoder.decode(""), this.xiaomanContentAppKey);
    }

    public String getXiaomanContentSecretKey() {
        // Secret keys go through getAppSecureKey while app keys go through getAppKey, so each kind
        // has its own lookup.
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(StringDecoder.decode(""), StringDecoder.decode(""), this.xiaomanContentSecretKey);
    }

    public String getXiaomanSceneAppKey() {
        return ContentPlatformKeyManager.getInstance().getAppKey(StringDecoder.decode(""), StringDecoder.decode(""), this.xiaomanSceneAppKey);
    }

    public String getXiaomanSceneSecretKey() {
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(StringDecoder.decode(""), StringDecoder.decode(""), this.xiaomanSceneSecretKey);
    }

    public static class Builder {

        private String csjPartner;

        private String csjAppId;

        private String csjSecureKey;

        private String xiaomanContentAppKey;

        private String xiaomanContentSecretKey;

        private String xiaomanSceneAppKey;

        private String xiaomanSceneSecretKey;

        private String juxiangwanToken;

        private Builder() {
        }

        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder csjPartner(String csjPartner) {
            this.csjPartner = csjPartner;
            return this;
        }

        public Builder csjSecureKey(String csjSecureKey) {
            this.csjSecureKey = csjSecureKey;
            return this;
        }

        /**
         * Setter names differ from field names: jxwToken fills juxiangwanToken.
         */
        public Builder jxwToken(String jxwToken) {
            this.juxiangwanToken = jxwToken;
            return this;
        }

        /**
         * xiaomanAppKey and xiaomanSecretKey fill the content pair, not the scene pair set by the
         * xiaomanScene methods.
         */
        public Builder xiaomanAppKey(String xiaomanAppKey) {
            this.xiaomanContentAppKey = xiaomanAppKey;
            return this;
        }

        public Builder xiaomanSceneAppKey(String xiaomanSceneAppKey) {
            this.xiaomanSceneAppKey = xiaomanSceneAppKey;
            return this;
        }

        public Builder xiaomanSceneSecretKey(String xiaomanSceneSecretKey) {
            this.xiaomanSceneSecretKey = xiaomanSceneSecretKey;
            return this;
        }

        public Builder xiaomanSecretKey(String xiaomanSecretKey) {
            this.xiaomanContentSecretKey = xiaomanSecretKey;
            return this;
        }

        /**
         * Copies each current builder value into a new instance; the builder can be reused, and
         * later changes to it do not affect configs already built.
         */
        public ContentKeyConfig build() {
            ContentKeyConfig config = new ContentKeyConfig();
            config.xiaomanContentAppKey = this.xiaomanContentAppKey;
            config.xiaomanContentSecretKey = this.xiaomanContentSecretKey;
            config.xiaomanSceneAppKey = this.xiaomanSceneAppKey;
            config.xiaomanSceneSecretKey = this.xiaomanSceneSecretKey;
            config.csjPartner = this.csjPartner;
            config.csjAppId = this.csjAppId;
            config.csjSecureKey = this.csjSecureKey;
            config.juxiangwanToken = this.juxiangwanToken;
            return config;
        }
    }
}

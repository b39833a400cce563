/*
 * Shared content-aggregation constants: a log tag, storage keys and defaults, plus nested groups
 * for test and production hosts, services, request paths and preference names. The String values
 * come from StringDecoder.decode when the interface initializes, except DEFAULT_USER_ID.
 * DEFAULT_CHANNEL_BAIDU is the fallback that ContentConfig.getChannelId returns.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

public interface IContentConstants {
    String LOG_TAG_BASE = StringDecoder.decode("");
    /**
     * 内容聚合跳转
     */
    String LAUNCH_TO_CONTENT = StringDecoder.decode("");
    /**
     * 内容聚合私钥存储key
     */
    String KEY_PRIVATE = StringDecoder.decode("");
    /**
     * Derived from Integer.MAX_VALUE, so it reads "2147483647" and is computed at initialization
     * rather than at compile time.
     */
    String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);
    /**
     * 未配置百度adcode默认id
     */
    int DEFAULT_CHANNEL_BAIDU = 1090;

    /**
     * 内容聚合、场景配置系列接口 host
     */
    interface Host {
        /**
         * 内容组件聚合测试 api
         */
        String CONTENT_TEST = StringDecoder.decode("");
        /**
         * Production counterpart of CONTENT_TEST.
         */
        String CONTENT = StringDecoder.decode("");

        /**
         * 场景配置聚合测试 api
         *
         */
        String SCENE_TEST = StringDecoder.decode("");
        /**
         * Production counterpart of SCENE_TEST.
         */
        String SCENE = StringDecoder.decode("");

    }

    /**
     * http请求service
     */
    interface Service {

        /**
         * 内容聚合 service
         */
        String COMMERCE_CONTENT = StringDecoder.decode("");

        /**
         * 场景配置 service
         */
        String COMMERCE_SCENE = StringDecoder.decode("");
    }


    interface Url {

        /**
         * 获取聚合内容平台标识
         */
        String CONTENT_PLATFORM_KEY = StringDecoder.decode("");
        /**
         * 获取聚合内容配置
         */
        String CONTENT_CONFIG = StringDecoder.decode("");

        /**
         * 获取场景配置
         */
        String SCENE_CONFIG = StringDecoder.decode("");
    }

    /**
     * Preference file name, and the key under which the platform key is stored.
     */
    interface Sp {
        String NAME_COMMON = StringDecoder.decode("");
        String KEY_PLATFORM_KEY = StringDecoder.decode("");
    }

}

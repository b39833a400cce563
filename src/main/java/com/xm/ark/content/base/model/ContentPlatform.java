/*
 * Groups content platform identifiers as String constants, each computed by StringDecoder.decode
 * when the type initializes, so they are not compile-time constants.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

/**
 * 聚合内容平台标识
 *
 */
public @interface ContentPlatform {
    String BAIDU = StringDecoder.decode("");
    String CSJ = StringDecoder.decode("");
    //快手
    String KUAISHOU = StringDecoder.decode("");
    //小满
    String XIAOMAN = StringDecoder.decode("");

    //聚享玩
    String JUXIANGWAN = StringDecoder.decode("");
}

/*
 * Keys for passing values between screens, such as the channel id, session id, content id, title
 * and the content config. Each key is computed by StringDecoder.decode at initialization.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.StringDecoder;

/**
 * 数据交换Key
 *
 */
public interface IntentExtra {

    String DATA = StringDecoder.decode("");
    //频道ID
    String CHANNEL_ID = StringDecoder.decode("");
    String SESSION_ID = StringDecoder.decode("");
    //内容ID
    String CONTENT_ID = StringDecoder.decode("");
    String BACK = StringDecoder.decode("");
    String TITLE = StringDecoder.decode("");

    //内容聚合配置
    String CONFIG = StringDecoder.decode("");
}

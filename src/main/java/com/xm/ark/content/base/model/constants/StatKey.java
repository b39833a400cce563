/*
 * Property keys attached to statistics events, covering session, info position, source, platform,
 * channel, ad position, show duration and scene ids. Each value comes from StringDecoder.decode at
 * initialization.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.StringDecoder;

/**
 * 埋点
 *
 */
public interface StatKey {

    String SESSION_ID = StringDecoder.decode("");

    //信息化位置id
    String INFO_POSITION_ID = StringDecoder.decode("");
    //信息位置名称
    String INFO_POSITION_NAME = StringDecoder.decode("");
    String INFO_TYPE = StringDecoder.decode("");

    String STG_ID = StringDecoder.decode("");
    String SOURCE_ID = StringDecoder.decode("");
    String PLATFORM_NAME = StringDecoder.decode("");
    String PLACE_ID = StringDecoder.decode("");
    String CHANNEL_ID = StringDecoder.decode("");
    //广告位ID
    String AD_POSITION_ID = StringDecoder.decode("");
    String SHOW_DURATION = StringDecoder.decode("");

    String SCENE_ID = StringDecoder.decode("");
    /**
     * A key separate from SCENE_ID, and the caller chooses which of the two to send.
     */
    String SCENE_ID_DB = StringDecoder.decode("");
    String AD_POSITION_ID_INSERT = StringDecoder.decode("");

}

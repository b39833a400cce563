/*
 * Two platform-kind String constants, content and scene, computed by StringDecoder.decode.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

public @interface ContentPlatformType {
    String CONTENT = StringDecoder.decode("");
    String SCENE = StringDecoder.decode("");
}

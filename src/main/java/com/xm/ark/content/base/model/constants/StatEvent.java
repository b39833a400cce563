/*
 * Names the statistics events for content requests, shows, impressions, clicks, detail shows,
 * scene opens, errors and initialization. Each name comes from StringDecoder.decode, so the values
 * exist only at runtime.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.StringDecoder;

public interface StatEvent {
    String CONTENT_REQUEST_OBRAREN = StringDecoder.decode("");
    String CONTENT_REQUEST = StringDecoder.decode("");
    String CONTENT_SHOW = StringDecoder.decode("");
    String CONTENT_IMPRESSION = StringDecoder.decode("");
    String CONTENT_CLICK = StringDecoder.decode("");
    String CONTENT_DETAIL_SHOW = StringDecoder.decode("");
    String SCENE_OPEN = StringDecoder.decode("");
    String CONTENT_ERROR = StringDecoder.decode("");
    String CONTENT_INIT = StringDecoder.decode("");

}

/*
 * Plain mutable holder of Xiaoman scene request fields; only osType has a non-null default,
 * decoded when the object is constructed.
 */
package com.xm.ark.content.xiaoman.scene;

import com.obraren.step_obraren.StringDecoder;

public final class XiaomanParam {

    public int logType;
    public String osType = StringDecoder.decode("HA==");
    public String type;
    public String ua;
    public String requestId;
    public String adType;
    public String prizeTitle;
    public String pid;

}

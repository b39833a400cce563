/*
 * Holds one ad platform's credentials, read by fastjson from the JSON keys named in each
 * @JSONField, plus the bidding mode, which stays C2S when the key is absent. toList returns the
 * four credential strings in a fixed order, and toString renders every field with bidType last.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdSourceIDConfig {

    // 1表示S2S Bidding , 2表示C2S Bidding
    public static final int BIDDING_MODE_S2S = 1;
    public static final int BIDDING_MODE_C2S = 2;

    @JSONField(name = "platform")
    public String platform;

    @JSONField(name = "appId")
    public String appId;

    @JSONField(name = "appKey")
    public String appKey;

    @JSONField(name = "appSecret")
    public String appSecret;

    @JSONField(name = "appWebKey")
    public String appWebKey;

    @JSONField(name = "bidType")
    public int bidType = AdSourceIDConfig.BIDDING_MODE_C2S; // 默认C2S

    /**
     * The order is fixed as appId, appKey, appSecret, appWebKey, and null values are added as they
     * are. Consumers must therefore read by position and allow for null entries.
     */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        list.add(appId);
        list.add(appKey);
        list.add(appSecret);
        list.add(appWebKey);
        return list;
    }

    @Override
    @NonNull
    public String toString() {
        // Each value after the platform is followed by a quote character; bidType is numeric and
        // gets none before the closing brace.
        return StringDecoder.decode("") + platform + '\'' +
                StringDecoder.decode("") + appId + '\'' +
                StringDecoder.decode("") + appKey + '\'' +
                StringDecoder.decode("") + appSecret + '\'' +
                StringDecoder.decode("") + appWebKey + '\'' +
                StringDecoder.decode("") + bidType +
                '}';
    }
}

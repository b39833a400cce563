/*
 * Builds the two content-center requests and turns their JSON replies into typed results.
 * getContentConfig sends a token, parses the reply with fastjson into ContentConfig, stamps it
 * with this controller's session id and reports success or failure through ContentStatistics.
 * getContentKeyConfig sends the default user id, RSA-decodes one string field of the reply into a
 * JSON array and builds a map of ContentPlatformKey entries. Each method hands its request and
 * parser to sendRequest and returns the request to the caller. update builds the key request,
 * starts it with requestOkHttp and passes a non-null map to ContentPlatformKeyManager.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.DecodeCompat;
import com.xm.ark.content.base.utils.ThreadCompat;
import com.obraren.step_obraren.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HostConfig;
import unnamed.ResponseParser;
import unnamed.StatisticsConfigApplier;

public final class ContentNetworkController extends BaseContentNetworkController {
    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * 更新内容中心配置
     */
    public static void update(final Context context) {
        // Both building and starting the key request happen inside the Runnable given to
        // ThreadCompat.run.
        ThreadCompat.run(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context)
                        .getContentKeyConfig()
                        .success(new Response.Listener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> map) {
                                // The key parser returns null when the reply is null or its
                                // encoded field is empty, and ContentPlatformKeyManager.update is
                                // then not called.
                                if (map == null) {
                                    return;
                                }
                                ContentPlatformKeyManager.getInstance().update(map);
                            }
                        })
                        .requestOkHttp();
            }
        });
    }

    /**
     * 内容中心配置
     */
    private String configUrl;
    /**
     * One id is created per controller instance and shared by every statistics report of
     * getContentConfig. The callbacks read this field when the reply arrives, so a setSessionId
     * call made before then changes the id they report.
     */
    private String sessionId = StatisticsConfigApplier.generateSessionId();

    public ContentRequest<ContentConfig> getContentConfig(@Nullable String token) {
        JSONObject requestJson = new JSONObject();
        try {
            // org.json drops the key when the value is null, so a null token sends an object
            // without it; a JSONException is only logged and the request still goes out.
            requestJson.put(StringDecoder.decode(""), token);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        // Kept in a field so the parser's debug log can print it later; a second call on the same
        // controller overwrites it before the first reply is logged.
        configUrl = getUrl(StringDecoder.decode(""));
        ContentRequest<ContentConfig> request = getHelper().url(configUrl).params(requestJson).error(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ContentStatistics.newRequest(StringDecoder.decode(""))
                        .put(StringDecoder.decode(""), sessionId)
                        .request23();
            }
        }).build();
        sendRequest(request, new ResponseParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig onResponse(JSONObject response) {
                // A null reply and an unparseable body report the same failure statistic and yield
                // null, which ContentRequest still delivers to the success listener as the result.
                if (response == null) {
                    ContentStatistics.newRequest(StringDecoder.decode(""))
                            .put(StringDecoder.decode(""), sessionId)
                            .request23();
                    return null;
                }
                String result = response.toString();
                // fastjson cannot read an org.json object directly, so the reply is serialised to
                // text and parsed again into ContentConfig.
                ContentConfig config = JSON.parseObject(result, ContentConfig.class);
                if (config == null) {
                    ContentStatistics.newRequest(StringDecoder.decode(""))
                            .put(StringDecoder.decode(""), sessionId)
                            .request23();
                    return null;
                }
                if (ContentLog.isDebug()) {
                    ContentLog.d(StringDecoder.decode("") + configUrl + StringDecoder.decode("") + result);
                }
                // Set before the statistics call so the config passed to config() already carries
                // the session id.
                config.setSessionId(sessionId);
                ContentStatistics.newRequest(StringDecoder.decode(""))
                        .config(config)
                        .request23();
                return config;
            }
        });
        return request;
    }

    /**
     * 第三方内容key
     */
    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        // A final local, unlike configUrl, so the parser's log reads the URL of this very request.
        final String publicKeyUrl = getUrl(StringDecoder.decode(""));
        ContentRequest<Map<String, ContentPlatformKey>> request = getHelper()
                .url(publicKeyUrl)
                .method(1)
                .param(StringDecoder.decode(""), IContentConstants.DEFAULT_USER_ID)
                .build();
        sendRequest(request, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> onResponse(JSONObject response) {
                if (response == null) {
                    return null;
                }
                // m is the encoded payload; when it is missing or empty the parser returns null
                // rather than an empty map.
                String m = response.optString(StringDecoder.decode(""));
                if (TextUtils.isEmpty(m)) {
                    return null;
                }
                // If the decoded text is not a JSON array, the exception is only logged, jsonArray
                // stays null and an empty map is returned.
                String src = DecodeCompat.rsa(m, StringDecoder.decode(""));
                if (ContentLog.isDebug()) {
                    // the decrypted platform keys are not written to the log
                    ContentLog.d(StringDecoder.decode("") + publicKeyUrl + StringDecoder.decode(""));
                }
                Map<String, ContentPlatformKey> data = new LinkedHashMap<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(src);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }
                if (jsonArray != null) {
                    try {
                        // A JSONException anywhere in the loop, such as malformed nested JSON at
                        // the JSONObject constructor, ends the loop; entries added before it stay
                        // in data, so the map can be partial.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject keyInfo = jsonArray.optJSONObject(i);
                            ContentPlatformKey key = new ContentPlatformKey();
                            key.platform = keyInfo.optString(StringDecoder.decode(""));
                            key.platformType = keyInfo.optString(StringDecoder.decode(""));
                            key.appId = keyInfo.optString(StringDecoder.decode(""));
                            key.appKey = keyInfo.optString(StringDecoder.decode(""));
                            // This field holds a second JSON object as text; partner, web key and
                            // secure key are read only from it.
                            String platformJson = keyInfo.optString(StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(platformJson)) {
                                JSONObject platformObject = new JSONObject(platformJson);
                                key.appPartner = platformObject.optString(StringDecoder.decode(""));
                                key.appWebKey = platformObject.optString(StringDecoder.decode(""));
                                key.appSecureKey = platformObject.optString(StringDecoder.decode(""));
                                // When the first secure-key field is empty, a second field of the
                                // nested object is used instead.
                                if (TextUtils.isEmpty(key.appSecureKey)) {
                                    key.appSecureKey = platformObject.optString(StringDecoder.decode(""));
                                }
                                // For one platform name only, appId from the outer object is
                                // replaced by the value in the nested object.
                                if (StringDecoder.decode("").equals(key.platform)) {
                                    key.appId = platformObject.optString(StringDecoder.decode(""));
                                }
                            }
                            // The map key is platform and platformType joined, so "a" and "1" give
                            // "a1". LinkedHashMap keeps array order, and a later element with the
                            // same joined key replaces the earlier value.
                            data.put(key.platform + key.platformType, key);
                        }
                    } catch (JSONException e) {
                        ContentLog.developE(e);
                    }
                }
                return data;
            }
        });
        return request;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getHost() {
        return HostConfig.host();
    }

    /**
     * Returns the application context rather than the context passed to the constructor.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}

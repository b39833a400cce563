/*
 * Fetches a scene's ad placement configuration from the host supplied by HostConfig and turns each
 * JSON response into a SceneConfig. Both request methods take the same path. They build a JSON
 * body holding the scene id and a second fixed entry, resolve the URL through the inherited
 * getUrl, build a POST ContentRequest with the inherited helper and register a ResponseParser
 * through sendRequest. They then return the request so the caller can attach success and failure
 * listeners.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HostConfig;
import unnamed.ResponseParser;

/**
 * Final class; the request plumbing (getUrl, getHelper, sendRequest) is inherited from
 * BaseContentNetworkController.
 */
public final class SceneNetworkController extends BaseContentNetworkController{

    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        // The host comes from HostConfig rather than from instance state, so both request methods
        // target the same server.
        return HostConfig.getHost();
    }

    public ContentRequest<SceneConfig> getJuXiangWanConfig(String sceneId){
        JSONObject jsonObject = new JSONObject();
        try {
            // The scene id goes into the body under its key, and a second entry carries a fixed
            // value.
            jsonObject.put(StringDecoder.decode(""), sceneId);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        // Kept final so the anonymous parser below can include the URL in its debug log.
        final String url = getUrl(StringDecoder.decode(""));
        ContentRequest<SceneConfig> request = getHelper()
                .json(jsonObject)
                .url(url)
                .method(Request.Method.POST)
                .build();
        // The parser never returns null: a null body yields a fresh SceneConfig whose fields keep
        // their defaults.
        sendRequest(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig onResponse(JSONObject jsonObject) {
                SceneConfig result = new SceneConfig();
                if (jsonObject == null) {
                    return result;
                } else {
                    if (ContentLog.isDebug()) {
                        ContentLog.d(StringDecoder.decode("") + url + StringDecoder.decode("") + jsonObject.toString());
                    }
                    // Unlike getXiaomanConfig, the full response is also written to the error log
                    // on every call, whether or not debug is on.
                    String responseStr = StringDecoder.decode("") + jsonObject.toString();
                    Log.e(StringDecoder.decode(""), responseStr);
                    // optString returns an empty string for a missing key, so absent fields end up
                    // as empty strings rather than null.
                    result.adId = jsonObject.optString(StringDecoder.decode(""));
                    result.adInsertId = jsonObject.optString(StringDecoder.decode(""));
                    result.placeId = jsonObject.optString(StringDecoder.decode(""));
                    result.id = jsonObject.optString(StringDecoder.decode(""));
                    result.platformName = jsonObject.optString(StringDecoder.decode(""));
                    // The scene id is taken from the argument, not the response, so the result
                    // carries the id that was requested.
                    result.sceneId = sceneId;
                }
                return result;
            }
        });
        return request;
    }
    /**
     * Same body, URL building and field mapping as getJuXiangWanConfig, but the response is only
     * logged when debug is on; SceneXiaomanFragment uses this method.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(String sceneId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sceneId);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        final String url = getUrl(StringDecoder.decode(""));
        ContentRequest<SceneConfig> request = getHelper()
                .json(jsonObject)
                .url(url)
                .method(Request.Method.POST)
                .build();
        sendRequest(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig onResponse(JSONObject jsonObject) {
                SceneConfig result = new SceneConfig();
                if (jsonObject == null) {
                    return result;
                } else {
                    if (ContentLog.isDebug()) {
                        ContentLog.d(StringDecoder.decode("") + url + StringDecoder.decode("") + jsonObject.toString());
                    }
                    result.adId = jsonObject.optString(StringDecoder.decode(""));
                    result.adInsertId = jsonObject.optString(StringDecoder.decode(""));
                    result.placeId = jsonObject.optString(StringDecoder.decode(""));
                    result.id = jsonObject.optString(StringDecoder.decode(""));
                    result.platformName = jsonObject.optString(StringDecoder.decode(""));
                    result.sceneId = sceneId;
                }
                return result;
            }
        });
        return request;
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }
}

/*
 * Builds and dispatches analytics events. newRequest creates a ContentStatisticsRequest whose
 * constructor seeds defaults through StatisticsConfigApplier. Callers then merge ContentConfig or
 * SceneConfig values and ad-hoc pairs in a fluent chain and finish with request or request23.
 * request uploads through StatisticsManager, while request23 hands the event to a lazily cached
 * EventTracker. Each request owns its own params object, and the cached tracker is the only shared
 * static state used for dispatch.
 */
package com.xm.ark.content.base.network.stat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.sensorsdata.EventTracker;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsConfigApplier;

public final class ContentStatistics {
    
    private static final String eventName = StringDecoder.decode("");

    public static ContentStatisticsRequest newRequest(String eventName) {
        return new ContentStatisticsRequest(eventName);
    }

    private static EventTracker sensorsTracker;

    /**
     * The first caller fetches the EventTracker singleton under the class lock, and later calls
     * reuse the cached reference.
     */
    private static void track(String eventName, JSONObject params) {
        if (sensorsTracker ==  null) {
            synchronized (ContentStatistics.class) {
                if (sensorsTracker == null) {
                    sensorsTracker = EventTracker.getInstance();
                }
            }
        }
        sensorsTracker.track(eventName, params);
    }

    public static class ContentStatisticsRequest {

        private final String eventName;

        private final JSONObject params;

        public ContentStatisticsRequest(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();
            // Defaults are applied in the constructor, before any config or put call in the chain
            // runs.
            StatisticsConfigApplier.applyDefaults(this);
        }

        /**
         * A null config is ignored and the same request is returned, so a chain can pass optional
         * configs without checks.
         */
        public ContentStatisticsRequest config(@Nullable ContentConfig contentConfig) {
            if (contentConfig == null) {
                return this;
            }
            StatisticsConfigApplier.applyContentConfig(this, contentConfig);
            return this;
        }

        public ContentStatisticsRequest config(@Nullable SceneConfig sceneConfig) {
            if (sceneConfig == null) {
                return this;
            }
            StatisticsConfigApplier.applySceneConfig(this, sceneConfig);
            return this;
        }

        /**
         * Empty keys and null values are skipped silently. A repeated key replaces the earlier
         * value, and a JSONException, such as one caused by a non-finite double, is logged while
         * the chain continues.
         */
        public ContentStatisticsRequest put(@NonNull String key, @Nullable Object value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                try {
                    this.params.put(key, value);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }
            }
            return this;
        }

        /**
         * Uploads through StatisticsManager using the application context from AppContextHolder;
         * the debug branch only pretty-prints the event first.
         */
        public void request() {
            if (ContentLog.isDebug()) {
                String json = JSONUtils.formatJson(StringDecoder.decode("") + eventName + StringDecoder.decode("") + params.toString() + StringDecoder.decode(""));
                ContentLog.d(StringDecoder.decode(""), json);
            }
            StatisticsManager.getInstance(AppContextHolder.getContext()).upload(eventName, params);
        }

        /**
         * Same debug output as request, but the event goes through trackEvent to the EventTracker
         * instead of StatisticsManager.
         */
        public void request23() {
            if (ContentLog.isDebug()) {
                String json = JSONUtils.formatJson(StringDecoder.decode("") + eventName + StringDecoder.decode("") + params.toString() + StringDecoder.decode(""));
                ContentLog.d(StringDecoder.decode(""), json);
            }
            trackEvent(eventName, params);
        }
    }
    public static void trackEvent(String eventName, JSONObject params) {
        track(eventName, params);
    }
}

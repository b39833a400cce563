/*
 * Holds one process-wide set of enabled log tags and answers whether a tag string matches any of
 * them. Every tag added in the static block starts enabled. disableTags rebuilds the set from that
 * full list and then removes the given entries, so each call replaces the previous one rather than
 * adding to it. containsEnabledTag matches by substring: a string passes when it contains the
 * value of any enabled entry.
 */
package com.obraren.sceneadsdk.base.log;

import com.xm.ark.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogConfigManager {
    /**
     * Full tag list that both the constructor and disableTags copy from; it is filled once at
     * class initialization and not changed afterwards.
     */
    private static final Set<LogConfigE> ALL_TAGS = new HashSet<>();

    static {
        // Tags enabled by default
        ALL_TAGS.add(LogConfigE.USER_TAG);
        ALL_TAGS.add(LogConfigE.AD_LOAD);
        ALL_TAGS.add(LogConfigE.HIGH_ECPM);
        ALL_TAGS.add(LogConfigE.AD_SOURCE);
        ALL_TAGS.add(LogConfigE.AD_STATIST_LOG);
        ALL_TAGS.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        ALL_TAGS.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        ALL_TAGS.add(LogConfigE.NET_REQUEST);
        ALL_TAGS.add(LogConfigE.INNER_SENSORS_DATA);
        ALL_TAGS.add(LogConfigE.WIND_CONTROL);
        ALL_TAGS.add(LogConfigE.INSIDE_GUIDE);
        ALL_TAGS.add(LogConfigE.LOCK_SCREEN);
        ALL_TAGS.add(LogConfigE.BEHAVIOR);
        ALL_TAGS.add(LogConfigE.PLUGIN);
        ALL_TAGS.add(LogConfigE.PUSH);
        ALL_TAGS.add(LogConfigE.AD_LOADER_INTERCEPT);
    }

    /**
     * Current enabled subset; it starts as a copy of ALL_TAGS and is reset to it by every
     * disableTags call.
     */
    private final Set<LogConfigE> enabledTags = new HashSet<>();

    /**
     * Holder idiom: the JVM initializes InstanceHolder on the first call here, so the instance is
     * created once, lazily.
     */
    public static LogConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Matching is by substring, not equality, so a tag string that merely contains an enabled
     * entry's value passes; null input or an empty enabled set gives false.
     */
    public boolean containsEnabledTag(String tag) {
        if (tag == null) return false;
        for (LogConfigE config : enabledTags) {
            if (tag.contains(config.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static class InstanceHolder {
        private static final LogConfigManager INSTANCE = new LogConfigManager();
    }

    private LogConfigManager() {
        enabledTags.addAll(ALL_TAGS);
    }

    /**
     * Resets to the full list before removing, so a null or empty array re-enables every tag, and
     * entries not in ALL_TAGS or repeated in the array change nothing.
     */
    public void disableTags(LogConfigE[] tagList) {
        enabledTags.clear();
        enabledTags.addAll(ALL_TAGS);
        if (tagList != null) {
            for (LogConfigE logTag : tagList) {
                enabledTags.remove(logTag);
            }
        }
    }
}

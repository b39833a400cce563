/*
 * Keeps one MutableLiveData per event name in a concurrent map, created on the first post. Each
 * post updates that name's latest value.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按名称分发的应用事件，每个名称保留最近一次的值
 */
public class AppEventBus {

    private static final ConcurrentHashMap<String, MutableLiveData<Integer>> CHANNELS = new ConcurrentHashMap<>();

    public static void post(String name, int value) {
        MutableLiveData<Integer> channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new MutableLiveData<>();
            // If two threads create a channel for the same name at once, the loser adopts the
            // winner's, so each name keeps a single channel.
            MutableLiveData<Integer> existing = CHANNELS.putIfAbsent(name, channel);
            if (existing != null) {
                channel = existing;
            }
        }
        // postValue may be called from any thread; several posts made before delivery keep only
        // the last value.
        channel.postValue(value);
    }
}

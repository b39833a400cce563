/*
 * Lazily created singleton that ties a server timestamp to SystemClock.elapsedRealtime, so later
 * readings move with device uptime instead of the wall clock. Until setServerTime is called,
 * getCurrentTime returns System.currentTimeMillis.
 */
package com.quavafen.stepaward.base.utils;

import android.os.SystemClock;

public class TimeSync {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private volatile static TimeSync instance;

    private TimeSync() {
    }

    public static TimeSync getInstance() {
        if (instance == null) {
            synchronized (TimeSync.class) {
                if (instance == null) {
                    instance = new TimeSync();
                }
            }
        }
        return instance;
    }

    private boolean timeOffsetSet;
    private long timeOffset;

    public synchronized long setServerTime(long serverTime)
    {
        // offset between the given time and SystemClock.elapsedRealtime()
        timeOffset = serverTime - SystemClock.elapsedRealtime();
        timeOffsetSet = true;
        return serverTime;
    }

    public synchronized long getCurrentTime()
    {
        if (timeOffsetSet)
        {
            return timeOffset + SystemClock.elapsedRealtime();
        }
        else
        {
            return System.currentTimeMillis();
        }
    }
}

/*
 * StatDao implementation that only keeps the RoomDatabase it is constructed with.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.RoomDatabase;

/**
 * {@link StatDao} 的实现
 */
public final class StatDaoImpl implements StatDao {

    private final RoomDatabase __db;

    public StatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}

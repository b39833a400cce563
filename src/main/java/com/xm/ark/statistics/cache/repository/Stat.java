/*
 * Room entity for the stat table; each row holds one pending statistics event.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 一条待上报的统计事件
 */
@Entity(tableName = "stat", indices = {@Index(value = {"uuid"}, unique = true)})
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public long id;

    // The unique index on uuid stops the database from storing two rows with the same uuid.
    public String uuid;

    public String eventName;

    public String properties;

    public long createTime;

    public int retryCount;

    public int state;
}

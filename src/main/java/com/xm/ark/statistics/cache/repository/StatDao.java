package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;

/**
 * 统计事件表的访问
 */
@Dao
public interface StatDao {
}

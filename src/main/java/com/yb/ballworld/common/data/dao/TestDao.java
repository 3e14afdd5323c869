package com.yb.ballworld.common.data.dao;

import androidx.room.Dao;

/**
 * Access object of AppDatabase; the database has no tables in use yet, so it declares no queries.
 */
@Dao
public interface TestDao {
}

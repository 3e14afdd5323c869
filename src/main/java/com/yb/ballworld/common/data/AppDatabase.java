/*
 * Room database for the app, built once per process through getDatabase and then shared. Each
 * instance carries its own DbExecutors and exposes DAOs whose implementations Room generates.
 */
package com.yb.ballworld.common.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.yb.ballworld.common.data.dao.NewsDao;
import com.yb.ballworld.common.data.dao.TestDao;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;
    private DbExecutors dbExecutors;
    public AppDatabase() {
        this.dbExecutors = new DbExecutors();
    }
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two racing threads from both building it. The application context is used
     * so the singleton does not hold an Activity.
     */
    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "app_database")
                            .addCallback(sOnOpenCallback)
                            .fallbackToDestructiveMigration()//没有写迁移策略时不会崩溃，但是会清空全部的表
                            .build();
                }
            }
        }
        return INSTANCE;
    }
    public abstract TestDao testDao();
    public abstract NewsDao newsDao();

    public DbExecutors getDbExecutors() {
        return this.dbExecutors;
    }

    /**
     * Static, so it is initialised when the class loads and is ready before getDatabase first
     * runs; its onOpen only calls the base method.
     */
    private static RoomDatabase.Callback sOnOpenCallback =
            new RoomDatabase.Callback() {

                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    super.onOpen(db);
                }
            };
}

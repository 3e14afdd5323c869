/*
 * Lazily builds one greenDAO session over a single database file and hands the same session to
 * every caller. getInstance uses double-checked locking on the volatile field, so the helper is
 * created and the database opened only once, on whichever thread asks first. That first call needs
 * AppUtils to return a live Application.
 */
package com.yb.ballworld.baselib.manager;

import com.yb.ballworld.baselib.entity.DaoMaster;
import com.yb.ballworld.baselib.entity.DaoSession;
import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * greenDAO 数据库 ballworld.db 的唯一会话；首次使用时打开（不存在时按各 DAO 建表）。
 * 表结构升级时丢弃旧表重建（本地只存缓存与设置）
 */
public class DaoManager {

    private static final String DB_NAME = "ballworld.db";
    private static volatile DaoManager instance;
    private final DaoSession session;

    private DaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppUtils.getContext(), DB_NAME);
        // getWritableDb creates the tables on first open, so the first getInstance call does disk
        // work on the calling thread.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}

/*
 * Moves ChatBlackBean rows between SQLite and objects. createTable and dropTable manage the
 * CHAT_BLACK_BEAN table, the bindValues pair fills insert and update statements, and the
 * readEntity pair and readKey turn cursor rows back into entities. Property ordinals, statement
 * bind indexes and cursor offsets all follow one column order (id, userId, otherId, roomId), so a
 * new column must be added at the same position in every one of them. The id is the key; it stays
 * null until updateKeyAfterInsert stores the row id after an insert.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ChatBlackBean to its SQLite table, keyed by the Long _id column.
 */
public class ChatBlackBeanDao extends AbstractDao<ChatBlackBean, Long> {

    public static final String TABLENAME = "CHAT_BLACK_BEAN";

    /**
     * Properties of entity ChatBlackBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset and is one less
         * than the bind index; true marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property OtherId = new Property(2, String.class, "otherId", false, "OTHER_ID");
        public final static Property RoomId = new Property(3, String.class, "roomId", false, "ROOM_ID");
    }

    public ChatBlackBeanDao(DaoConfig config) {
        super(config);
    }

    public ChatBlackBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after a row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BLACK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"OTHER_ID\" TEXT ," + // 2: otherId
                "\"ROOM_ID\" TEXT);"); // 3: roomId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BLACK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBlackBean entity) {
        // Statements are reused, and a null field skips its bind, so without this clear the
        // previous entity's value would be written; a cleared parameter binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so on insert SQLite picks a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String otherId = entity.getOtherId();
        if (otherId != null) {
            stmt.bindString(3, otherId);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(4, roomId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBlackBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String otherId = entity.getOtherId();
        if (otherId != null) {
            stmt.bindString(3, otherId);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(4, roomId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; _id is
        // its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatBlackBean readEntity(Cursor cursor, int offset) {
        return new ChatBlackBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // otherId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // roomId
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChatBlackBean entity, int offset) {
        // Overwrites every field of an existing object in place, setting null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOtherId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatBlackBean entity, long rowId) {
        // Called after an insert so the entity carries its new key, and later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBlackBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatBlackBean entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

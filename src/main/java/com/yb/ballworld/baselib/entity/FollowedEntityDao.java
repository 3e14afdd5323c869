/*
 * Converts FollowedEntity objects to and from rows of the FOLLOWED_ENTITY table for greenDAO's
 * AbstractDao, which calls these hooks when saving, loading and looking up by key. The Properties
 * ordinals, the column list in createTable, the 1-based bind positions and the cursor offsets in
 * readEntity all describe the same six columns in the same order, so they must change together. On
 * insert a null id is left unbound, SQLite picks the row id, and updateKeyAfterInsert copies it
 * back onto the object.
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
 * Maps FollowedEntity to its SQLite table, keyed by the Long _id column.
 */
public class FollowedEntityDao extends AbstractDao<FollowedEntity, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this name out by hand rather than reading
     * this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "FOLLOWED_ENTITY";

    /**
     * Properties of entity FollowedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based column index that readEntity adds to its offset, and the
         * bind position is that ordinal plus one; for example, DeviceId has ordinal 5 and binds at
         * position 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MatchId = new Property(1, String.class, "matchId", false, "MATCH_ID");
        public final static Property SportType = new Property(2, String.class, "sportType", false, "SPORT_TYPE");
        public final static Property LeagueId = new Property(3, String.class, "leagueId", false, "LEAGUE_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(5, String.class, "deviceId", false, "DEVICE_ID");
    }

    public FollowedEntityDao(DaoConfig config) {
        super(config);
    }

    public FollowedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a new, never-reused id
        // whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOWED_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATCH_ID\" TEXT ," + // 1: matchId
                "\"SPORT_TYPE\" TEXT ," + // 2: sportType
                "\"LEAGUE_ID\" TEXT ," + // 3: leagueId
                "\"USER_ID\" TEXT ," + // 4: userId
                "\"DEVICE_ID\" TEXT);"); // 5: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowedEntity entity) {
        // A reused compiled statement keeps its earlier bindings, so clearing them first is what
        // makes each field skipped below as null end up as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, leaving _id NULL so SQLite generates the key.
            stmt.bindLong(1, id);
        }

        String matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindString(2, matchId);
        }

        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(3, sportType);
        }

        String leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindString(4, leagueId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(6, deviceId);
        }
    }

    /**
     * Binds the same six values at the same positions for a plain Android SQLiteStatement, so any
     * edit to one overload needs the matching edit in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowedEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindString(2, matchId);
        }

        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(3, sportType);
        }

        String leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindString(4, leagueId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(6, deviceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset marks where this entity's columns begin in the cursor and the key is the
        // first of them; checking isNull first turns a NULL key into null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FollowedEntity readEntity(Cursor cursor, int offset) {
        // Builds a new object from the six columns starting at offset, in constructor argument
        // order, turning each NULL column into a null field.
        return new FollowedEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // matchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sportType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leagueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deviceId
        );
    }

    @Override
    public void readEntity(Cursor cursor, FollowedEntity entity, int offset) {
        // Overwrites every field of an existing object, so nothing from its previous state
        // survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSportType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeagueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(FollowedEntity entity, long rowId) {
        // rowId is the id SQLite assigned, or the bound id when one was set; storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FollowedEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FollowedEntity entity) {
        // Unlike getKey, this dereferences entity without a check, so the argument must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

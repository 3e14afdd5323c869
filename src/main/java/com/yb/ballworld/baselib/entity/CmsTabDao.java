/*
 * Stores CmsTab records in CMS_TAB, which has two columns: the tab id as key and a display flag.
 * The bindValues overloads write the flag as 1 or 0, and the readEntity overloads turn it back
 * into a boolean. Because the key column lacks AUTOINCREMENT, an id set on the entity is stored as
 * given, and only a null id makes SQLite choose one.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.CmsTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CmsTab to its SQLite table, keyed by the tab id from the server.
 */
public class CmsTabDao extends AbstractDao<CmsTab, Long> {

    public static final String TABLENAME = "CMS_TAB";

    /**
     * Properties of entity CmsTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Display is a primitive boolean, which SQLite keeps in an INTEGER column since it has no
         * boolean type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Display = new Property(1, boolean.class, "display", false, "DISPLAY");
    }

    public CmsTabDao(DaoConfig config) {
        super(config);
    }

    public CmsTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A plain INTEGER PRIMARY KEY is SQLite's row id, so the inserted row id equals the tab id
        // whenever one is set.
        db.execSQL("CREATE TABLE " + constraint + "\"CMS_TAB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISPLAY\" INTEGER NOT NULL);"); // 1: display
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CMS_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CmsTab entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true is written as 1 and false as 0 into the NOT NULL DISPLAY column.
        stmt.bindLong(2, entity.getDisplay() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CmsTab entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDisplay() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CmsTab readEntity(Cursor cursor, int offset) {
        // Any non-zero DISPLAY value reads as true, so 1 gives true and 0 gives false.
        return new CmsTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0 // display
        );
    }

    @Override
    public void readEntity(Cursor cursor, CmsTab entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplay(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CmsTab entity, long rowId) {
        // For a tab inserted with id 12, rowId is 12 and setId leaves the value unchanged; a null
        // id becomes the row id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CmsTab entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CmsTab entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the DAO to set the key and refresh fields on entities it is
        // handed.
        return true;
    }
}

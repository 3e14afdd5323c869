/*
 * Persists SearchHistoryInfo records, one row per keyword, in the SEARCH_HISTORY_INFO table
 * through greenDAO's AbstractDao. The keyword text is the primary key, the latest search date is
 * stored as epoch milliseconds in an INTEGER column, and count is a required integer. bindValues
 * writes these three columns as parameters 1 to 3, and readEntity reads them back from cursor
 * columns offset to offset + 2. Because the key is a text column, the row id from an insert is
 * never written back into the entity.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.SearchHistoryInfo;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SEARCH_HISTORY_INFO".
*/
public class SearchHistoryInfoDao extends AbstractDao<SearchHistoryInfo, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_INFO";

    /**
    * Properties of entity SearchHistoryInfo.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The keyword doubles as the key, so two searches for the same text map to the same row.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        /**
         * A Date property stored as INTEGER milliseconds, not as text.
         */
        public final static Property LatestSearchDate = new Property(1, Date.class, "latestSearchDate", false, "LATEST_SEARCH_DATE");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
    }


    public SearchHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEYWORD is a TEXT PRIMARY KEY NOT NULL UNIQUE, so a second plain insert with the same
        // keyword violates the constraint, and a null keyword is refused.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_INFO\" (" +
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: keyword
                "\"LATEST_SEARCH_DATE\" INTEGER," + // 1: latestSearchDate
                "\"COUNT\" INTEGER NOT NULL );"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryInfo entity) {
        // Clearing first makes a skipped null date go in as NULL instead of a value left over from
        // the previous entity.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
 
        Date latestSearchDate = entity.getLatestSearchDate();
        if (latestSearchDate != null) {
            // Date.getTime() gives milliseconds since the epoch, so new Date(1000) is stored as
            // 1000 and readEntity turns it back into an equal Date.
            stmt.bindLong(2, latestSearchDate.getTime());
        }
        stmt.bindLong(3, entity.getCount());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryInfo entity) {
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
 
        Date latestSearchDate = entity.getLatestSearchDate();
        if (latestSearchDate != null) {
            stmt.bindLong(2, latestSearchDate.getTime());
        }
        stmt.bindLong(3, entity.getCount());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistoryInfo readEntity(Cursor cursor, int offset) {
        // A NULL date column yields a null Date; count is read without a check because its column
        // is NOT NULL.
        SearchHistoryInfo entity = new SearchHistoryInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // latestSearchDate
            cursor.getInt(offset + 2) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryInfo entity, int offset) {
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLatestSearchDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setCount(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchHistoryInfo entity, long rowId) {
        // rowId is ignored here: a TEXT primary key is not the SQLite row id, and the entity
        // already holds its key.
        return entity.getKeyword();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHistoryInfo entity) {
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchHistoryInfo entity) {
        // Returns true whenever a keyword is set, even before the row exists in the table.
        return entity.getKeyword() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

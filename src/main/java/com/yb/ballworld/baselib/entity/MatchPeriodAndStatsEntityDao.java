/*
 * Maps MatchPeriodAndStatsEntity to the MATCH_PERIOD_AND_STATS_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by the nullable Long id. createTable and dropTable manage the
 * schema. bindValues writes an entity into an insert or update statement, and readKey and
 * readEntity rebuild it from a cursor row. Column order is shared by the Properties ordinals, the
 * CREATE TABLE text, the bind positions (ordinal plus one) and the cursor offsets, so a column
 * change must be made in all four at once.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MatchPeriodAndStatsEntityDao extends AbstractDao<MatchPeriodAndStatsEntity, Long> {

    public static final String TABLENAME = "MATCH_PERIOD_AND_STATS_ENTITY";

    /**
     * Properties of entity MatchPeriodAndStatsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions that readEntity adds to its offset; only Id is
         * marked as primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MatchId = new Property(1, int.class, "matchId", false, "MATCH_ID");
        public final static Property PeriodJson = new Property(2, String.class, "periodJson", false, "PERIOD_JSON");
        public final static Property PenaltyJson = new Property(3, String.class, "penaltyJson", false, "PENALTY_JSON");
    }

    public MatchPeriodAndStatsEntityDao(DaoConfig config) {
        super(config);
    }

    public MatchPeriodAndStatsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // repeated calls succeed; with false, a second call fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MATCH_ID is NOT NULL because the entity holds it as a primitive int; its index is not
        // UNIQUE, so several rows may share one matchId.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_PERIOD_AND_STATS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 1: matchId
                "\"PERIOD_JSON\" TEXT," + // 2: periodJson
                "\"PENALTY_JSON\" TEXT);"); // 3: penaltyJson
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MATCH_PERIOD_AND_STATS_ENTITY_MATCH_ID" +
                " ON \"MATCH_PERIOD_AND_STATS_ENTITY\"" +
                " (\"MATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_PERIOD_AND_STATS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchPeriodAndStatsEntity entity) {
        // Clearing first matters because a statement is reused across entities; without it a null
        // field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and the AUTOINCREMENT key assigns a new rowid,
        // which updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMatchId());

        String periodJson = entity.getPeriodJson();
        if (periodJson != null) {
            stmt.bindString(3, periodJson);
        }

        String penaltyJson = entity.getPenaltyJson();
        if (penaltyJson != null) {
            stmt.bindString(4, penaltyJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchPeriodAndStatsEntity entity) {
        // Binds exactly as the DatabaseStatement overload does; the two must be kept identical, or
        // rows would differ depending on which statement type is used.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMatchId());

        String periodJson = entity.getPeriodJson();
        if (periodJson != null) {
            stmt.bindString(3, periodJson);
        }

        String penaltyJson = entity.getPenaltyJson();
        if (penaltyJson != null) {
            stmt.bindString(4, penaltyJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0, so it is read at offset + 0; a NULL column comes back as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MatchPeriodAndStatsEntity readEntity(Cursor cursor, int offset) {
        // Offsets follow the Property ordinals, so with offset 5 matchId is read from column 6.
        // matchId uses getInt without an isNull check because the column is NOT NULL.
        MatchPeriodAndStatsEntity entity = new MatchPeriodAndStatsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // matchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // periodJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // penaltyJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MatchPeriodAndStatsEntity entity, int offset) {
        // Fills an existing entity in place instead of creating one, reading the same offsets as
        // the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.getInt(offset + 1));
        entity.setPeriodJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPenaltyJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MatchPeriodAndStatsEntity entity, long rowId) {
        // Writing the new rowid back lets later updates and deletes by key find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MatchPeriodAndStatsEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchPeriodAndStatsEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
}

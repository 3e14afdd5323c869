/*
 * greenDAO mapping between MatchExtendsEntity and the MATCH_EXTENDS_ENTITY SQLite table.
 * createTable and dropTable manage the schema, with one column per entity field and an index on
 * MATCH_ID. On write, bindValues copies fields into statement parameters; on read, readEntity and
 * readKey turn cursor columns back into fields, in the same column order. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity. Property ordinals, the
 * CREATE TABLE column order, the bind positions and the cursor offsets must stay aligned.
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
 * DAO for table "MATCH_EXTENDS_ENTITY".
*/
public class MatchExtendsEntityDao extends AbstractDao<MatchExtendsEntity, Long> {

    public static final String TABLENAME = "MATCH_EXTENDS_ENTITY";

    /**
     * Properties of entity MatchExtendsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 match the cursor offsets used in readEntity, and ordinal n is bound at
         * statement position n+1. Id is the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MatchId = new Property(1, int.class, "matchId", false, "MATCH_ID");
        public final static Property HasAnchor = new Property(2, int.class, "hasAnchor", false, "HAS_ANCHOR");
        public final static Property AnchorId = new Property(3, String.class, "anchorId", false, "ANCHOR_ID");
        public final static Property AnchorImg = new Property(4, String.class, "anchorImg", false, "ANCHOR_IMG");
        public final static Property HasNews = new Property(5, int.class, "hasNews", false, "HAS_NEWS");
        public final static Property HasTips = new Property(6, int.class, "hasTips", false, "HAS_TIPS");
        public final static Property HasHot = new Property(7, int.class, "hasHot", false, "HAS_HOT");
        public final static Property HasLive = new Property(8, int.class, "hasLive", false, "HAS_LIVE");
        public final static Property HasVid = new Property(9, int.class, "hasVid", false, "HAS_VID");
        public final static Property JcRound = new Property(10, String.class, "jcRound", false, "JC_ROUND");
        public final static Property LastTime = new Property(11, long.class, "lastTime", false, "LAST_TIME");
        public final static Property HotValue = new Property(12, int.class, "hotValue", false, "HOT_VALUE");
    }


    public MatchExtendsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MatchExtendsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so with ifNotExists true,
        // running this against an existing schema fails on neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable columns are only the Long id and the three String fields. Every int or long
        // field is NOT NULL, which lets readEntity read them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_EXTENDS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 1: matchId
                "\"HAS_ANCHOR\" INTEGER NOT NULL ," + // 2: hasAnchor
                "\"ANCHOR_ID\" TEXT," + // 3: anchorId
                "\"ANCHOR_IMG\" TEXT," + // 4: anchorImg
                "\"HAS_NEWS\" INTEGER NOT NULL ," + // 5: hasNews
                "\"HAS_TIPS\" INTEGER NOT NULL ," + // 6: hasTips
                "\"HAS_HOT\" INTEGER NOT NULL ," + // 7: hasHot
                "\"HAS_LIVE\" INTEGER NOT NULL ," + // 8: hasLive
                "\"HAS_VID\" INTEGER NOT NULL ," + // 9: hasVid
                "\"JC_ROUND\" TEXT," + // 10: jcRound
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 11: lastTime
                "\"HOT_VALUE\" INTEGER NOT NULL );"); // 12: hotValue
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MATCH_EXTENDS_ENTITY_MATCH_ID" +
                " ON \"MATCH_EXTENDS_ENTITY\"" +
                " (\"MATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_EXTENDS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchExtendsEntity entity) {
        // The statement is reused across entities, so old parameters must be cleared. Without
        // this, a field skipped below because it is null would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so it goes in as NULL. The INTEGER PRIMARY KEY AUTOINCREMENT
        // column then gets a new row id, which updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based and follow the column order. For example, matchId, at ordinal
        // 1, binds at position 2, and hotValue, at ordinal 12, binds at position 13.
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getHasAnchor());
 
        // The three String columns are nullable, so null values are skipped and stay NULL after
        // clearBindings.
        String anchorId = entity.getAnchorId();
        if (anchorId != null) {
            stmt.bindString(4, anchorId);
        }
 
        String anchorImg = entity.getAnchorImg();
        if (anchorImg != null) {
            stmt.bindString(5, anchorImg);
        }
        stmt.bindLong(6, entity.getHasNews());
        stmt.bindLong(7, entity.getHasTips());
        stmt.bindLong(8, entity.getHasHot());
        stmt.bindLong(9, entity.getHasLive());
        stmt.bindLong(10, entity.getHasVid());
 
        String jcRound = entity.getJcRound();
        if (jcRound != null) {
            stmt.bindString(11, jcRound);
        }
        stmt.bindLong(12, entity.getLastTime());
        stmt.bindLong(13, entity.getHotValue());
    }

    /**
     * Same binding as the DatabaseStatement version, for a raw android SQLiteStatement. Any column
     * change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchExtendsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getHasAnchor());
 
        String anchorId = entity.getAnchorId();
        if (anchorId != null) {
            stmt.bindString(4, anchorId);
        }
 
        String anchorImg = entity.getAnchorImg();
        if (anchorImg != null) {
            stmt.bindString(5, anchorImg);
        }
        stmt.bindLong(6, entity.getHasNews());
        stmt.bindLong(7, entity.getHasTips());
        stmt.bindLong(8, entity.getHasHot());
        stmt.bindLong(9, entity.getHasLive());
        stmt.bindLong(10, entity.getHasVid());
 
        String jcRound = entity.getJcRound();
        if (jcRound != null) {
            stmt.bindString(11, jcRound);
        }
        stmt.bindLong(12, entity.getLastTime());
        stmt.bindLong(13, entity.getHotValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them. A NULL key comes back as null, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MatchExtendsEntity readEntity(Cursor cursor, int offset) {
        // Uses the full constructor, so the stored lastTime is kept rather than replaced with the
        // current time. Only the nullable columns are checked with isNull; the NOT NULL integer
        // columns are read directly.
        MatchExtendsEntity entity = new MatchExtendsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // matchId
            cursor.getInt(offset + 2), // hasAnchor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // anchorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // anchorImg
            cursor.getInt(offset + 5), // hasNews
            cursor.getInt(offset + 6), // hasTips
            cursor.getInt(offset + 7), // hasHot
            cursor.getInt(offset + 8), // hasLive
            cursor.getInt(offset + 9), // hasVid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // jcRound
            cursor.getLong(offset + 11), // lastTime
            cursor.getInt(offset + 12) // hotValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchExtendsEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.getInt(offset + 1));
        entity.setHasAnchor(cursor.getInt(offset + 2));
        entity.setAnchorId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnchorImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasNews(cursor.getInt(offset + 5));
        entity.setHasTips(cursor.getInt(offset + 6));
        entity.setHasHot(cursor.getInt(offset + 7));
        entity.setHasLive(cursor.getInt(offset + 8));
        entity.setHasVid(cursor.getInt(offset + 9));
        entity.setJcRound(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastTime(cursor.getLong(offset + 11));
        entity.setHotValue(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MatchExtendsEntity entity, long rowId) {
        // Makes the entity's id match the new row, so hasKey returns true afterwards and later
        // updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MatchExtendsEntity entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MatchExtendsEntity entity) {
        // Unlike getKey, this expects a non-null entity and only reports whether its id has been
        // assigned.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that rows of this table can be updated from their
        // entities, not only inserted and read.
        return true;
    }
    
}

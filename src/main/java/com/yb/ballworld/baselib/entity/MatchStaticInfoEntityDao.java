/*
 * Maps MatchStaticInfoEntity objects to rows of the MATCH_STATIC_INFO_ENTITY SQLite table for
 * greenDAO's AbstractDao, with a nullable Long in the "_id" column as primary key. createTable and
 * dropTable manage the schema plus an index on MATCH_ID. The two bindValues overloads copy an
 * entity into a write statement, and the two readEntity methods build or refill an entity from a
 * cursor row. The key methods let the base class tell saved entities from unsaved ones and pick up
 * the row id SQLite assigns on insert. Each column's position must agree everywhere: column
 * ordinal n is Property ordinal n, statement parameter n + 1 and cursor column offset + n.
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
 * DAO for table "MATCH_STATIC_INFO_ENTITY".
 */
public class MatchStaticInfoEntityDao extends AbstractDao<MatchStaticInfoEntity, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable spell the same name as a literal,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "MATCH_STATIC_INFO_ENTITY";

    /**
     * Properties of entity MatchStaticInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the type is Long rather than long so that an
         * entity not yet inserted can carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties declared with int.class map to INTEGER NOT NULL columns and are always bound
         * and read, since a primitive cannot be null.
         */
        public final static Property MatchId = new Property(1, int.class, "matchId", false, "MATCH_ID");
        public final static Property CountryId = new Property(2, int.class, "countryId", false, "COUNTRY_ID");
        /**
         * Properties declared with String.class map to nullable TEXT columns; a null field is
         * stored as NULL and comes back as null.
         */
        public final static Property EnLeagueName = new Property(3, String.class, "enLeagueName", false, "EN_LEAGUE_NAME");
        public final static Property LeagueName = new Property(4, String.class, "leagueName", false, "LEAGUE_NAME");
        public final static Property TcLeagueName = new Property(5, String.class, "tcLeagueName", false, "TC_LEAGUE_NAME");
        public final static Property LeagueLevelColor = new Property(6, String.class, "leagueLevelColor", false, "LEAGUE_LEVEL_COLOR");
        public final static Property LeagueLogo = new Property(7, String.class, "leagueLogo", false, "LEAGUE_LOGO");
        public final static Property Level = new Property(8, int.class, "level", false, "LEVEL");
        public final static Property SeasonId = new Property(9, int.class, "seasonId", false, "SEASON_ID");
        public final static Property GroupId = new Property(10, int.class, "groupId", false, "GROUP_ID");
        public final static Property TennisType = new Property(11, int.class, "tennisType", false, "TENNIS_TYPE");
        public final static Property FontColor = new Property(12, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property HasHot = new Property(13, int.class, "hasHot", false, "HAS_HOT");
        public final static Property EnHostTeamName = new Property(14, String.class, "enHostTeamName", false, "EN_HOST_TEAM_NAME");
        public final static Property TcHostTeamName = new Property(15, String.class, "tcHostTeamName", false, "TC_HOST_TEAM_NAME");
        public final static Property HostTeamLogo = new Property(16, String.class, "hostTeamLogo", false, "HOST_TEAM_LOGO");
        public final static Property EnGuestTeamName = new Property(17, String.class, "enGuestTeamName", false, "EN_GUEST_TEAM_NAME");
        public final static Property TcGuestTeamName = new Property(18, String.class, "tcGuestTeamName", false, "TC_GUEST_TEAM_NAME");
        public final static Property GuestTeamLogo = new Property(19, String.class, "guestTeamLogo", false, "GUEST_TEAM_LOGO");
        /**
         * Both team ranks are String properties, so they are stored as TEXT exactly as given
         * rather than as numbers.
         */
        public final static Property HostTeamRank = new Property(20, String.class, "hostTeamRank", false, "HOST_TEAM_RANK");
        public final static Property GuestTeamRank = new Property(21, String.class, "guestTeamRank", false, "GUEST_TEAM_RANK");
        public final static Property AniUrl = new Property(22, String.class, "aniUrl", false, "ANI_URL");
        public final static Property AnchorImg = new Property(23, String.class, "anchorImg", false, "ANCHOR_IMG");
    }


    /**
     * Builds the DAO from its table configuration without a session.
     */
    public MatchStaticInfoEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession, which is handed to AbstractDao along with the
     * configuration.
     */
    public MatchStaticInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix goes into both the CREATE TABLE and the CREATE
        // INDEX, so running this against an existing schema changes nothing; with false, an
        // existing table makes SQLite fail the statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here follows the Property ordinals. AUTOINCREMENT keeps SQLite from handing
        // a deleted row's id to a new row, and the ascending MATCH_ID index created afterwards
        // serves queries that filter or sort on matchId.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_STATIC_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 1: matchId
                "\"COUNTRY_ID\" INTEGER NOT NULL ," + // 2: countryId
                "\"EN_LEAGUE_NAME\" TEXT," + // 3: enLeagueName
                "\"LEAGUE_NAME\" TEXT," + // 4: leagueName
                "\"TC_LEAGUE_NAME\" TEXT," + // 5: tcLeagueName
                "\"LEAGUE_LEVEL_COLOR\" TEXT," + // 6: leagueLevelColor
                "\"LEAGUE_LOGO\" TEXT," + // 7: leagueLogo
                "\"LEVEL\" INTEGER NOT NULL ," + // 8: level
                "\"SEASON_ID\" INTEGER NOT NULL ," + // 9: seasonId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 10: groupId
                "\"TENNIS_TYPE\" INTEGER NOT NULL ," + // 11: tennisType
                "\"FONT_COLOR\" TEXT," + // 12: fontColor
                "\"HAS_HOT\" INTEGER NOT NULL ," + // 13: hasHot
                "\"EN_HOST_TEAM_NAME\" TEXT," + // 14: enHostTeamName
                "\"TC_HOST_TEAM_NAME\" TEXT," + // 15: tcHostTeamName
                "\"HOST_TEAM_LOGO\" TEXT," + // 16: hostTeamLogo
                "\"EN_GUEST_TEAM_NAME\" TEXT," + // 17: enGuestTeamName
                "\"TC_GUEST_TEAM_NAME\" TEXT," + // 18: tcGuestTeamName
                "\"GUEST_TEAM_LOGO\" TEXT," + // 19: guestTeamLogo
                "\"HOST_TEAM_RANK\" TEXT," + // 20: hostTeamRank
                "\"GUEST_TEAM_RANK\" TEXT," + // 21: guestTeamRank
                "\"ANI_URL\" TEXT," + // 22: aniUrl
                "\"ANCHOR_IMG\" TEXT);"); // 23: anchorImg
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MATCH_STATIC_INFO_ENTITY_MATCH_ID" +
                " ON \"MATCH_STATIC_INFO_ENTITY\"" +
                " (\"MATCH_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its MATCH_ID index; with ifExists true, no
        // error is raised when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_STATIC_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchStaticInfoEntity entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it, a
        // reused statement would keep the previous entity's value at that parameter instead of
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound and therefore NULL, and SQLite then picks the next
        // row id for the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound unconditionally, which satisfies the NOT NULL constraints on
        // these columns. The order of the bind calls does not matter; only the parameter index
        // decides which column receives a value.
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getCountryId());
 
        // Each nullable string is bound at its column ordinal plus one; enLeagueName is ordinal 3,
        // so it goes to parameter 4.
        String enLeagueName = entity.getEnLeagueName();
        if (enLeagueName != null) {
            stmt.bindString(4, enLeagueName);
        }
 
        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(5, leagueName);
        }
 
        String tcLeagueName = entity.getTcLeagueName();
        if (tcLeagueName != null) {
            stmt.bindString(6, tcLeagueName);
        }
 
        String leagueLevelColor = entity.getLeagueLevelColor();
        if (leagueLevelColor != null) {
            stmt.bindString(7, leagueLevelColor);
        }
 
        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(8, leagueLogo);
        }
        // Parameters 9 to 12 carry level, seasonId, groupId and tennisType, which are ordinals 8
        // to 11.
        stmt.bindLong(9, entity.getLevel());
        stmt.bindLong(10, entity.getSeasonId());
        stmt.bindLong(11, entity.getGroupId());
        stmt.bindLong(12, entity.getTennisType());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(13, fontColor);
        }
        // hasHot sits between the fontColor text column and the team-name text columns, at ordinal
        // 13 and parameter 14.
        stmt.bindLong(14, entity.getHasHot());
 
        String enHostTeamName = entity.getEnHostTeamName();
        if (enHostTeamName != null) {
            stmt.bindString(15, enHostTeamName);
        }
 
        String tcHostTeamName = entity.getTcHostTeamName();
        if (tcHostTeamName != null) {
            stmt.bindString(16, tcHostTeamName);
        }
 
        String hostTeamLogo = entity.getHostTeamLogo();
        if (hostTeamLogo != null) {
            stmt.bindString(17, hostTeamLogo);
        }
 
        String enGuestTeamName = entity.getEnGuestTeamName();
        if (enGuestTeamName != null) {
            stmt.bindString(18, enGuestTeamName);
        }
 
        String tcGuestTeamName = entity.getTcGuestTeamName();
        if (tcGuestTeamName != null) {
            stmt.bindString(19, tcGuestTeamName);
        }
 
        String guestTeamLogo = entity.getGuestTeamLogo();
        if (guestTeamLogo != null) {
            stmt.bindString(20, guestTeamLogo);
        }
 
        String hostTeamRank = entity.getHostTeamRank();
        if (hostTeamRank != null) {
            stmt.bindString(21, hostTeamRank);
        }
 
        String guestTeamRank = entity.getGuestTeamRank();
        if (guestTeamRank != null) {
            stmt.bindString(22, guestTeamRank);
        }
 
        String aniUrl = entity.getAniUrl();
        if (aniUrl != null) {
            stmt.bindString(23, aniUrl);
        }
 
        // anchorImg is the last column, ordinal 23, so parameter 24 is the highest index bound.
        String anchorImg = entity.getAnchorImg();
        if (anchorImg != null) {
            stmt.bindString(24, anchorImg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchStaticInfoEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for the Android
        // SQLiteStatement type; a column that is added or moved must be changed identically in
        // both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMatchId());
        stmt.bindLong(3, entity.getCountryId());
 
        String enLeagueName = entity.getEnLeagueName();
        if (enLeagueName != null) {
            stmt.bindString(4, enLeagueName);
        }
 
        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(5, leagueName);
        }
 
        String tcLeagueName = entity.getTcLeagueName();
        if (tcLeagueName != null) {
            stmt.bindString(6, tcLeagueName);
        }
 
        String leagueLevelColor = entity.getLeagueLevelColor();
        if (leagueLevelColor != null) {
            stmt.bindString(7, leagueLevelColor);
        }
 
        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(8, leagueLogo);
        }
        stmt.bindLong(9, entity.getLevel());
        stmt.bindLong(10, entity.getSeasonId());
        stmt.bindLong(11, entity.getGroupId());
        stmt.bindLong(12, entity.getTennisType());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(13, fontColor);
        }
        stmt.bindLong(14, entity.getHasHot());
 
        String enHostTeamName = entity.getEnHostTeamName();
        if (enHostTeamName != null) {
            stmt.bindString(15, enHostTeamName);
        }
 
        String tcHostTeamName = entity.getTcHostTeamName();
        if (tcHostTeamName != null) {
            stmt.bindString(16, tcHostTeamName);
        }
 
        String hostTeamLogo = entity.getHostTeamLogo();
        if (hostTeamLogo != null) {
            stmt.bindString(17, hostTeamLogo);
        }
 
        String enGuestTeamName = entity.getEnGuestTeamName();
        if (enGuestTeamName != null) {
            stmt.bindString(18, enGuestTeamName);
        }
 
        String tcGuestTeamName = entity.getTcGuestTeamName();
        if (tcGuestTeamName != null) {
            stmt.bindString(19, tcGuestTeamName);
        }
 
        String guestTeamLogo = entity.getGuestTeamLogo();
        if (guestTeamLogo != null) {
            stmt.bindString(20, guestTeamLogo);
        }
 
        String hostTeamRank = entity.getHostTeamRank();
        if (hostTeamRank != null) {
            stmt.bindString(21, hostTeamRank);
        }
 
        String guestTeamRank = entity.getGuestTeamRank();
        if (guestTeamRank != null) {
            stmt.bindString(22, guestTeamRank);
        }
 
        String aniUrl = entity.getAniUrl();
        if (aniUrl != null) {
            stmt.bindString(23, aniUrl);
        }
 
        String anchorImg = entity.getAnchorImg();
        if (anchorImg != null) {
            stmt.bindString(24, anchorImg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL there yields null instead of a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MatchStaticInfoEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so with offset 5 matchId
        // comes from column 6 and anchorImg from column 28. Int columns are read without a null
        // check because the schema declares them NOT NULL.
        MatchStaticInfoEntity entity = new MatchStaticInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // matchId
            cursor.getInt(offset + 2), // countryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enLeagueName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // leagueName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tcLeagueName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // leagueLevelColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leagueLogo
            cursor.getInt(offset + 8), // level
            cursor.getInt(offset + 9), // seasonId
            cursor.getInt(offset + 10), // groupId
            cursor.getInt(offset + 11), // tennisType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fontColor
            cursor.getInt(offset + 13), // hasHot
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // enHostTeamName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tcHostTeamName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hostTeamLogo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // enGuestTeamName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tcGuestTeamName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // guestTeamLogo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hostTeamRank
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // guestTeamRank
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // aniUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // anchorImg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchStaticInfoEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order as
        // the constructor-based readEntity, and sets a null id when the key column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.getInt(offset + 1));
        entity.setCountryId(cursor.getInt(offset + 2));
        entity.setEnLeagueName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLeagueName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTcLeagueName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLeagueLevelColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeagueLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevel(cursor.getInt(offset + 8));
        entity.setSeasonId(cursor.getInt(offset + 9));
        entity.setGroupId(cursor.getInt(offset + 10));
        entity.setTennisType(cursor.getInt(offset + 11));
        entity.setFontColor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHasHot(cursor.getInt(offset + 13));
        entity.setEnHostTeamName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTcHostTeamName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHostTeamLogo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEnGuestTeamName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTcGuestTeamName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGuestTeamLogo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHostTeamRank(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGuestTeamRank(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAniUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // anchorImg at offset + 23 is the last column read, matching the 24 columns created by
        // createTable.
        entity.setAnchorImg(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MatchStaticInfoEntity entity, long rowId) {
        // Because "_id" is an INTEGER PRIMARY KEY, the SQLite row id of the insert is the key
        // itself, so it is written into the entity; an entity inserted with a null id gets its id
        // here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MatchStaticInfoEntity entity) {
        // Returns null both for a null entity and for one never inserted, since that entity's id
        // is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MatchStaticInfoEntity entity) {
        // Returns true once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on these entities, finding rows by the id
        // key.
        return true;
    }
    
}

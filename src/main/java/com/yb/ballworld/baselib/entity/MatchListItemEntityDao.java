/*
 * Maps MatchListItemEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * with a nullable Long key stored in the _id column. Properties gives each of the 65 fields an
 * ordinal, and that ordinal ties every method together: createTable lists the columns in ordinal
 * order, bindValues writes field n to statement parameter n+1, and both readEntity methods read
 * field n from cursor column offset+n. Primitive fields map to NOT NULL columns and are always
 * bound, while String fields and the key may be NULL. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity, so the same object can later be updated or deleted by key.
 * Any field that is added, removed or reordered must change the schema, both bind methods and both
 * read methods together.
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
* DAO for table "MATCH_LIST_ITEM_ENTITY".
*/
public class MatchListItemEntityDao extends AbstractDao<MatchListItemEntity, Long> {

    /**
     * Table name used by the CREATE and DROP statements below; it must stay equal to the quoted
     * name inside those SQL strings, which repeat it literally instead of using this constant.
     */
    public static final String TABLENAME = "MATCH_LIST_ITEM_ENTITY";

    /**
     * Properties of entity MatchListItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key (the fourth argument is true). It
         * maps the Java field id to the column _id rather than to an upper-cased ID column. Its
         * type is the boxed Long, so a null value means the entity has no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal here equals the column's position in the CREATE TABLE statement and its
         * offset in a cursor row. For example, LeagueId has ordinal 1, is read from cursor column
         * offset+1, and is bound to statement parameter 2.
         */
        public final static Property LeagueId = new Property(1, int.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SportType = new Property(2, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property LeagueName = new Property(3, String.class, "leagueName", false, "LEAGUE_NAME");
        public final static Property EnLeagueName = new Property(4, String.class, "enLeagueName", false, "EN_LEAGUE_NAME");
        public final static Property TcLeagueName = new Property(5, String.class, "tcLeagueName", false, "TC_LEAGUE_NAME");
        public final static Property LeagueLogo = new Property(6, String.class, "leagueLogo", false, "LEAGUE_LOGO");
        public final static Property MatchId = new Property(7, int.class, "matchId", false, "MATCH_ID");
        /**
         * Declared as long, not int, so the column is bound with bindLong and read back with
         * getLong, and the full 64-bit value survives the round trip. TimePlayed and the two score
         * end time fields follow the same pattern.
         */
        public final static Property MatchTime = new Property(8, long.class, "matchTime", false, "MATCH_TIME");
        public final static Property HostTeamId = new Property(9, int.class, "hostTeamId", false, "HOST_TEAM_ID");
        public final static Property HostTeamName = new Property(10, String.class, "hostTeamName", false, "HOST_TEAM_NAME");
        public final static Property TcHostTeamName = new Property(11, String.class, "tcHostTeamName", false, "TC_HOST_TEAM_NAME");
        public final static Property HostTeamFullName = new Property(12, String.class, "hostTeamFullName", false, "HOST_TEAM_FULL_NAME");
        public final static Property GuestTeamFullName = new Property(13, String.class, "guestTeamFullName", false, "GUEST_TEAM_FULL_NAME");
        public final static Property EnHostTeamName = new Property(14, String.class, "enHostTeamName", false, "EN_HOST_TEAM_NAME");
        public final static Property GuestTeamId = new Property(15, int.class, "guestTeamId", false, "GUEST_TEAM_ID");
        public final static Property GuestTeamName = new Property(16, String.class, "guestTeamName", false, "GUEST_TEAM_NAME");
        public final static Property TcGuestTeamName = new Property(17, String.class, "tcGuestTeamName", false, "TC_GUEST_TEAM_NAME");
        public final static Property EnGuestTeamName = new Property(18, String.class, "enGuestTeamName", false, "EN_GUEST_TEAM_NAME");
        public final static Property HostTeamScore = new Property(19, int.class, "hostTeamScore", false, "HOST_TEAM_SCORE");
        public final static Property GuestTeamScore = new Property(20, int.class, "guestTeamScore", false, "GUEST_TEAM_SCORE");
        public final static Property HostHalfScore = new Property(21, int.class, "hostHalfScore", false, "HOST_HALF_SCORE");
        public final static Property GuestHalfScore = new Property(22, int.class, "guestHalfScore", false, "GUEST_HALF_SCORE");
        public final static Property SeasonId = new Property(23, int.class, "seasonId", false, "SEASON_ID");
        public final static Property LmtMode = new Property(24, int.class, "lmtMode", false, "LMT_MODE");
        public final static Property HasLive = new Property(25, int.class, "hasLive", false, "HAS_LIVE");
        public final static Property HasVid = new Property(26, int.class, "hasVid", false, "HAS_VID");
        public final static Property Status = new Property(27, int.class, "status", false, "STATUS");
        public final static Property StatusCode = new Property(28, int.class, "statusCode", false, "STATUS_CODE");
        /**
         * The Java field name and the column name both use the spelling StatusLable. Queries built
         * from this Property, the getter and the setter all depend on that exact spelling, so
         * renaming it means changing the schema as well.
         */
        public final static Property StatusLable = new Property(29, String.class, "statusLable", false, "STATUS_LABLE");
        public final static Property TimePlayed = new Property(30, long.class, "timePlayed", false, "TIME_PLAYED");
        public final static Property LeagueColor = new Property(31, String.class, "leagueColor", false, "LEAGUE_COLOR");
        public final static Property LeagueLevelColor = new Property(32, String.class, "leagueLevelColor", false, "LEAGUE_LEVEL_COLOR");
        public final static Property HostTeamLogo = new Property(33, String.class, "hostTeamLogo", false, "HOST_TEAM_LOGO");
        public final static Property GuestTeamLogo = new Property(34, String.class, "guestTeamLogo", false, "GUEST_TEAM_LOGO");
        public final static Property HostTeamScoreEndTime = new Property(35, long.class, "hostTeamScoreEndTime", false, "HOST_TEAM_SCORE_END_TIME");
        public final static Property GuestTeamScoreEndTime = new Property(36, long.class, "guestTeamScoreEndTime", false, "GUEST_TEAM_SCORE_END_TIME");
        public final static Property HasTips = new Property(37, int.class, "hasTips", false, "HAS_TIPS");
        public final static Property HasNews = new Property(38, int.class, "hasNews", false, "HAS_NEWS");
        public final static Property HasAnchor = new Property(39, int.class, "hasAnchor", false, "HAS_ANCHOR");
        public final static Property HasHot = new Property(40, int.class, "hasHot", false, "HAS_HOT");
        public final static Property FontColor = new Property(41, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property HostCurrentDisk = new Property(42, int.class, "hostCurrentDisk", false, "HOST_CURRENT_DISK");
        public final static Property GuestCurrentDisk = new Property(43, int.class, "guestCurrentDisk", false, "GUEST_CURRENT_DISK");
        public final static Property GroupId = new Property(44, int.class, "groupId", false, "GROUP_ID");
        public final static Property GameScore = new Property(45, String.class, "gameScore", false, "GAME_SCORE");
        public final static Property HostGameScore = new Property(46, String.class, "hostGameScore", false, "HOST_GAME_SCORE");
        public final static Property GuestGameScore = new Property(47, String.class, "guestGameScore", false, "GUEST_GAME_SCORE");
        public final static Property HostCorner = new Property(48, int.class, "hostCorner", false, "HOST_CORNER");
        public final static Property GuestCorner = new Property(49, int.class, "guestCorner", false, "GUEST_CORNER");
        public final static Property Side = new Property(50, int.class, "side", false, "SIDE");
        public final static Property PeopleNum = new Property(51, int.class, "peopleNum", false, "PEOPLE_NUM");
        public final static Property Round = new Property(52, String.class, "round", false, "ROUND");
        public final static Property HomeTeamNormalScore = new Property(53, int.class, "homeTeamNormalScore", false, "HOME_TEAM_NORMAL_SCORE");
        public final static Property AwayTeamNormalScore = new Property(54, int.class, "awayTeamNormalScore", false, "AWAY_TEAM_NORMAL_SCORE");
        public final static Property HostTeamRank = new Property(55, String.class, "hostTeamRank", false, "HOST_TEAM_RANK");
        public final static Property GuestTeamRank = new Property(56, String.class, "guestTeamRank", false, "GUEST_TEAM_RANK");
        /**
         * Boolean field stored in an INTEGER NOT NULL column. bindValues writes 1 for true and 0
         * for false, and the read methods treat any non-zero value as true.
         */
        public final static Property HostTeamShow = new Property(57, boolean.class, "hostTeamShow", false, "HOST_TEAM_SHOW");
        public final static Property GuestTeamShow = new Property(58, boolean.class, "guestTeamShow", false, "GUEST_TEAM_SHOW");
        /**
         * Float field stored in a REAL NOT NULL column. It is written with bindDouble and read
         * with getFloat, so a value such as 0.75f is stored as 0.75 and read back unchanged.
         */
        public final static Property AsiaRate = new Property(59, float.class, "asiaRate", false, "ASIA_RATE");
        public final static Property Focus = new Property(60, int.class, "focus", false, "FOCUS");
        public final static Property Level = new Property(61, int.class, "level", false, "LEVEL");
        public final static Property JcRound = new Property(62, String.class, "jcRound", false, "JC_ROUND");
        public final static Property AnchorImg = new Property(63, String.class, "anchorImg", false, "ANCHOR_IMG");
        /**
         * Highest ordinal, 64, which makes 65 properties in all. Any new property must take
         * ordinal 65, column offset+65 and bind index 66, and it must be appended in the same
         * place in every method below.
         */
        public final static Property AnchorId = new Property(64, String.class, "anchorId", false, "ANCHOR_ID");
    }


    /**
     * Builds the DAO from a DaoConfig, which holds this table's metadata for AbstractDao. This
     * form does not pass a DaoSession.
     */
    public MatchListItemEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also passes the DaoSession that owns this DAO
     * on to AbstractDao.
     */
    public MatchListItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS clause is used for both the table and its index. With ifNotExists
        // true, calling this on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must match the Properties ordinals, because cursor reads
        // and statement binds use positions, not names. The second statement adds an ascending
        // index on MATCH_ID after the table exists. Lookups that filter or sort by match id can
        // then use the index instead of scanning the whole table. The index is not unique, so
        // several rows may share one match id.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_LIST_ITEM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEAGUE_ID\" INTEGER NOT NULL ," + // 1: leagueId
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 2: sportType
                "\"LEAGUE_NAME\" TEXT," + // 3: leagueName
                "\"EN_LEAGUE_NAME\" TEXT," + // 4: enLeagueName
                "\"TC_LEAGUE_NAME\" TEXT," + // 5: tcLeagueName
                "\"LEAGUE_LOGO\" TEXT," + // 6: leagueLogo
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 7: matchId
                "\"MATCH_TIME\" INTEGER NOT NULL ," + // 8: matchTime
                "\"HOST_TEAM_ID\" INTEGER NOT NULL ," + // 9: hostTeamId
                "\"HOST_TEAM_NAME\" TEXT," + // 10: hostTeamName
                "\"TC_HOST_TEAM_NAME\" TEXT," + // 11: tcHostTeamName
                "\"HOST_TEAM_FULL_NAME\" TEXT," + // 12: hostTeamFullName
                "\"GUEST_TEAM_FULL_NAME\" TEXT," + // 13: guestTeamFullName
                "\"EN_HOST_TEAM_NAME\" TEXT," + // 14: enHostTeamName
                "\"GUEST_TEAM_ID\" INTEGER NOT NULL ," + // 15: guestTeamId
                "\"GUEST_TEAM_NAME\" TEXT," + // 16: guestTeamName
                "\"TC_GUEST_TEAM_NAME\" TEXT," + // 17: tcGuestTeamName
                "\"EN_GUEST_TEAM_NAME\" TEXT," + // 18: enGuestTeamName
                "\"HOST_TEAM_SCORE\" INTEGER NOT NULL ," + // 19: hostTeamScore
                "\"GUEST_TEAM_SCORE\" INTEGER NOT NULL ," + // 20: guestTeamScore
                "\"HOST_HALF_SCORE\" INTEGER NOT NULL ," + // 21: hostHalfScore
                "\"GUEST_HALF_SCORE\" INTEGER NOT NULL ," + // 22: guestHalfScore
                "\"SEASON_ID\" INTEGER NOT NULL ," + // 23: seasonId
                "\"LMT_MODE\" INTEGER NOT NULL ," + // 24: lmtMode
                "\"HAS_LIVE\" INTEGER NOT NULL ," + // 25: hasLive
                "\"HAS_VID\" INTEGER NOT NULL ," + // 26: hasVid
                "\"STATUS\" INTEGER NOT NULL ," + // 27: status
                "\"STATUS_CODE\" INTEGER NOT NULL ," + // 28: statusCode
                "\"STATUS_LABLE\" TEXT," + // 29: statusLable
                "\"TIME_PLAYED\" INTEGER NOT NULL ," + // 30: timePlayed
                "\"LEAGUE_COLOR\" TEXT," + // 31: leagueColor
                "\"LEAGUE_LEVEL_COLOR\" TEXT," + // 32: leagueLevelColor
                "\"HOST_TEAM_LOGO\" TEXT," + // 33: hostTeamLogo
                "\"GUEST_TEAM_LOGO\" TEXT," + // 34: guestTeamLogo
                "\"HOST_TEAM_SCORE_END_TIME\" INTEGER NOT NULL ," + // 35: hostTeamScoreEndTime
                "\"GUEST_TEAM_SCORE_END_TIME\" INTEGER NOT NULL ," + // 36: guestTeamScoreEndTime
                "\"HAS_TIPS\" INTEGER NOT NULL ," + // 37: hasTips
                "\"HAS_NEWS\" INTEGER NOT NULL ," + // 38: hasNews
                "\"HAS_ANCHOR\" INTEGER NOT NULL ," + // 39: hasAnchor
                "\"HAS_HOT\" INTEGER NOT NULL ," + // 40: hasHot
                "\"FONT_COLOR\" TEXT," + // 41: fontColor
                "\"HOST_CURRENT_DISK\" INTEGER NOT NULL ," + // 42: hostCurrentDisk
                "\"GUEST_CURRENT_DISK\" INTEGER NOT NULL ," + // 43: guestCurrentDisk
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 44: groupId
                "\"GAME_SCORE\" TEXT," + // 45: gameScore
                "\"HOST_GAME_SCORE\" TEXT," + // 46: hostGameScore
                "\"GUEST_GAME_SCORE\" TEXT," + // 47: guestGameScore
                "\"HOST_CORNER\" INTEGER NOT NULL ," + // 48: hostCorner
                "\"GUEST_CORNER\" INTEGER NOT NULL ," + // 49: guestCorner
                "\"SIDE\" INTEGER NOT NULL ," + // 50: side
                "\"PEOPLE_NUM\" INTEGER NOT NULL ," + // 51: peopleNum
                "\"ROUND\" TEXT," + // 52: round
                "\"HOME_TEAM_NORMAL_SCORE\" INTEGER NOT NULL ," + // 53: homeTeamNormalScore
                "\"AWAY_TEAM_NORMAL_SCORE\" INTEGER NOT NULL ," + // 54: awayTeamNormalScore
                "\"HOST_TEAM_RANK\" TEXT," + // 55: hostTeamRank
                "\"GUEST_TEAM_RANK\" TEXT," + // 56: guestTeamRank
                "\"HOST_TEAM_SHOW\" INTEGER NOT NULL ," + // 57: hostTeamShow
                "\"GUEST_TEAM_SHOW\" INTEGER NOT NULL ," + // 58: guestTeamShow
                "\"ASIA_RATE\" REAL NOT NULL ," + // 59: asiaRate
                "\"FOCUS\" INTEGER NOT NULL ," + // 60: focus
                "\"LEVEL\" INTEGER NOT NULL ," + // 61: level
                "\"JC_ROUND\" TEXT," + // 62: jcRound
                "\"ANCHOR_IMG\" TEXT," + // 63: anchorImg
                "\"ANCHOR_ID\" TEXT);"); // 64: anchorId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MATCH_LIST_ITEM_ENTITY_MATCH_ID" +
                " ON \"MATCH_LIST_ITEM_ENTITY\"" +
                " (\"MATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws from execSQL. With
        // ifExists true, the call is a no-op in that case. SQLite removes the MATCH_ID index
        // together with the table, so there is no separate DROP INDEX.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_LIST_ITEM_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a compiled INSERT or UPDATE statement through
     * greenDAO's DatabaseStatement wrapper. Parameter k receives the property with ordinal k-1.
     * This method and the SQLiteStatement overload below must stay identical, since either may be
     * chosen depending on the database backend.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchListItemEntity entity) {
        // Null-valued fields are skipped rather than bound, so this reset is what makes them NULL.
        // If the same compiled statement is reused for another entity, a skipped parameter would
        // otherwise keep the earlier entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. For the INTEGER PRIMARY KEY AUTOINCREMENT column,
        // SQLite then assigns a fresh row id. A non-null id is written as given, so an insert with
        // an id already in use conflicts with the existing row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Int fields are always bound and widened to long without loss. Their columns are NOT
        // NULL, so these values can never be NULL in the table.
        stmt.bindLong(2, entity.getLeagueId());
        stmt.bindLong(3, entity.getSportType());
 
        // Strings bind only when non-null, so a null name is stored as SQL NULL rather than as
        // text. The read methods turn NULL back into a Java null.
        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(4, leagueName);
        }
 
        String enLeagueName = entity.getEnLeagueName();
        if (enLeagueName != null) {
            stmt.bindString(5, enLeagueName);
        }
 
        String tcLeagueName = entity.getTcLeagueName();
        if (tcLeagueName != null) {
            stmt.bindString(6, tcLeagueName);
        }
 
        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(7, leagueLogo);
        }
        // Worked example of the index mapping: matchId has ordinal 7, so it is bound to parameter
        // 8 and read back from cursor column offset+7, which is the indexed MATCH_ID column.
        stmt.bindLong(8, entity.getMatchId());
        stmt.bindLong(9, entity.getMatchTime());
        stmt.bindLong(10, entity.getHostTeamId());
 
        String hostTeamName = entity.getHostTeamName();
        if (hostTeamName != null) {
            stmt.bindString(11, hostTeamName);
        }
 
        String tcHostTeamName = entity.getTcHostTeamName();
        if (tcHostTeamName != null) {
            stmt.bindString(12, tcHostTeamName);
        }
 
        String hostTeamFullName = entity.getHostTeamFullName();
        if (hostTeamFullName != null) {
            stmt.bindString(13, hostTeamFullName);
        }
 
        String guestTeamFullName = entity.getGuestTeamFullName();
        if (guestTeamFullName != null) {
            stmt.bindString(14, guestTeamFullName);
        }
 
        String enHostTeamName = entity.getEnHostTeamName();
        if (enHostTeamName != null) {
            stmt.bindString(15, enHostTeamName);
        }
        // Guest team id has ordinal 15, so it goes to parameter 16. The binding order follows the
        // ordinals, not the grouping of host and guest fields by name.
        stmt.bindLong(16, entity.getGuestTeamId());
 
        String guestTeamName = entity.getGuestTeamName();
        if (guestTeamName != null) {
            stmt.bindString(17, guestTeamName);
        }
 
        String tcGuestTeamName = entity.getTcGuestTeamName();
        if (tcGuestTeamName != null) {
            stmt.bindString(18, tcGuestTeamName);
        }
 
        String enGuestTeamName = entity.getEnGuestTeamName();
        if (enGuestTeamName != null) {
            stmt.bindString(19, enGuestTeamName);
        }
        // Parameters 20 through 29 are a run of int fields, each bound directly because its column
        // is NOT NULL.
        stmt.bindLong(20, entity.getHostTeamScore());
        stmt.bindLong(21, entity.getGuestTeamScore());
        stmt.bindLong(22, entity.getHostHalfScore());
        stmt.bindLong(23, entity.getGuestHalfScore());
        stmt.bindLong(24, entity.getSeasonId());
        stmt.bindLong(25, entity.getLmtMode());
        stmt.bindLong(26, entity.getHasLive());
        stmt.bindLong(27, entity.getHasVid());
        stmt.bindLong(28, entity.getStatus());
        stmt.bindLong(29, entity.getStatusCode());
 
        String statusLable = entity.getStatusLable();
        if (statusLable != null) {
            stmt.bindString(30, statusLable);
        }
        // Long field bound with bindLong, so the full 64-bit value is kept.
        stmt.bindLong(31, entity.getTimePlayed());
 
        String leagueColor = entity.getLeagueColor();
        if (leagueColor != null) {
            stmt.bindString(32, leagueColor);
        }
 
        String leagueLevelColor = entity.getLeagueLevelColor();
        if (leagueLevelColor != null) {
            stmt.bindString(33, leagueLevelColor);
        }
 
        String hostTeamLogo = entity.getHostTeamLogo();
        if (hostTeamLogo != null) {
            stmt.bindString(34, hostTeamLogo);
        }
 
        String guestTeamLogo = entity.getGuestTeamLogo();
        if (guestTeamLogo != null) {
            stmt.bindString(35, guestTeamLogo);
        }
        // The two score end times are long fields and use parameters 36 and 37. The four int
        // flag-style fields that follow fill parameters 38 to 41.
        stmt.bindLong(36, entity.getHostTeamScoreEndTime());
        stmt.bindLong(37, entity.getGuestTeamScoreEndTime());
        stmt.bindLong(38, entity.getHasTips());
        stmt.bindLong(39, entity.getHasNews());
        stmt.bindLong(40, entity.getHasAnchor());
        stmt.bindLong(41, entity.getHasHot());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(42, fontColor);
        }
        // The two disk fields and groupId are ints for parameters 43 to 45. They are bound even
        // when zero, because zero is a valid stored value and not a substitute for NULL.
        stmt.bindLong(43, entity.getHostCurrentDisk());
        stmt.bindLong(44, entity.getGuestCurrentDisk());
        stmt.bindLong(45, entity.getGroupId());
 
        String gameScore = entity.getGameScore();
        if (gameScore != null) {
            stmt.bindString(46, gameScore);
        }
 
        String hostGameScore = entity.getHostGameScore();
        if (hostGameScore != null) {
            stmt.bindString(47, hostGameScore);
        }
 
        String guestGameScore = entity.getGuestGameScore();
        if (guestGameScore != null) {
            stmt.bindString(48, guestGameScore);
        }
        // Corner counts, side and peopleNum take parameters 49 to 52 and are always bound.
        stmt.bindLong(49, entity.getHostCorner());
        stmt.bindLong(50, entity.getGuestCorner());
        stmt.bindLong(51, entity.getSide());
        stmt.bindLong(52, entity.getPeopleNum());
 
        String round = entity.getRound();
        if (round != null) {
            stmt.bindString(53, round);
        }
        // Parameters 54 and 55 come from getters named with home and away, unlike the host and
        // guest names used elsewhere. Their column names follow the same home and away naming.
        stmt.bindLong(54, entity.getHomeTeamNormalScore());
        stmt.bindLong(55, entity.getAwayTeamNormalScore());
 
        String hostTeamRank = entity.getHostTeamRank();
        if (hostTeamRank != null) {
            stmt.bindString(56, hostTeamRank);
        }
 
        String guestTeamRank = entity.getGuestTeamRank();
        if (guestTeamRank != null) {
            stmt.bindString(57, guestTeamRank);
        }
        // Boolean fields become 1L or 0L, because SQLite has no boolean type. The read side turns
        // any non-zero value back into true.
        stmt.bindLong(58, entity.getHostTeamShow() ? 1L: 0L);
        stmt.bindLong(59, entity.getGuestTeamShow() ? 1L: 0L);
        // The float is widened to double for binding. The float-to-double-to-float round trip is
        // exact, so getFloat returns the original value.
        stmt.bindDouble(60, entity.getAsiaRate());
        stmt.bindLong(61, entity.getFocus());
        stmt.bindLong(62, entity.getLevel());
 
        String jcRound = entity.getJcRound();
        if (jcRound != null) {
            stmt.bindString(63, jcRound);
        }
 
        String anchorImg = entity.getAnchorImg();
        if (anchorImg != null) {
            stmt.bindString(64, anchorImg);
        }
 
        // Parameter 65 is the last one and matches the 65th column. A null anchorId leaves it NULL
        // because of the earlier clearBindings call.
        String anchorId = entity.getAnchorId();
        if (anchorId != null) {
            stmt.bindString(65, anchorId);
        }
    }

    /**
     * Overload for Android's raw SQLiteStatement, used when greenDAO binds directly to the
     * platform statement. Every index and null check must match the DatabaseStatement version
     * above. If they diverge, the same entity would be stored differently depending on which path
     * runs.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchListItemEntity entity) {
        // Same reset as in the other overload. Without it, a skipped null field could inherit a
        // value from the previous entity bound to this statement.
        stmt.clearBindings();
 
        // A null id stays NULL here too, so SQLite generates the key, and updateKeyAfterInsert
        // later copies it into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLeagueId());
        stmt.bindLong(3, entity.getSportType());
 
        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(4, leagueName);
        }
 
        String enLeagueName = entity.getEnLeagueName();
        if (enLeagueName != null) {
            stmt.bindString(5, enLeagueName);
        }
 
        String tcLeagueName = entity.getTcLeagueName();
        if (tcLeagueName != null) {
            stmt.bindString(6, tcLeagueName);
        }
 
        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(7, leagueLogo);
        }
        stmt.bindLong(8, entity.getMatchId());
        stmt.bindLong(9, entity.getMatchTime());
        stmt.bindLong(10, entity.getHostTeamId());
 
        String hostTeamName = entity.getHostTeamName();
        if (hostTeamName != null) {
            stmt.bindString(11, hostTeamName);
        }
 
        String tcHostTeamName = entity.getTcHostTeamName();
        if (tcHostTeamName != null) {
            stmt.bindString(12, tcHostTeamName);
        }
 
        String hostTeamFullName = entity.getHostTeamFullName();
        if (hostTeamFullName != null) {
            stmt.bindString(13, hostTeamFullName);
        }
 
        String guestTeamFullName = entity.getGuestTeamFullName();
        if (guestTeamFullName != null) {
            stmt.bindString(14, guestTeamFullName);
        }
 
        String enHostTeamName = entity.getEnHostTeamName();
        if (enHostTeamName != null) {
            stmt.bindString(15, enHostTeamName);
        }
        stmt.bindLong(16, entity.getGuestTeamId());
 
        String guestTeamName = entity.getGuestTeamName();
        if (guestTeamName != null) {
            stmt.bindString(17, guestTeamName);
        }
 
        String tcGuestTeamName = entity.getTcGuestTeamName();
        if (tcGuestTeamName != null) {
            stmt.bindString(18, tcGuestTeamName);
        }
 
        String enGuestTeamName = entity.getEnGuestTeamName();
        if (enGuestTeamName != null) {
            stmt.bindString(19, enGuestTeamName);
        }
        stmt.bindLong(20, entity.getHostTeamScore());
        stmt.bindLong(21, entity.getGuestTeamScore());
        stmt.bindLong(22, entity.getHostHalfScore());
        stmt.bindLong(23, entity.getGuestHalfScore());
        stmt.bindLong(24, entity.getSeasonId());
        stmt.bindLong(25, entity.getLmtMode());
        stmt.bindLong(26, entity.getHasLive());
        stmt.bindLong(27, entity.getHasVid());
        stmt.bindLong(28, entity.getStatus());
        stmt.bindLong(29, entity.getStatusCode());
 
        String statusLable = entity.getStatusLable();
        if (statusLable != null) {
            stmt.bindString(30, statusLable);
        }
        stmt.bindLong(31, entity.getTimePlayed());
 
        String leagueColor = entity.getLeagueColor();
        if (leagueColor != null) {
            stmt.bindString(32, leagueColor);
        }
 
        String leagueLevelColor = entity.getLeagueLevelColor();
        if (leagueLevelColor != null) {
            stmt.bindString(33, leagueLevelColor);
        }
 
        String hostTeamLogo = entity.getHostTeamLogo();
        if (hostTeamLogo != null) {
            stmt.bindString(34, hostTeamLogo);
        }
 
        String guestTeamLogo = entity.getGuestTeamLogo();
        if (guestTeamLogo != null) {
            stmt.bindString(35, guestTeamLogo);
        }
        stmt.bindLong(36, entity.getHostTeamScoreEndTime());
        stmt.bindLong(37, entity.getGuestTeamScoreEndTime());
        stmt.bindLong(38, entity.getHasTips());
        stmt.bindLong(39, entity.getHasNews());
        stmt.bindLong(40, entity.getHasAnchor());
        stmt.bindLong(41, entity.getHasHot());
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(42, fontColor);
        }
        stmt.bindLong(43, entity.getHostCurrentDisk());
        stmt.bindLong(44, entity.getGuestCurrentDisk());
        stmt.bindLong(45, entity.getGroupId());
 
        String gameScore = entity.getGameScore();
        if (gameScore != null) {
            stmt.bindString(46, gameScore);
        }
 
        String hostGameScore = entity.getHostGameScore();
        if (hostGameScore != null) {
            stmt.bindString(47, hostGameScore);
        }
 
        String guestGameScore = entity.getGuestGameScore();
        if (guestGameScore != null) {
            stmt.bindString(48, guestGameScore);
        }
        stmt.bindLong(49, entity.getHostCorner());
        stmt.bindLong(50, entity.getGuestCorner());
        stmt.bindLong(51, entity.getSide());
        stmt.bindLong(52, entity.getPeopleNum());
 
        String round = entity.getRound();
        if (round != null) {
            stmt.bindString(53, round);
        }
        stmt.bindLong(54, entity.getHomeTeamNormalScore());
        stmt.bindLong(55, entity.getAwayTeamNormalScore());
 
        String hostTeamRank = entity.getHostTeamRank();
        if (hostTeamRank != null) {
            stmt.bindString(56, hostTeamRank);
        }
 
        String guestTeamRank = entity.getGuestTeamRank();
        if (guestTeamRank != null) {
            stmt.bindString(57, guestTeamRank);
        }
        // Booleans are written as 1 or 0, matching the getShort != 0 reads.
        stmt.bindLong(58, entity.getHostTeamShow() ? 1L: 0L);
        stmt.bindLong(59, entity.getGuestTeamShow() ? 1L: 0L);
        // Float widened to double for the REAL column, as in the other overload.
        stmt.bindDouble(60, entity.getAsiaRate());
        stmt.bindLong(61, entity.getFocus());
        stmt.bindLong(62, entity.getLevel());
 
        String jcRound = entity.getJcRound();
        if (jcRound != null) {
            stmt.bindString(63, jcRound);
        }
 
        String anchorImg = entity.getAnchorImg();
        if (anchorImg != null) {
            stmt.bindString(64, anchorImg);
        }
 
        // The last nullable text column, at parameter 65, which is the same index as in the other
        // overload.
        String anchorId = entity.getAnchorId();
        if (anchorId != null) {
            stmt.bindString(65, anchorId);
        }
    }

    /**
     * Reads only the primary key from the row, starting at offset. greenDAO can use this to look
     * up an identity-scoped instance before building a full entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id column is checked for NULL first so that a missing key becomes a Java null.
        // Calling getLong on that column would not distinguish NULL from an id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, where offset is the index of this entity's first
     * column. With offset 0 the row holds only this table's columns. A larger offset lets the same
     * code read this entity's 65 columns when they start later in a wider row.
     */
    @Override
    public MatchListItemEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and must follow the ordinal order exactly. Nullable
        // columns (the key and all text columns) are checked with isNull first, while NOT NULL
        // primitive columns are read directly. Boolean columns use getShort != 0, and the REAL
        // column uses getFloat.
        MatchListItemEntity entity = new MatchListItemEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // leagueId
            cursor.getInt(offset + 2), // sportType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leagueName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enLeagueName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tcLeagueName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // leagueLogo
            cursor.getInt(offset + 7), // matchId
            cursor.getLong(offset + 8), // matchTime
            cursor.getInt(offset + 9), // hostTeamId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hostTeamName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tcHostTeamName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hostTeamFullName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // guestTeamFullName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // enHostTeamName
            cursor.getInt(offset + 15), // guestTeamId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // guestTeamName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tcGuestTeamName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // enGuestTeamName
            cursor.getInt(offset + 19), // hostTeamScore
            cursor.getInt(offset + 20), // guestTeamScore
            cursor.getInt(offset + 21), // hostHalfScore
            cursor.getInt(offset + 22), // guestHalfScore
            cursor.getInt(offset + 23), // seasonId
            cursor.getInt(offset + 24), // lmtMode
            cursor.getInt(offset + 25), // hasLive
            cursor.getInt(offset + 26), // hasVid
            cursor.getInt(offset + 27), // status
            cursor.getInt(offset + 28), // statusCode
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // statusLable
            cursor.getLong(offset + 30), // timePlayed
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // leagueColor
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // leagueLevelColor
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // hostTeamLogo
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // guestTeamLogo
            cursor.getLong(offset + 35), // hostTeamScoreEndTime
            cursor.getLong(offset + 36), // guestTeamScoreEndTime
            cursor.getInt(offset + 37), // hasTips
            cursor.getInt(offset + 38), // hasNews
            cursor.getInt(offset + 39), // hasAnchor
            cursor.getInt(offset + 40), // hasHot
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // fontColor
            cursor.getInt(offset + 42), // hostCurrentDisk
            cursor.getInt(offset + 43), // guestCurrentDisk
            cursor.getInt(offset + 44), // groupId
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // gameScore
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // hostGameScore
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // guestGameScore
            cursor.getInt(offset + 48), // hostCorner
            cursor.getInt(offset + 49), // guestCorner
            cursor.getInt(offset + 50), // side
            cursor.getInt(offset + 51), // peopleNum
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // round
            cursor.getInt(offset + 53), // homeTeamNormalScore
            cursor.getInt(offset + 54), // awayTeamNormalScore
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // hostTeamRank
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // guestTeamRank
            cursor.getShort(offset + 57) != 0, // hostTeamShow
            cursor.getShort(offset + 58) != 0, // guestTeamShow
            cursor.getFloat(offset + 59), // asiaRate
            cursor.getInt(offset + 60), // focus
            cursor.getInt(offset + 61), // level
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // jcRound
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // anchorImg
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64) // anchorId
        );
        // The returned object is a fresh instance. Attaching it to an identity scope or cache is
        // left to the AbstractDao code that calls this method.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, using the same offset rule and
     * column order as the constructor-based read. Every field is overwritten, including the id, so
     * no value from the old state survives.
     */
    @Override
    public void readEntity(Cursor cursor, MatchListItemEntity entity, int offset) {
        // The id is set first and may become null when the _id column is NULL. That would make
        // hasKey return false for this object afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive setters read their NOT NULL columns directly, with no null check, in the same
        // offsets as the constructor arguments.
        entity.setLeagueId(cursor.getInt(offset + 1));
        entity.setSportType(cursor.getInt(offset + 2));
        entity.setLeagueName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnLeagueName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTcLeagueName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLeagueLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatchId(cursor.getInt(offset + 7));
        entity.setMatchTime(cursor.getLong(offset + 8));
        entity.setHostTeamId(cursor.getInt(offset + 9));
        entity.setHostTeamName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTcHostTeamName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHostTeamFullName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGuestTeamFullName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEnHostTeamName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGuestTeamId(cursor.getInt(offset + 15));
        entity.setGuestTeamName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTcGuestTeamName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEnGuestTeamName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHostTeamScore(cursor.getInt(offset + 19));
        entity.setGuestTeamScore(cursor.getInt(offset + 20));
        entity.setHostHalfScore(cursor.getInt(offset + 21));
        entity.setGuestHalfScore(cursor.getInt(offset + 22));
        entity.setSeasonId(cursor.getInt(offset + 23));
        entity.setLmtMode(cursor.getInt(offset + 24));
        entity.setHasLive(cursor.getInt(offset + 25));
        entity.setHasVid(cursor.getInt(offset + 26));
        entity.setStatus(cursor.getInt(offset + 27));
        entity.setStatusCode(cursor.getInt(offset + 28));
        entity.setStatusLable(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTimePlayed(cursor.getLong(offset + 30));
        entity.setLeagueColor(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLeagueLevelColor(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHostTeamLogo(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setGuestTeamLogo(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHostTeamScoreEndTime(cursor.getLong(offset + 35));
        entity.setGuestTeamScoreEndTime(cursor.getLong(offset + 36));
        entity.setHasTips(cursor.getInt(offset + 37));
        entity.setHasNews(cursor.getInt(offset + 38));
        entity.setHasAnchor(cursor.getInt(offset + 39));
        entity.setHasHot(cursor.getInt(offset + 40));
        entity.setFontColor(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setHostCurrentDisk(cursor.getInt(offset + 42));
        entity.setGuestCurrentDisk(cursor.getInt(offset + 43));
        entity.setGroupId(cursor.getInt(offset + 44));
        entity.setGameScore(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setHostGameScore(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setGuestGameScore(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setHostCorner(cursor.getInt(offset + 48));
        entity.setGuestCorner(cursor.getInt(offset + 49));
        entity.setSide(cursor.getInt(offset + 50));
        entity.setPeopleNum(cursor.getInt(offset + 51));
        entity.setRound(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setHomeTeamNormalScore(cursor.getInt(offset + 53));
        entity.setAwayTeamNormalScore(cursor.getInt(offset + 54));
        entity.setHostTeamRank(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setGuestTeamRank(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // Boolean fields are restored from the 0 or 1 stored by bindValues. Any non-zero value
        // counts as true.
        entity.setHostTeamShow(cursor.getShort(offset + 57) != 0);
        entity.setGuestTeamShow(cursor.getShort(offset + 58) != 0);
        // REAL column read as float, which reverses the bindDouble widening in bindValues.
        entity.setAsiaRate(cursor.getFloat(offset + 59));
        entity.setFocus(cursor.getInt(offset + 60));
        entity.setLevel(cursor.getInt(offset + 61));
        entity.setJcRound(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setAnchorImg(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        // Offset 64 is the final column. A new property must be added here, in the constructor
        // call, in both bind methods and in createTable at the same position.
        entity.setAnchorId(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
     }
    
    /**
     * Called after an INSERT with the row id that SQLite returned. The id is written into the
     * entity so that later updates and deletes through this DAO can find the row by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MatchListItemEntity entity, long rowId) {
        // The id is overwritten even if the entity already had one. When the entity's id was bound
        // explicitly, the row id SQLite reports for an INTEGER PRIMARY KEY column is that same
        // value.
        entity.setId(rowId);
        // The primitive row id is auto-boxed to Long. For example, a returned row id of 42 becomes
        // 42L on the entity and is also the key AbstractDao receives.
        return rowId;
    }
    
    /**
     * Returns the entity's current key, or null when there is no entity or the entity has not been
     * assigned an id.
     */
    @Override
    public Long getKey(MatchListItemEntity entity) {
        // A null entity yields a null key instead of throwing, so callers can pass an absent
        // entity and test the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity carries an id, which is the case after an insert or after an id
     * was set explicitly. An entity without an id has no row that an UPDATE or DELETE by key could
     * target.
     */
    @Override
    public boolean hasKey(MatchListItemEntity entity) {
        // Only a null id counts as missing. An id of 0 or a negative id still counts as a key.
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that rows of this table may be changed with UPDATE statements, keyed by
     * the _id value that getKey returns.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // A constant true: entities of this type are always updateable.
        return true;
    }
    
}

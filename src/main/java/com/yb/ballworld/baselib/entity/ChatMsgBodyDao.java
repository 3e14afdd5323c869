/*
 * Moves ChatMsgBody messages between SQLite and objects over sixteen columns, with the nullable
 * Long id as key. createTable and dropTable manage CHAT_MSG_BODY, the two bindValues overloads
 * fill insert and update statements, and readEntity and readKey rebuild objects from cursor rows.
 * Every method walks the columns in one fixed order, so property ordinal n is bind index n + 1 and
 * cursor column offset + n; a column that is added or moved must change in all of them together.
 * String fields map to nullable TEXT columns, while msgType, status and sendTime are primitives
 * and map to NOT NULL INTEGER columns.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the stored columns of ChatMsgBody to its SQLite table, keyed by the Long _id column.
 */
public class ChatMsgBodyDao extends AbstractDao<ChatMsgBody, Long> {

    public static final String TABLENAME = "CHAT_MSG_BODY";

    /**
     * Properties of entity ChatMsgBody.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; for example, MsgType has ordinal 5, is bound at index 6
         * and is read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(4, String.class, "headUrl", false, "HEAD_URL");
        /**
         * int.class rather than Integer: the field cannot be null, which is why its column is
         * declared NOT NULL.
         */
        public final static Property MsgType = new Property(5, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property MsgUid = new Property(7, String.class, "msgUid", false, "MSG_UID");
        public final static Property FromAccount = new Property(8, String.class, "fromAccount", false, "FROM_ACCOUNT");
        public final static Property FontColor = new Property(9, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Identity = new Property(11, String.class, "identity", false, "IDENTITY");
        public final static Property UserLevel = new Property(12, String.class, "userLevel", false, "USER_LEVEL");
        /**
         * sendTime is a long and fills a NOT NULL INTEGER column; SQLite integers are 64-bit, so a
         * long fits without loss.
         */
        public final static Property SendTime = new Property(13, long.class, "sendTime", false, "SEND_TIME");
        public final static Property LinkUserId = new Property(14, String.class, "linkUserId", false, "LINK_USER_ID");
        public final static Property LinkNickName = new Property(15, String.class, "linkNickName", false, "LINK_NICK_NAME");
    }

    public ChatMsgBodyDao(DaoConfig config) {
        super(config);
    }

    public ChatMsgBodyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; AUTOINCREMENT keeps the ids of
        // deleted messages from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_BODY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" TEXT ," + // 1: sessionId
                "\"USER_ID\" TEXT ," + // 2: userId
                "\"NICK_NAME\" TEXT ," + // 3: nickName
                "\"HEAD_URL\" TEXT ," + // 4: headUrl
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 5: msgType
                "\"CONTENT\" TEXT ," + // 6: content
                "\"MSG_UID\" TEXT ," + // 7: msgUid
                "\"FROM_ACCOUNT\" TEXT ," + // 8: fromAccount
                "\"FONT_COLOR\" TEXT ," + // 9: fontColor
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"IDENTITY\" TEXT ," + // 11: identity
                "\"USER_LEVEL\" TEXT ," + // 12: userLevel
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 13: sendTime
                "\"LINK_USER_ID\" TEXT ," + // 14: linkUserId
                "\"LINK_NICK_NAME\" TEXT);"); // 15: linkNickName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_BODY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgBody entity) {
        // Clears the previous entity's values first, because the nullable fields below are bound
        // only when non-null, and any unbound parameter must go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // With a null id, _id is bound as NULL and SQLite assigns the next id on insert;
        // updateKeyAfterInsert then stores it.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }
        // Bound without a null check because msgType is an int property, which keeps the NOT NULL
        // constraint on MSG_TYPE satisfied.
        stmt.bindLong(6, entity.getMsgType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String msgUid = entity.getMsgUid();
        if (msgUid != null) {
            stmt.bindString(8, msgUid);
        }

        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(9, fromAccount);
        }

        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(10, fontColor);
        }
        // status is bound the same way as msgType, always at index 11, one past its ordinal 10.
        stmt.bindLong(11, entity.getStatus());

        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(12, identity);
        }

        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(13, userLevel);
        }
        // sendTime is a long, bound as a 64-bit integer at index 14.
        stmt.bindLong(14, entity.getSendTime());

        String linkUserId = entity.getLinkUserId();
        if (linkUserId != null) {
            stmt.bindString(15, linkUserId);
        }

        String linkNickName = entity.getLinkNickName();
        if (linkNickName != null) {
            // Index 16 is the last parameter, for ordinal 15.
            stmt.bindString(16, linkNickName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgBody entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // the two must change together so that both write the same columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }
        // The three primitive fields are bound unconditionally here as well, at indexes 6, 11 and
        // 14.
        stmt.bindLong(6, entity.getMsgType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String msgUid = entity.getMsgUid();
        if (msgUid != null) {
            stmt.bindString(8, msgUid);
        }

        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(9, fromAccount);
        }

        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(10, fontColor);
        }
        stmt.bindLong(11, entity.getStatus());

        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(12, identity);
        }

        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(13, userLevel);
        }
        stmt.bindLong(14, entity.getSendTime());

        String linkUserId = entity.getLinkUserId();
        if (linkUserId != null) {
            stmt.bindString(15, linkUserId);
        }

        String linkNickName = entity.getLinkNickName();
        if (linkNickName != null) {
            stmt.bindString(16, linkNickName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMsgBody readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. String columns go through isNull so that NULL becomes
        // null, while the three primitive columns are read directly. With offset 4, for instance
        // when four other columns come first in a joined cursor, msgType is read from column 9 and
        // sendTime from column 17.
        return new ChatMsgBody( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headUrl
            cursor.getInt(offset + 5), // msgType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgUid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromAccount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fontColor
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // identity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userLevel
            cursor.getLong(offset + 13), // sendTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // linkUserId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // linkNickName
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsgBody entity, int offset) {
        // Refreshes an existing object field by field from the same columns the constructor path
        // uses, so the caller's object is updated rather than replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Primitive setters are passed the cursor value directly, with no null branch.
        entity.setMsgType(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFromAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFontColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setIdentity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserLevel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // sendTime is read back with getLong, matching its 64-bit bind.
        entity.setSendTime(cursor.getLong(offset + 13));
        entity.setLinkUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLinkNickName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgBody entity, long rowId) {
        // rowId is the value SQLite gave _id; storing it lets later update and delete calls
        // address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMsgBody entity) {
        // Returns null both for a null entity and for a message not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatMsgBody entity) {
        // True once an id is set; the entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the DAO to change entities it is handed, as updateKeyAfterInsert
        // and the in-place readEntity do.
        return true;
    }
}

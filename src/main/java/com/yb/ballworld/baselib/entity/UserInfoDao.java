/*
 * Converts UserInfo objects to and from rows of the USER_INFO table for greenDAO's AbstractDao,
 * which calls these hooks when saving, loading and looking up by key. The 33 columns are described
 * four times (the Properties ordinals, the column list in createTable, the 1-based positions in
 * bindValues and the cursor offsets in readEntity), and all four must stay in the same order.
 * Nullable fields are skipped when null, while the four primitive int fields are always bound and
 * always read. The key is the uid, which also serves as SQLite's row id.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserInfo to its SQLite table, keyed by the user id.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out by hand instead of using this
     * constant.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uid is the only primary-key property, and because its ordinal is 0, readKey and
         * readEntity find it at the cursor offset itself.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Ticket = new Property(3, String.class, "ticket", false, "TICKET");
        public final static Property CreateTs = new Property(4, String.class, "createTs", false, "CREATE_TS");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property NickName = new Property(7, String.class, "nickName", false, "NICK_NAME");
        public final static Property TrueName = new Property(8, String.class, "trueName", false, "TRUE_NAME");
        public final static Property Img = new Property(9, String.class, "img", false, "IMG");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Birthday = new Property(11, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Sex = new Property(12, String.class, "sex", false, "SEX");
        public final static Property CertId = new Property(13, String.class, "certId", false, "CERT_ID");
        public final static Property UpdateTs = new Property(14, String.class, "updateTs", false, "UPDATE_TS");
        public final static Property UserLevel = new Property(15, String.class, "userLevel", false, "USER_LEVEL");
        public final static Property LockStatus = new Property(16, String.class, "lockStatus", false, "LOCK_STATUS");
        public final static Property LastLoginTs = new Property(17, String.class, "lastLoginTs", false, "LAST_LOGIN_TS");
        public final static Property LoginAddress = new Property(18, String.class, "loginAddress", false, "LOGIN_ADDRESS");
        public final static Property ModifyPwd = new Property(19, String.class, "modifyPwd", false, "MODIFY_PWD");
        /**
         * The only Boolean property; its column is an INTEGER that holds 1 or 0, or NULL when the
         * value is null.
         */
        public final static Property IsNotify = new Property(20, Boolean.class, "isNotify", false, "IS_NOTIFY");
        public final static Property AreaNo = new Property(21, String.class, "areaNo", false, "AREA_NO");
        public final static Property BindThirdsStr = new Property(22, String.class, "bindThirdsStr", false, "BIND_THIRDS_STR");
        /**
         * CertFlag, IntegralAmount, Amount and IsNewUser are typed int, not Integer, so they never
         * hold null; createTable declares their columns NOT NULL to match.
         */
        public final static Property CertFlag = new Property(23, int.class, "certFlag", false, "CERT_FLAG");
        public final static Property PersonalDesc = new Property(24, String.class, "personalDesc", false, "PERSONAL_DESC");
        public final static Property RyToken = new Property(25, String.class, "ryToken", false, "RY_TOKEN");
        public final static Property IntegralAmount = new Property(26, int.class, "integralAmount", false, "INTEGRAL_AMOUNT");
        public final static Property Amount = new Property(27, int.class, "amount", false, "AMOUNT");
        public final static Property Balance = new Property(28, String.class, "balance", false, "BALANCE");
        public final static Property IsRes = new Property(29, String.class, "isRes", false, "IS_RES");
        public final static Property InviteUrl = new Property(30, String.class, "inviteUrl", false, "INVITE_URL");
        public final static Property IsNewUser = new Property(31, int.class, "isNewUser", false, "IS_NEW_USER");
        /**
         * The last ordinal is 32, so a full row spans cursor columns offset through offset + 32
         * and bind positions 1 through 33.
         */
        public final static Property ChannelType = new Property(32, String.class, "channelType", false, "CHANNEL_TYPE");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists adds IF NOT EXISTS, which turns a repeat call on an existing table
        // into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's row id: a row
        // inserted with no uid gets one more than the current largest id, and the id of a deleted
        // top row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"USER_NAME\" TEXT ," + // 1: userName
                "\"TOKEN\" TEXT ," + // 2: token
                "\"TICKET\" TEXT ," + // 3: ticket
                "\"CREATE_TS\" TEXT ," + // 4: createTs
                "\"MOBILE\" TEXT ," + // 5: mobile
                "\"EMAIL\" TEXT ," + // 6: email
                "\"NICK_NAME\" TEXT ," + // 7: nickName
                "\"TRUE_NAME\" TEXT ," + // 8: trueName
                "\"IMG\" TEXT ," + // 9: img
                "\"STATUS\" TEXT ," + // 10: status
                "\"BIRTHDAY\" TEXT ," + // 11: birthday
                "\"SEX\" TEXT ," + // 12: sex
                "\"CERT_ID\" TEXT ," + // 13: certId
                "\"UPDATE_TS\" TEXT ," + // 14: updateTs
                "\"USER_LEVEL\" TEXT ," + // 15: userLevel
                "\"LOCK_STATUS\" TEXT ," + // 16: lockStatus
                "\"LAST_LOGIN_TS\" TEXT ," + // 17: lastLoginTs
                "\"LOGIN_ADDRESS\" TEXT ," + // 18: loginAddress
                "\"MODIFY_PWD\" TEXT ," + // 19: modifyPwd
                "\"IS_NOTIFY\" INTEGER ," + // 20: isNotify
                "\"AREA_NO\" TEXT ," + // 21: areaNo
                "\"BIND_THIRDS_STR\" TEXT ," + // 22: bindThirdsStr
                "\"CERT_FLAG\" INTEGER NOT NULL ," + // 23: certFlag
                "\"PERSONAL_DESC\" TEXT ," + // 24: personalDesc
                "\"RY_TOKEN\" TEXT ," + // 25: ryToken
                "\"INTEGRAL_AMOUNT\" INTEGER NOT NULL ," + // 26: integralAmount
                "\"AMOUNT\" INTEGER NOT NULL ," + // 27: amount
                "\"BALANCE\" TEXT ," + // 28: balance
                "\"IS_RES\" TEXT ," + // 29: isRes
                "\"INVITE_URL\" TEXT ," + // 30: inviteUrl
                "\"IS_NEW_USER\" INTEGER NOT NULL ," + // 31: isNewUser
                "\"CHANNEL_TYPE\" TEXT);"); // 32: channelType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent; passing true makes
        // that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Bindings persist on a reused statement, so they are cleared first; each nullable field
        // below is bound only when non-null, and the clearing is what makes a skipped field NULL
        // instead of the last entity's value.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            // Leaving uid unbound when it is null lets SQLite choose the key, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(4, ticket);
        }

        String createTs = entity.getCreateTs();
        if (createTs != null) {
            stmt.bindString(5, createTs);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }

        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(9, trueName);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(13, sex);
        }

        String certId = entity.getCertId();
        if (certId != null) {
            stmt.bindString(14, certId);
        }

        String updateTs = entity.getUpdateTs();
        if (updateTs != null) {
            stmt.bindString(15, updateTs);
        }

        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(16, userLevel);
        }

        String lockStatus = entity.getLockStatus();
        if (lockStatus != null) {
            stmt.bindString(17, lockStatus);
        }

        String lastLoginTs = entity.getLastLoginTs();
        if (lastLoginTs != null) {
            stmt.bindString(18, lastLoginTs);
        }

        String loginAddress = entity.getLoginAddress();
        if (loginAddress != null) {
            stmt.bindString(19, loginAddress);
        }

        String modifyPwd = entity.getModifyPwd();
        if (modifyPwd != null) {
            stmt.bindString(20, modifyPwd);
        }

        Boolean isNotify = entity.getIsNotify();
        if (isNotify != null) {
            // The Boolean is stored as a number (true binds 1L, false binds 0L); a null isNotify
            // is skipped and stays NULL, which readEntity turns back into null.
            stmt.bindLong(21, isNotify ? 1L: 0L);
        }

        String areaNo = entity.getAreaNo();
        if (areaNo != null) {
            stmt.bindString(22, areaNo);
        }

        String bindThirdsStr = entity.getBindThirdsStr();
        if (bindThirdsStr != null) {
            stmt.bindString(23, bindThirdsStr);
        }
        // Bound without a null check because certFlag is a primitive int and its column is NOT
        // NULL.
        stmt.bindLong(24, entity.getCertFlag());

        String personalDesc = entity.getPersonalDesc();
        if (personalDesc != null) {
            stmt.bindString(25, personalDesc);
        }

        String ryToken = entity.getRyToken();
        if (ryToken != null) {
            stmt.bindString(26, ryToken);
        }
        // Both amounts are primitive ints bound unconditionally to match their NOT NULL columns;
        // an amount of 0 is stored as 0, never as NULL.
        stmt.bindLong(27, entity.getIntegralAmount());
        stmt.bindLong(28, entity.getAmount());

        // The BALANCE column is filled from getRawBalance, while readEntity returns the stored
        // text through the balance constructor argument or setBalance, so both sides of UserInfo's
        // balance handling take part in this round trip.
        String balance = entity.getRawBalance();
        if (balance != null) {
            stmt.bindString(29, balance);
        }

        String isRes = entity.getIsRes();
        if (isRes != null) {
            stmt.bindString(30, isRes);
        }

        String inviteUrl = entity.getInviteUrl();
        if (inviteUrl != null) {
            stmt.bindString(31, inviteUrl);
        }
        // Like the other int fields, isNewUser is always bound; position 32 follows inviteUrl at
        // position 31.
        stmt.bindLong(32, entity.getIsNewUser());

        String channelType = entity.getChannelType();
        if (channelType != null) {
            // Position 33 is the last one and lines up with CHANNEL_TYPE, the 33rd column in
            // createTable.
            stmt.bindString(33, channelType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement, with the
        // same 33 positions, the same null skipping and the same unconditional int binds, so every
        // edit must be made in both places.
        stmt.clearBindings();

        // A null uid stays unbound here too, letting SQLite pick the key.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(4, ticket);
        }

        String createTs = entity.getCreateTs();
        if (createTs != null) {
            stmt.bindString(5, createTs);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }

        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(9, trueName);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(10, img);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(13, sex);
        }

        String certId = entity.getCertId();
        if (certId != null) {
            stmt.bindString(14, certId);
        }

        String updateTs = entity.getUpdateTs();
        if (updateTs != null) {
            stmt.bindString(15, updateTs);
        }

        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(16, userLevel);
        }

        String lockStatus = entity.getLockStatus();
        if (lockStatus != null) {
            stmt.bindString(17, lockStatus);
        }

        String lastLoginTs = entity.getLastLoginTs();
        if (lastLoginTs != null) {
            stmt.bindString(18, lastLoginTs);
        }

        String loginAddress = entity.getLoginAddress();
        if (loginAddress != null) {
            stmt.bindString(19, loginAddress);
        }

        String modifyPwd = entity.getModifyPwd();
        if (modifyPwd != null) {
            stmt.bindString(20, modifyPwd);
        }

        Boolean isNotify = entity.getIsNotify();
        if (isNotify != null) {
            stmt.bindLong(21, isNotify ? 1L: 0L);
        }

        String areaNo = entity.getAreaNo();
        if (areaNo != null) {
            stmt.bindString(22, areaNo);
        }

        String bindThirdsStr = entity.getBindThirdsStr();
        if (bindThirdsStr != null) {
            stmt.bindString(23, bindThirdsStr);
        }
        stmt.bindLong(24, entity.getCertFlag());

        String personalDesc = entity.getPersonalDesc();
        if (personalDesc != null) {
            stmt.bindString(25, personalDesc);
        }

        String ryToken = entity.getRyToken();
        if (ryToken != null) {
            stmt.bindString(26, ryToken);
        }
        stmt.bindLong(27, entity.getIntegralAmount());
        stmt.bindLong(28, entity.getAmount());

        // getRawBalance is used here as well, so both overloads store the same text in BALANCE.
        String balance = entity.getRawBalance();
        if (balance != null) {
            stmt.bindString(29, balance);
        }

        String isRes = entity.getIsRes();
        if (isRes != null) {
            stmt.bindString(30, isRes);
        }

        String inviteUrl = entity.getInviteUrl();
        if (inviteUrl != null) {
            stmt.bindString(31, inviteUrl);
        }
        // This overload keeps the same position for isNewUser, between inviteUrl at 31 and
        // channelType at 33.
        stmt.bindLong(32, entity.getIsNewUser());

        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(33, channelType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the uid from the first column of this entity's block; checking isNull first keeps
        // a NULL key as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh UserInfo from the 33 columns starting at offset, in constructor argument
        // order. Nullable columns are checked with isNull so that NULL becomes null. isNotify is
        // read as a short and compared with 0, so 1 gives true, 0 gives false and NULL gives null.
        // The four NOT NULL int columns are read with getInt directly.
        return new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ticket
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTs
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // trueName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // img
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // birthday
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sex
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // certId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updateTs
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userLevel
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lockStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastLoginTs
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // loginAddress
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // modifyPwd
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isNotify
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // areaNo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // bindThirdsStr
            cursor.getInt(offset + 23), // certFlag
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // personalDesc
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ryToken
            cursor.getInt(offset + 26), // integralAmount
            cursor.getInt(offset + 27), // amount
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // balance
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // isRes
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // inviteUrl
            cursor.getInt(offset + 31), // isNewUser
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // channelType
        );
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing object in place, overwriting all 33 fields in the same column
        // order as the constructor path, so nothing from its old state survives.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTicket(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTs(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTrueName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirthday(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSex(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCertId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdateTs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserLevel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLockStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastLoginTs(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLoginAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setModifyPwd(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Decoded the same way as in the constructor path: any non-zero stored value gives true,
        // so 1 maps to true and 0 to false.
        entity.setIsNotify(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setAreaNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBindThirdsStr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // These NOT NULL int columns skip the isNull check; the schema guarantees a value, and the
        // int property could not hold null anyway.
        entity.setCertFlag(cursor.getInt(offset + 23));
        entity.setPersonalDesc(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRyToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIntegralAmount(cursor.getInt(offset + 26));
        entity.setAmount(cursor.getInt(offset + 27));
        // The stored balance text goes back through setBalance, while bindValues wrote it from
        // getRawBalance.
        entity.setBalance(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsRes(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInviteUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsNewUser(cursor.getInt(offset + 31));
        entity.setChannelType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is the uid, either the one bound on insert or the one SQLite picked for a null
        // uid; setting it here lets getKey, updates and deletes find the row.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Dereferences entity without a check, so a null argument throws; true only means a uid is
        // set, not that a row with that uid exists.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; each column has a setter, and the in-place readEntity and
        // updateKeyAfterInsert rely on those setters.
        return true;
    }
}

/*
 * Gives static access to the DAOs of the database session held by the DaoManager singleton and
 * builds the app's local storage on them: user records, a keyword search history with use counts,
 * per-room chat blacklist entries, and CMS tab visibility. No field caches a DAO, so every call
 * goes through DaoManager.getInstance().getSession(), and the session must exist before any method
 * here runs. Later methods call the getters at the top rather than the session directly. The
 * search history is deleted by key using the keyword itself, and adding a keyword rewrites its row
 * with an updated count.
 */
package com.yb.ballworld.baselib.repository;

import android.text.TextUtils;

import com.yb.ballworld.baselib.data.CmsTab;
import com.yb.ballworld.baselib.data.SearchHistoryInfo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.ChatBlackBean;
import com.yb.ballworld.baselib.entity.ChatBlackBeanDao;
import com.yb.ballworld.baselib.entity.ChatMsgBodyDao;
import com.yb.ballworld.baselib.entity.CmsTabDao;
import com.yb.ballworld.baselib.entity.FollowedEntityDao;
import com.yb.ballworld.baselib.entity.MatchExtendsEntityDao;
import com.yb.ballworld.baselib.entity.MatchListItemEntityDao;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntityDao;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntityDao;
import com.yb.ballworld.baselib.entity.SearchHistoryInfoDao;
import com.yb.ballworld.baselib.entity.UserInfoDao;
import com.yb.ballworld.baselib.manager.DaoManager;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.List;

public class DaoRepository {
    public static UserInfoDao getUserDao() {
        return DaoManager.getInstance().getSession().getUserInfoDao();
    }

    public static ChatBlackBeanDao getChatBlackDao() {
        return DaoManager.getInstance().getSession().getChatBlackBeanDao();
    }

    public static ChatMsgBodyDao getMessageDao() {
        return DaoManager.getInstance().getSession().getChatMsgBodyDao();
    }

    public static CmsTabDao getInforTab() {
        return DaoManager.getInstance().getSession().getCmsTabDao();
    }

    public static FollowedEntityDao getFollowedEntityDao() {
        return DaoManager.getInstance().getSession().getFollowedEntityDao();
    }

    public static MatchStaticInfoEntityDao getMatchStaticInfoEntityDao() {
        return DaoManager.getInstance().getSession().getMatchStaticInfoEntityDao();
    }

    public static MatchExtendsEntityDao getMatchExtendsEntityDao() {
        return DaoManager.getInstance().getSession().getMatchExtendsEntityDao();
    }

    public static MatchPeriodAndStatsEntityDao getMatchPeriodAndStatsEntityDao() {
        return DaoManager.getInstance().getSession().getMatchPeriodAndStatsEntityDao();
    }

    public static MatchListItemEntityDao getMatchListItemEntityDao() {
        return DaoManager.getInstance().getSession().getMatchListItemEntityDao();
    }

    //====================用户初始化===================================================

    /**
     * 添加或更新用户信息
     *
     * @param user
     */
    public static void addUser(UserInfo user) {
        // insertOrReplace overwrites a row with the same key, so saving the same user again
        // updates the row instead of adding a second one.
        getUserDao().insertOrReplace(user);
    }


    //==============搜索历史缓存===================================================

    public static SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return DaoManager.getInstance().getSession().getSearchHistoryInfoDao();
    }

    /**
     * 添加或更新信息
     */
    public static void addSearchHistoryInfo(SearchHistoryInfo searchHistory) {
        // TextUtils.isEmpty treats null as empty, so a null keyword returns here before trim()
        // could throw. Whitespace-only keywords such as "  " are not stored either.
        if (TextUtils.isEmpty(searchHistory.keyword) || searchHistory.keyword.trim().isEmpty()) {
            return;
        }
        // The stored entry's count is carried forward: a keyword stored with count 3 is saved with
        // 4, and a new keyword starts at 1. The lookup uses the untrimmed keyword, so "abc " and
        // "abc" are looked up separately.
        SearchHistoryInfo info = querySearchHistory(searchHistory.keyword);
        if (info != null) {
            searchHistory.count = info.getCount() + 1;
        } else {
            searchHistory.count = 1;
        }

        // The caller's object is written, so every field other than count, such as the latest
        // search date, comes from it and not from the stored row.
        getSearchHistoryInfoDao().insertOrReplace(searchHistory);
    }

    /**
     * 按关键字查询搜索历史
     *
     * @return SearchHistoryInfo
     */
    public static SearchHistoryInfo querySearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return null;
        // Returns null for an empty keyword or when no row has this keyword.
        return getSearchHistoryInfoDao().queryBuilder().where(SearchHistoryInfoDao.Properties.Keyword.eq(keyword)).unique();
    }

    /**
     * 删除某keyword
     *
     * @param keyword
     */
    public static void deleteSearchHistory(String keyword) {
        getSearchHistoryInfoDao().deleteByKey(keyword);
    }

    /**
     * 查询 所有历史记录 limit()控制条数
     *
     * @return
     */
    public static List<SearchHistoryInfo> getAllSearchHistoryByDate() {
        // Default is newest first, at most 10 entries.
        return getAllSearchHistoryByDate(0, 10);
    }

    public static List<SearchHistoryInfo> getAllSearchHistoryByDate(int mode, int limit) {
        // Mode 1 sorts oldest first by LatestSearchDate. Mode 0 and any other value sort newest
        // first. limit caps how many rows come back.
        if (mode == 0) {
            return getSearchHistoryInfoDao().queryBuilder()
                    .orderDesc(SearchHistoryInfoDao.Properties.LatestSearchDate)
                    .limit(limit)
                    .list();
        } else if (mode == 1) {
            return getSearchHistoryInfoDao().queryBuilder()
                    .orderAsc(SearchHistoryInfoDao.Properties.LatestSearchDate)
                    .limit(limit)
                    .list();
        } else {
            return getSearchHistoryInfoDao().queryBuilder()
                    .orderDesc(SearchHistoryInfoDao.Properties.LatestSearchDate)
                    .limit(limit)
                    .list();
        }
    }

    /**
     * 按照搜索热度 排序
     *
     * @return
     */
    public static List<SearchHistoryInfo> getAllSearchHistoryByFrequency() {
        return getAllSearchHistoryByFrequency(0);
    }

    public static List<SearchHistoryInfo> getAllSearchHistoryByFrequency(int mode) {
        // Same mode rule applied to Count: 1 gives least-searched first, and any other value gives
        // most-searched first. No limit is applied, so the whole table is returned.
        if (mode == 0) {
            return getSearchHistoryInfoDao().queryBuilder()
                    .orderDesc(SearchHistoryInfoDao.Properties.Count)
                    .list();
        } else if (mode == 1) {
            return getSearchHistoryInfoDao().queryBuilder()
                    .orderAsc(SearchHistoryInfoDao.Properties.Count)
                    .list();
        } else {
            return getSearchHistoryInfoDao().queryBuilder()
                    .orderDesc(SearchHistoryInfoDao.Properties.Count)
                    .list();
        }
    }

    /**
     * 清除表
     */
    public static void clearSearchHistoryInfos() {
        // Removes every search history row, whatever its keyword.
        getSearchHistoryInfoDao().deleteAll();
    }

    /**
     * 添加黑名单
     *
     * @param otherUid 对方用户id
     * @param roomId   聊天室id
     */
    public static void addBlack(String otherUid, String roomId) {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Nothing is stored when no user is logged in. Otherwise the current uid, turned into a
        // string, becomes the entry's owner.
        if (userInfo == null) {
            return;
        }

        ChatBlackBean blackBean = new ChatBlackBean();
        blackBean.setOtherId(otherUid);
        blackBean.setRoomId(roomId);
        blackBean.setUserId(userInfo.getUid() + "");

        getChatBlackDao().insertOrReplace(blackBean);
    }

    /**
     * 删除黑名单
     *
     * @param otherUid 对方用户id
     * @param roomId   聊天室id
     */
    public static void deleteBlack(String otherUid, String roomId) {
        // The entry is matched by the other user and room only, not by owner id, so it is found
        // whichever local user created it.
        ChatBlackBean blackBean = getChatBlackDao().queryBuilder()
                .where(ChatBlackBeanDao.Properties.OtherId.eq(otherUid), ChatBlackBeanDao.Properties.RoomId.eq(roomId))
                .unique();

        if (blackBean != null) {
            // Deletes by the row id inside a transaction. When no entry matched, nothing happens.
            getChatBlackDao().deleteByKeyInTx(blackBean.getId());
        }
    }

    /**
     * 是否已经是黑名单
     *
     * @param otherUid 对方用户id
     * @param roomId   聊天室id
     * @return
     */
    public static boolean isBlack(String otherUid, String roomId) {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Returns false whenever nobody is logged in, even if matching rows exist. Otherwise it
        // checks by other user and room only, like deleteBlack.
        if (userInfo == null) {
            return false;
        }

        return getChatBlackDao().queryBuilder()
                .where(ChatBlackBeanDao.Properties.OtherId.eq(otherUid), ChatBlackBeanDao.Properties.RoomId.eq(roomId))
                .unique() != null;

    }

    //====================cmsTab初始化===================================================

    public static List<CmsTab> getCmsTab() {
        // No ordering is set, so tabs come back in the database's default order.
        return getInforTab().queryBuilder().list();
    }

    public static void updataCmsTab(Long id, boolean bodel) {
        // A tab id that is not stored does nothing. A stored tab gets the new display flag and is
        // written back.
        CmsTab inforTab = DaoRepository.getInforTab().queryBuilder().where(CmsTabDao.Properties.Id.eq(id)).unique();
        if (inforTab != null) {
            inforTab.setDisplay(bodel);
            DaoRepository.getInforTab().insertOrReplace(inforTab);
        }
    }

    public static void addTab(CmsTab cmsTab) {
        // 已存在时保留本地的显示设置
        CmsTab inforTab = DaoRepository.getInforTab().queryBuilder().where(CmsTabDao.Properties.Id.eq(cmsTab.getId())).unique();
        if (inforTab != null) {
            cmsTab.setDisplay(inforTab.getDisplay());
        }
        // Fields other than display come from the incoming tab and replace the stored ones. A tab
        // not yet stored keeps its own display value.
        DaoRepository.getInforTab().insertOrReplace(cmsTab);
    }

}

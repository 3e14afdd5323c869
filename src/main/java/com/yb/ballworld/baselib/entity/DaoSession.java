/*
 * Builds the per-session set of DAOs from the configs a DaoMaster registered. The constructor
 * clones each DaoConfig, gives the clone an identity scope of the requested type, creates the DAO
 * on that clone with this session, and registers the DAO under its entity class so the generic
 * session methods can route an entity to it. Because the clones belong to this session, its cached
 * entities are separate from those of any other session, and clear empties only this session's
 * caches.
 */
package com.yb.ballworld.baselib.entity;

import java.util.Map;

import com.yb.ballworld.baselib.data.CmsTab;
import com.yb.ballworld.baselib.data.SearchHistoryInfo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, created from the DaoMaster's configs with the chosen identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns this session's identity scope for
     * its table.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig chatBlackBeanDaoConfig;
    private final DaoConfig chatMsgBodyDaoConfig;
    private final DaoConfig cmsTabDaoConfig;
    private final DaoConfig followedEntityDaoConfig;
    private final DaoConfig matchStaticInfoEntityDaoConfig;
    private final DaoConfig matchExtendsEntityDaoConfig;
    private final DaoConfig matchPeriodAndStatsEntityDaoConfig;
    private final DaoConfig matchListItemEntityDaoConfig;
    private final DaoConfig searchHistoryInfoDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters for the life of the
     * session.
     */
    private final UserInfoDao userInfoDao;
    private final ChatBlackBeanDao chatBlackBeanDao;
    private final ChatMsgBodyDao chatMsgBodyDao;
    private final CmsTabDao cmsTabDao;
    private final FollowedEntityDao followedEntityDao;
    private final MatchStaticInfoEntityDao matchStaticInfoEntityDao;
    private final MatchExtendsEntityDao matchExtendsEntityDao;
    private final MatchPeriodAndStatsEntityDao matchPeriodAndStatsEntityDao;
    private final MatchListItemEntityDao matchListItemEntityDao;
    private final SearchHistoryInfoDao searchHistoryInfoDao;

    /**
     * daoConfigMap must hold an entry for every DAO class below, as DaoMaster's constructor
     * provides; a missing entry makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the master's config untouched, so each new session starts with its own
        // empty cache; the scope type then decides whether entities are cached per key.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // The same clone-and-scope step repeats for each remaining DAO, all with the same type.
        chatBlackBeanDaoConfig = daoConfigMap.get(ChatBlackBeanDao.class).clone();
        chatBlackBeanDaoConfig.initIdentityScope(type);

        chatMsgBodyDaoConfig = daoConfigMap.get(ChatMsgBodyDao.class).clone();
        chatMsgBodyDaoConfig.initIdentityScope(type);

        cmsTabDaoConfig = daoConfigMap.get(CmsTabDao.class).clone();
        cmsTabDaoConfig.initIdentityScope(type);

        followedEntityDaoConfig = daoConfigMap.get(FollowedEntityDao.class).clone();
        followedEntityDaoConfig.initIdentityScope(type);

        matchStaticInfoEntityDaoConfig = daoConfigMap.get(MatchStaticInfoEntityDao.class).clone();
        matchStaticInfoEntityDaoConfig.initIdentityScope(type);

        matchExtendsEntityDaoConfig = daoConfigMap.get(MatchExtendsEntityDao.class).clone();
        matchExtendsEntityDaoConfig.initIdentityScope(type);

        matchPeriodAndStatsEntityDaoConfig = daoConfigMap.get(MatchPeriodAndStatsEntityDao.class).clone();
        matchPeriodAndStatsEntityDaoConfig.initIdentityScope(type);

        matchListItemEntityDaoConfig = daoConfigMap.get(MatchListItemEntityDao.class).clone();
        matchListItemEntityDaoConfig.initIdentityScope(type);

        searchHistoryInfoDaoConfig = daoConfigMap.get(SearchHistoryInfoDao.class).clone();
        searchHistoryInfoDaoConfig.initIdentityScope(type);

        // DAOs are made only after every config has its scope, because each DAO takes its cache
        // from the config it is given.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        chatBlackBeanDao = new ChatBlackBeanDao(chatBlackBeanDaoConfig, this);
        chatMsgBodyDao = new ChatMsgBodyDao(chatMsgBodyDaoConfig, this);
        cmsTabDao = new CmsTabDao(cmsTabDaoConfig, this);
        followedEntityDao = new FollowedEntityDao(followedEntityDaoConfig, this);
        matchStaticInfoEntityDao = new MatchStaticInfoEntityDao(matchStaticInfoEntityDaoConfig, this);
        matchExtendsEntityDao = new MatchExtendsEntityDao(matchExtendsEntityDaoConfig, this);
        matchPeriodAndStatsEntityDao = new MatchPeriodAndStatsEntityDao(matchPeriodAndStatsEntityDaoConfig, this);
        matchListItemEntityDao = new MatchListItemEntityDao(matchListItemEntityDaoConfig, this);
        searchHistoryInfoDao = new SearchHistoryInfoDao(searchHistoryInfoDaoConfig, this);

        // Maps each entity class to its DAO, so session calls that take only an entity or a class,
        // such as insert or load, reach the right table.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ChatBlackBean.class, chatBlackBeanDao);
        registerDao(ChatMsgBody.class, chatMsgBodyDao);
        registerDao(CmsTab.class, cmsTabDao);
        registerDao(FollowedEntity.class, followedEntityDao);
        registerDao(MatchStaticInfoEntity.class, matchStaticInfoEntityDao);
        registerDao(MatchExtendsEntity.class, matchExtendsEntityDao);
        registerDao(MatchPeriodAndStatsEntity.class, matchPeriodAndStatsEntityDao);
        registerDao(MatchListItemEntity.class, matchListItemEntityDao);
        registerDao(SearchHistoryInfo.class, searchHistoryInfoDao);
    }

    /**
     * Empties every table's identity scope, so later loads read fresh rows from the database
     * instead of returning cached objects; objects already handed out are not changed.
     */
    public void clear() {
        userInfoDaoConfig.clearIdentityScope();
        chatBlackBeanDaoConfig.clearIdentityScope();
        chatMsgBodyDaoConfig.clearIdentityScope();
        cmsTabDaoConfig.clearIdentityScope();
        followedEntityDaoConfig.clearIdentityScope();
        matchStaticInfoEntityDaoConfig.clearIdentityScope();
        matchExtendsEntityDaoConfig.clearIdentityScope();
        matchPeriodAndStatsEntityDaoConfig.clearIdentityScope();
        matchListItemEntityDaoConfig.clearIdentityScope();
        searchHistoryInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance, tied to this session's caches.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ChatBlackBeanDao getChatBlackBeanDao() {
        return chatBlackBeanDao;
    }

    public ChatMsgBodyDao getChatMsgBodyDao() {
        return chatMsgBodyDao;
    }

    public CmsTabDao getCmsTabDao() {
        return cmsTabDao;
    }

    public FollowedEntityDao getFollowedEntityDao() {
        return followedEntityDao;
    }

    public MatchStaticInfoEntityDao getMatchStaticInfoEntityDao() {
        return matchStaticInfoEntityDao;
    }

    public MatchExtendsEntityDao getMatchExtendsEntityDao() {
        return matchExtendsEntityDao;
    }

    public MatchPeriodAndStatsEntityDao getMatchPeriodAndStatsEntityDao() {
        return matchPeriodAndStatsEntityDao;
    }

    public MatchListItemEntityDao getMatchListItemEntityDao() {
        return matchListItemEntityDao;
    }

    public SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return searchHistoryInfoDao;
    }
}

/*
 * Runs app startup work: static init methods start third-party SDKs, and instance methods warm
 * data caches. Most static init methods read the persisted boolean "init_thirdsdk_key_all" on
 * every call, which setInitThirdsdkKey writes, and skip their SDK while it is false; initUmeng
 * falls back to a pre-init, initTingYun only calls getTYMonitorParams, and initDataReturn passes
 * the flag on instead. preInitData and initData fire configuration, content and match requests.
 * initData splits them across SingleThreadPool tasks, direct calls and delayed Handler posts.
 * Preloaded live and match results are registered by id with LiveLoadDataManager and
 * MatchHomeDataManager, and loadBallSettings copies persisted score preferences into the Constants
 * companions.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.app.Application;
import android.net.http.HttpResponseCache;
import android.os.Handler;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.alveren.updata.ThirdDataReturnManager;
import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.main.provider.LiveLoadDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.pelrorex.douqiu.xmsport.TYDomainProviderConfig;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.pelrorex.douqiu.xmsport.utils.AppConfig;
import com.pelrorex.douqiu.xmsport.utils.HuaweiAppmarketUtil;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.provider.ILiveProvider;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.provider.ISettingProvider;
import com.yb.ballworld.baselib.provider.RouteProviderManager;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.NewLableDataManager;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.api.bean.NewLableBean;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.baseapp.AccountConstants;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.im.iminterface.IMMessageReceive;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.im.jp.push.PushManager;
import com.yb.ballworld.common.sharesdk.ShareManager;
import com.yb.ballworld.common.thirdparty.bugly.BuglyMananger;
import com.yb.ballworld.common.thirdparty.bytedance.TurboAgentUtil;
import com.yb.ballworld.common.thirdparty.gism.GismUtil;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.threadpool.SingleThreadPool;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.httpdns.HttpDnsUtils;
import com.yb.ballworld.mission.LineServiceData2;
import com.yb.ballworld.score.data.FollowedHttpApi;
import com.yb.ballworld.score.utils.Constants;

import java.io.File;
import java.util.List;

public class InitDataManager {
    /**
     * Each API client is created once per manager instance, so every request from initData and
     * preInitData reuses the same objects.
     */
    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private FollowedHttpApi followedHttpApi = new FollowedHttpApi();
    private ResourceConfigApi resourceConfigApi = new ResourceConfigApi();
    private SplashHttpApi splashHttpApi = new SplashHttpApi();
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * construction must happen on a thread with a Looper or Android throws; the delayed runnables
     * in initData run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * The flag defaults to false when it was never written, so it must be set to true before the
     * gated init methods are called. Otherwise they return without doing anything, and calling
     * them again after the flag flips is what starts the SDKs.
     */
    public static void setInitThirdsdkKey(boolean b) {
        AndroidSpUtils.put("init_thirdsdk_key_all", b);
    }

    /**
     * PushUtils gets the push type and room id from AppConfig. An exception there is printed and
     * swallowed, so PushManager.init still runs afterwards.
     */
    public static void initPush(BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            try {
                PushUtils.getInstance().init(AppConfig.getPushType(), AppConfig.getPushRoomId(application), application);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //最后初始化极光推送
            PushManager.init(application);
        }
    }

    /**
     * When the flag is false, preInit runs instead of init, so the analytics library receives a
     * call in both states.
     */
    public static void initUmeng(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            UmengUtil.init();
        } else {
            UmengUtil.preInit();
        }
    }

    /**
     * The last argument is the negation of release mode, so test, beta and dev builds start crash
     * reporting with that option on and release builds with it off.
     */
    public static void initBugly(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            BuglyMananger.initBugly(application, MainNewActivity.class, "YOUR_BUGLY_APP_ID", !DebugUtils.isReleaseModel());
        }
    }

    /**
     * Both SDKs start only when the flag is set, TurboAgentUtil first and then GismUtil, with no
     * exception handling around either.
     */
    public static void initGDT(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            TurboAgentUtil.init(application);
            GismUtil.init();
        }
    }

    public static void initOpenInstall(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            OpenInstallUtils.getI().init(application);
        }
    }

    /**
     * Both calls share one try block, so if IMUtils init throws, IMMessageReceive is never set up
     * for the push room id; the error is only printed.
     */
    public static void initIM(BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            try {
                IMUtils.getInstance().init(AppConfig.getIMType(), application);
                IMMessageReceive.getInstance().init(AppConfig.getPushRoomId(application), application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * HttpResponseCache.install sets up a process-wide cache under the app cache directory with a
     * limit of 134,217,728 bytes. If install throws, the stack trace is printed and startup
     * continues without that cache.
     */
    public static void initSvga(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            try {
                File httpCacheDir = new File(application.getCacheDir(), BaseCommonConstant.Svg_Picture_Cache_Path);
                long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
                HttpResponseCache.install(httpCacheDir, httpCacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Build mode is checked in the order test, beta, release, and the first match wins; any other
     * mode falls back to the dev pair. The result is a two-element array with the key at index 0
     * and the name at index 1.
     */
    private static String[] getTYMonitorParams() {
        String key;
        String name;
        if (DebugUtils.isTestModel()) {
            key = BaseCommonConstant.Ting_Yun_Android_Test_Key;
            name = BaseCommonConstant.Ting_Yun_Android_Test_Name;
        } else if (DebugUtils.isBetaModel()) {
            key = BaseCommonConstant.Ting_Yun_Android_Pre_Key;
            name = BaseCommonConstant.Ting_Yun_Android_Pre_Name;
        } else if (DebugUtils.isReleaseModel()) {
            key = BaseCommonConstant.Ting_Yun_Android_Release_Key;
            name = BaseCommonConstant.Ting_Yun_Android_Release_Name;
        } else {
            key = BaseCommonConstant.Ting_Yun_Android_Dev_Key;
            name = BaseCommonConstant.Ting_Yun_Android_Dev_Name;
        }
        return new String[]{key, name};
    }

    public static void initTingYun(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            getTYMonitorParams();
            if (!DebugUtils.isDevModel() && !DebugUtils.isTestModel()) {
            }
        }
    }

    /**
     * Test builds and the fallback case both use buildTest, so only beta and release get their own
     * share configuration.
     */
    public static void initShareSDK(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            if (DebugUtils.isTestModel()) {
                ShareManager.init(ShareManager.buildTest());
            } else if (DebugUtils.isBetaModel()) {
                ShareManager.init(ShareManager.buildBeta());
            } else if (DebugUtils.isReleaseModel()) {
                ShareManager.init(ShareManager.buildRelease());
            } else {
                ShareManager.init(ShareManager.buildTest());
            }
        }
    }

    /**
     * HTTP DNS is set up only after the flag is set, so name lookups made before that do not go
     * through HttpDnsUtils.
     */
    public static void initHttpDns(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            HttpDnsUtils.init(application);
        }
    }

    /**
     * TYDomainProviderConfig receives the application only when the flag is true.
     */
    public static void initDomainProvider(Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false)) {
            TYDomainProviderConfig.init(application);
        }
    }

    /**
     * Fires four requests back to back without passing callbacks, so any handling of their results
     * lives inside ResourceConfigApi and SplashHttpApi.
     */
    public void preInitData() {
        resourceConfigApi.getServerTime();
        splashHttpApi.getPermissionSwitch();
        resourceConfigApi.getResourceConfig();
        resourceConfigApi.getSignKey();
    }

    /**
     * Three tasks are queued on SingleThreadPool: the live preload, the match preload, and the
     * track-id and label fetch. The other requests are issued from the calling thread, and two
     * more run on mHandler after 1 s and 3 s.
     */
    public void initData() {
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                preloadLiveData();
            }
        });
        infoHttpApi.getInfoTabDataCache();
        infoHttpApi.getLaunchImg(AppContext.getAppContext());
        // riskFlag is written only when a non-null result arrives, and a failure is ignored, so
        // the stored value from an earlier run stays in effect.
        infoHttpApi.getEchatUrl2(new ApiCallback<LineServiceData2>() {
            @Override
            public void onSuccess(LineServiceData2 data) {
                if (data != null) {
                    SpUtil.put("riskFlag", data.getRiskFlag().booleanValue());
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        getCommunityData();
        new UserHttpApi().updateUserInfo();
        matchHttpApi.queryOddsBook(null);
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                preloadMatchData();
            }
        });

        // The sort value is read when the runnable fires, not when it is posted. If the match
        // preload task has run loadBallSettings by then, the persisted "f_matchSort" (default
        // true) is used. A true value maps to 1 and false to 2, so the default passes 1 to
        // matchAttention.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean matchSort = Constants.ScoreSetConstant.Companion.getMatch_sort();
                int matchSortInt = 2;
                if (matchSort) {
                    matchSortInt = 1;
                }
                followedHttpApi.matchAttention(1, 1, matchSortInt);//关注数据
            }
        }, 1000);

        // The push registration id is posted 3 s after initData; any exception is printed and
        // swallowed so it cannot break startup.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    PushManager.postJPRegistrationID();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);

        // Each label callback stores the list when it has entries and stores null when it is empty
        // or null, so an empty response clears earlier data. onFailed does nothing, so a failed
        // request keeps whatever the data manager already holds.
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HuaweiAppmarketUtil.getTrackId(AppContext.getAppContext().getPackageName(), (Application) AppContext.getAppContext());

                // Label type 1 fills the world cup beans, and type 2 below fills the separate
                // materials list in the same manager.
                matchHttpApi.getMatchLableList(1, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> data) {
                        if (data != null && data.size() > 0) {
                            WorldCupDataManager.getInstance().setWorldCupBeans(data);
                        } else {
                            WorldCupDataManager.getInstance().setWorldCupBeans(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });

                matchHttpApi.getMatchLableList(2, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> data) {
                        if (data != null && data.size() > 0) {
                            WorldCupDataManager.getInstance().setWorldCupBeanMaterials(data);
                        } else {
                            WorldCupDataManager.getInstance().setWorldCupBeanMaterials(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });

                matchHttpApi.getNewLableList(new ApiCallback<List<NewLableBean>>() {
                    @Override
                    public void onSuccess(List<NewLableBean> data) {
                        if (data != null && data.size() > 0) {
                            NewLableDataManager.getInstance().setNewLableBean(data);
                        } else {
                            NewLableDataManager.getInstance().setNewLableBean(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
            }
        });


    }

    /**
     * Requests both community caches, recommended and list, as part of initData.
     */
    private void getCommunityData() {
        communityHttpApi.getCommunityRecommendCache();
        communityHttpApi.getCommunityListCache();
    }

    /**
     * The push setting lists are queried for types 1, 2, 5 and 3 in that order. Local values then
     * load with per-sport defaults: basketball sort defaults to true while baseball and tennis
     * default to false, the football odds company id to 31 and the index type to "1". Keep each
     * key and default in step with wherever those settings are saved.
     */
    void loadBallSettings() {
        ISettingProvider iSettingProvider = RouteProviderManager.provide(ISettingProvider.class, "/MATCH/setting");
        iSettingProvider.querySettingPushList(1);
        iSettingProvider.querySettingPushList(2);
        iSettingProvider.querySettingPushList(5);
        iSettingProvider.querySettingPushList(3);
        //本地配置加载
        Constants.ScoreBaseballSet.Companion.setMatch_sort(SpUtil.getBoolean("base_t_matchSort_Base", false));
        Constants.ScoreBaseballSet.Companion.setMatch_language(SpUtil.getInt("base_t_language_Base", 1));
        Constants.ScoreTennisballSet.Companion.setMatch_sort(SpUtil.getBoolean("t_matchSort_tenis", false));
        Constants.ScoreTennisballSet.Companion.setMatch_language(SpUtil.getInt("t_language_tenis", 1));
        Constants.ScoreBasketballSet.Companion.setMatch_sort(SpUtil.getBoolean("b_matchSort_basket", true));
        Constants.ScoreBasketballSet.Companion.setMatch_language(SpUtil.getInt("b_language_basket", 1));
        Constants.ScoreBasketballSet.Companion.setMatch_rank_show(SpUtil.getBoolean("b_matchRankShow_basket", false));
        Constants.ScoreSetConstant.Companion.setScore_model(SpUtil.getInt("f_score_model", 0));//模式
        Constants.ScoreSetConstant.Companion.setMatch_sort(SpUtil.getBoolean("f_matchSort", true));
        Constants.ScoreSetConstant.Companion.setMatch_rank_show(SpUtil.getBoolean("f_matchRankShow", false));//排名显示
        Constants.ScoreSetConstant.Companion.setMatch_redyellow_show(SpUtil.getBoolean("f_matchRedYellowShow", true));//红黄卡显示
        Constants.ScoreSetConstant.Companion.setMatch_language(SpUtil.getInt("f_language", 1));//语言
        Constants.ScoreSetConstant.Companion.setRedcard_popups(SpUtil.getBoolean("f_redcardPopups", true));
        Constants.ScoreSetConstant.Companion.setScore_voice(SpUtil.getBoolean("f_scoreVoice", true));
        Constants.ScoreSetConstant.Companion.setScore_prompt_range(SpUtil.getBoolean("f_scorePromptRange", true));//比分提示范围
        Constants.ScoreSetConstant.Companion.setFootball_cornerkick_warn(SpUtil.getBoolean("f_cornerkick_warn", true));
        Constants.ScoreSetConstant.Companion.setFootball_match_remaind(SpUtil.getInt("f_football_match_remind", 0));//距离比赛开场提醒
        Constants.ScoreSetConstant.Companion.setFootball_index_type(SpUtil.getString("f_index_type", "1"));
        Constants.ScoreSetConstant.Companion.setFootball_odds_company_id(SpUtil.getInt("f_odd_company_id", 31));
        //是否使用黑色风格
        AccountConstants.AccountSetConstant.IS_DARK_STYLE = SpUtil.getBoolean(AccountConstants.AccountSetConstant.DARK_STYLE, false);
    }


    /**
     * Runs on a SingleThreadPool thread. Each Preloader.preload call takes a loader that calls the
     * live provider and returns an int id, which is handed to LiveLoadDataManager so the screen
     * can later look up that result. startListenData is called only after all five ids are set.
     */
    private void preloadLiveData() {
        ILiveProvider iLiveProvider = RouteProviderManager.provide(ILiveProvider.class, "/LIVE/live_service");
        int homeId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return iLiveProvider.loadAnchorHome();
            }
        });
        LiveLoadDataManager.getInstance().setHomeLoadId(homeId);
        int hotAnchorId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return iLiveProvider.loadHotAnchor();
            }
        });
        LiveLoadDataManager.getInstance().setHotAnchorLoadId(hotAnchorId);
        int bannerId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return iLiveProvider.loadBannerData();
            }
        });
        LiveLoadDataManager.getInstance().setBannerLoadId(bannerId);
        int hotMatchId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return iLiveProvider.loadHotMatch();
            }
        });
        LiveLoadDataManager.getInstance().setHotMatchLoadId(hotMatchId);
        int subBannerId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return iLiveProvider.loadSubBanner();
            }
        });
        LiveLoadDataManager.getInstance().setSubBannerLoadId(subBannerId);
        LiveLoadDataManager.getInstance().startListenData();
    }

    /**
     * loadBallSettings runs first, so anything the match provider reads from Constants already
     * holds the persisted values. The three list loads are then called in turn before the data
     * list is preloaded and its id is stored in MatchHomeDataManager.
     */
    private void preloadMatchData() {
        loadBallSettings();
        IMatchProvider matchProvider = RouteProviderManager.provide(IMatchProvider.class, "/MATCH/match_service");
        matchProvider.loadMatchListStaticInfo();
        matchProvider.loadMatchListExtends();
        matchProvider.loadMatchListOdds();
        int dataListId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return matchProvider.loadMatchDataList();
            }
        });
        MatchHomeDataManager.getInstance().setPreloadId(dataListId);
    }

    /**
     * Unlike the other static init methods, this one always calls ThirdDataReturnManager.init,
     * passing the app channel and the current flag value so that manager decides what to do while
     * the flag is false.
     */
    public static void initDataReturn(Application application) {
        ThirdDataReturnManager.init(application, BaseHttpApi.getAppChannelValue(), AndroidSpUtils.getBoolean("init_thirdsdk_key_all", false));
    }
}

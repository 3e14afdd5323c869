/*
 * Builds intents and ARouter navigations that open match, e-sport, live, news, wallet, login and
 * battle screens, and hands out routed fragments. Two mechanisms are used. Most sport and content
 * screens resolve an activity class name from the application's loader class factory and load it
 * with Class.forName, so a missing class yields a null intent or a logged stack trace rather than
 * a crash. Other screens are reached through ARouter path strings with typed extras. Integer
 * sport, source or news-type codes choose the target, and codes with no branch produce null or do
 * nothing.
 */
package com.yb.ballworld.baselib.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataLoader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.JPushEvent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.provider.RouteProviderManager;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.MaterialDetailParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;

public class RouterIntent {
    public static final String TAB_NAME_LIVE = "直播";
    public static final String TAB_NAME_MATERIAL = "有料";
    /**
     * Intent extra key under which startMatchDetailActivity stores the id returned by
     * Preloader.preload.
     */
    public static final String EXTRA_PRELOADER_ID = "preloader_id";

    /**
     * Stores the match id as an int extra under "matchId", so readers must use getIntExtra;
     * returns null when the factory's class name cannot be loaded.
     */
    private static Intent buildIntent(Context context, String className, int eventId) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(className));
            mIntent.putExtra("matchId", eventId);
            return mIntent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only sportId 6, 7, 8 and 9 resolve a class name; any other value leaves className empty, and
     * nothing is started. For example, sportId 7 loads the Dota detail class and starts it with
     * matchId as a String extra and an empty battleId.
     */
    public static void startEMatchDetailActivity(Context context, String matchId, int sportId) {
        String className = "";
        if (sportId == 6) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadCsDetailActivity();
        }
        else if (sportId == 7) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadDotaDetailActivity();
        }
        else if (sportId == 8) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadKogDetailActivity();
        }
        else if (sportId == 9) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadLolDetailActivity();
        }
        // The broad catch also covers failures thrown by startActivity itself, not only an
        // unloadable class, so every failure here is only logged.
        try {
            if (!TextUtils.isEmpty(className)) {
                Intent mIntent = new Intent(context, Class.forName(className));
                mIntent.putExtra("matchId", matchId);
                mIntent.putExtra("battleId", "");
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with an empty tabName.
     */
    public static void startMatchDetailActivity(Context context, int matchId, int sportId) {
        startMatchDetailActivity(context, matchId, sportId, "");
    }

    /**
     * Returns at once on a rapid repeat tap, so a double tap opens one screen. The sport code is
     * matched against the MatchEnum constants; an unmatched code leaves postcard null, and nothing
     * is navigated.
     */
    public static void startESportMatchDetailActivity(Context context, int sportId, String matchId, String battleId, boolean live) {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        Postcard postcard = null;
        if (sportId == MatchEnum.CS.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/CS_DETAIL_ACTIVITY");
        } else if (sportId == MatchEnum.DOTA.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/DOTA_DETAIL_ACTIVITY");
        } else if (sportId == MatchEnum.KOG.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/KOG_DETAIL_ACTIVITY");
        } else if (sportId == MatchEnum.LOL.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/LOL_DETAIL_ACTIVITY");
        }
        if (postcard == null) return;
        // Unlike startEMatchDetailActivity, this also passes the hasLive flag and the caller's
        // battleId.
        postcard.withString("matchId", matchId)
                .withBoolean("hasLive",live)
                .withString("battleId", battleId).navigation(context);
    }

    /**
     * Maps sportId 1, 2, 5 and 3 to their match activities; any other code, or a class that fails
     * to load, leaves mIntent null and starts nothing.
     */
    public static void startMatchDetailActivity(Context context, int matchId, int sportId, String tabName) {
        Intent mIntent = null;
        if (sportId == 1) {
            mIntent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadFootballMatchActivity(), matchId);
        } else if (sportId == 2) {
            mIntent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBasketballMatchActivity(), matchId);
        } else if (sportId == 5) {
            mIntent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadTennisballMatchActivity(), matchId);
        } else if (sportId == 3) {
            mIntent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBaseballMatchActivity(), matchId);
        }
        if (mIntent != null) {
            mIntent.putExtra("tabName", tabName);
            // Preloading is kicked off here, before startActivity, so the data request can run
            // while the new screen is being created; the returned id travels in the intent.
            mIntent.putExtra(EXTRA_PRELOADER_ID, getPreloaderId(sportId, matchId));
            context.startActivity(mIntent);
        }
    }

    /**
     * Football (sportId 1) preloads checkMatchTip for the match; every other sport preloads
     * getMatchDetail. Both look up the match service through RouteProviderManager inside loadData,
     * so the lookup happens when the preloader runs the loader, not when this method is called.
     */
    private static int getPreloaderId(int sportId, int matchId) {
        if (sportId == 1) {
            return Preloader.preload(new DataLoader<PreloaderResult>() {
                @Override
                public PreloaderResult loadData() {
                    return RouteProviderManager.provide(IMatchProvider.class, "/MATCH/match_service").checkMatchTip(matchId);
                }
            });
        } else {
            return Preloader.preload(new DataLoader<PreloaderResult>() {
                @Override
                public PreloaderResult loadData() {
                    return RouteProviderManager.provide(IMatchProvider.class, "/MATCH/match_service").getMatchDetail(matchId);
                }
            });
        }
    }


    public static void startLoginActivity(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(activity);
    }

    /**
     * 赛事详情页
     * @param activity
     * @param leagueId
     * @param isFollow
     * @param matchLibs
     */
    public static void startGameDataDetailActivity(Activity activity, long leagueId, int sportId, boolean isFollow, ArrayList<MatchLib> matchLibs) {
        // The league id, sport id, follow flag and match library list are passed as typed extras;
        // matchLibs goes as a Parcelable list.
        ARouter.getInstance().build(
                "/E_MATCH/ROUTER_GAME_DETAIL")
                .withLong("leagueId", leagueId)
                .withInt("sportId", sportId)
                .withBoolean("isFollow", isFollow)
                .withParcelableArrayList("matchLibs", matchLibs)
                .navigation(activity);
    }

    public static void startCompetetionMatchHonorActivity(Activity activity) {
        ARouter.getInstance().build(
                "/E_MATCH/TEAM_SCORE_RANKING_ACTIVITY").navigation(activity);
    }

    public static void startTaskCenter(Activity activity) {

    }
    //赛事详情页
    public static Intent matchIntent(Context context, int sportId, int eventId) {
        // Same sport-code mapping as startMatchDetailActivity but without tabName or preloader
        // extras; the caller gets null for codes other than 1, 2, 3 and 5 and decides how to start
        // it.
        if (sportId == 1) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadFootballMatchActivity(), eventId);
        } else if (sportId == 2) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBasketballMatchActivity(), eventId);
        } else if (sportId == 3) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBaseballMatchActivity(), eventId);
        } else if (sportId == 5) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadTennisballMatchActivity(), eventId);
        } else {
            return null;
        }
    }


    //live界面
    public static Intent LiveIntent(Context context, int sourceId, String anchorId) {
        // Source 2 returns null and source 4 builds its intent through LiveLauncher; sources 1, 3
        // and any other value all fall through to liveDetailIntent.
        if (sourceId == 1) {
            return liveDetailIntent(context, anchorId);
        } else if (sourceId == 2) {
            return null;
        } else if (sourceId == 3) {
            return liveDetailIntent(context, anchorId);
        }else if(sourceId==4){
            // anchorId is concatenated with an empty string so the LiveParams constructor always
            // receives a String value.
            LiveParams mLiveParams = new LiveParams(anchorId + "","主播");
            return LiveLauncher.createLiveDetailIntent(context, mLiveParams);
        } else {
            return liveDetailIntent(context, anchorId);
        }
    }

    /**
     * Puts the anchor id under "anchorId"; returns null if the live activity class cannot be
     * loaded.
     */
    public static Intent liveDetailIntent(Context context, String anchorId) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity()));
            mIntent.putExtra("anchorId", anchorId);
            return mIntent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same intent as the two-argument overload; fragmentTag is not read.
     */
    public static Intent liveDetailIntent(Context context, String anchorId, String fragmentTag) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity()));
            mIntent.putExtra("anchorId", anchorId);
            return mIntent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps surfaceId in a MaterialDetailParams extra under "params". This catch is broader than
     * its siblings', so any failure while building returns null.
     */
    public static Intent materialDetailIntent(Context context, String surfaceId) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadMaterialDetailActivity()));
            mIntent.putExtra("params", new MaterialDetailParams(surfaceId));
            return mIntent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent newsVideoIntent(Context context, String newsId) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadNewsVideoDetailActivity()));
            mIntent.putExtra("NEWS_ID", newsId);
            return mIntent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent newsTextIntent(Context context, String newsId) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadNewsTextDetailActivity()));
            mIntent.putExtra("NEWS_ID", newsId);
            return mIntent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent newsTextLollipopIntent(Context context, String newsId) {
        try {
            Intent mIntent = new Intent();
            mIntent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadNewsTextDetailActivityLollipop()));
            mIntent.putExtra("NEWS_ID", newsId);
            return mIntent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Type 1 chooses the text screen by API level: SDK_INT must be strictly greater than LOLLIPOP,
     * so a device at exactly LOLLIPOP gets the Lollipop variant. Type 2 gives video, 3 gives
     * material detail, and anything else gives null.
     */
    public static Intent NewsIntent(Context context, int type, String newsId) {
        if (type == 1) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                return newsTextIntent(context, newsId);
            } else {
                return newsTextLollipopIntent(context, newsId);
            }
        } else if (type == 2) {
            return newsVideoIntent(context, newsId);
        } else if (type == 3) {
            return materialDetailIntent(context, newsId);
        } else {
            return null;
        }
    }

    /**
     * Without logged-in user info the login screen is opened with request code 3000, so the
     * calling activity receives the result in onActivityResult; otherwise the wallet screen opens.
     */
    public static void startNotMoneyPage(Activity activity) {
        try {
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(activity, 3000);
            } else {
                ARouter.getInstance()
                        .build("/USER/WalletActivity")
                        .navigation(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startLiveRoomActivity(String liveId, String imgUrl) {
        // No context is passed to navigation, so ARouter starts the activity from its own
        // application context.
        ARouter.getInstance().build("/E_LIVE/LIVE_ROOM_ACTIVITY")
                .withString("LIVE_ID", liveId)
                .withString("LIVE_ANCHOR_IMG_URL", imgUrl)
                .navigation();
    }

    /**
     * ARouter's navigation returns the routed fragment instance with the MatchInfo set as a
     * Parcelable argument; the cast assumes the route is registered to an androidx Fragment. The
     * league and data fragment getters below follow the same pattern with different paths.
     */
    public static Fragment getMatchOddsFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance()
                .build("/E_MATCH/EMATCH_ODDS_FRAGMENT")
                .withParcelable("MATCH_INFO", matchInfo)
                .navigation();
    }


    public static Fragment getKogDataFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance()
                .build("/E_MATCH/KOG_DATA_FRAGMENT")
                .withParcelable("MATCH_INFO",matchInfo)
                .navigation();
    }
    public static Fragment getDotaLeagueFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance()
                .build("/E_MATCH/DOTA_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO",matchInfo)
                .navigation();
    }

    public static Fragment getLolLeagueFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance()
                .build("/E_MATCH/LOL_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO",matchInfo)
                .navigation();
    }

    public static Fragment getCsgoLeagueFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance()
                .build("/E_MATCH/CSGO_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO",matchInfo)
                .navigation();
    }

    public static Fragment getKogLeagueFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance()
                .build("/E_MATCH/KOG_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO",matchInfo)
                .navigation();
    }


    /**
     * 王者荣耀对战首页跳转，jPushEvent 不为空时同时发送该推送事件
     * @param context
     * @param jPushEvent
     */
    public static void startKogBattleHomeActivity(Context context, JPushEvent jPushEvent) {
        // The event is delivered twice: as a Parcelable extra on the new activity and, when
        // non-null, posted on the LiveEventBus channel "COMPETE_JPUSH_EVENT_KOG" right after
        // navigation is requested.
        ARouter.getInstance()
                .build("/E_COMPETE/KOG_BATTLE_HOME_ACTIVITY")
                .withParcelable("COMPETE_JPUSH_EVENT", jPushEvent)
                .navigation(context);

        if(jPushEvent!=null){
            LiveEventBus.get("COMPETE_JPUSH_EVENT_KOG",JPushEvent.class).post(jPushEvent);
        }

    }

    /**
     * Opens the battle home with no push event, so nothing is posted on the bus.
     */
    public static void startKogBattleHomeActivity(Context context){
        startKogBattleHomeActivity(context,null);
    }

    public static void startPeaceBattleHomeActivity(Context context) {
        ARouter.getInstance()
                .build("/E_COMPETE/PEACE_BATTLE_HOME_ACTIVITY")
                .navigation(context);
    }

    public static void startSplashActivity(Context context, JPushEvent jPushEvent) {
        // The push event, possibly null, is forwarded as a Parcelable extra under the same key the
        // battle home screen uses.
        ARouter.getInstance().build("/APP/APP_SPLASH_ACTIVITY").withParcelable("COMPETE_JPUSH_EVENT", jPushEvent).navigation(context);
    }

    public static void startPeaceRoomActivity(Context context, long dataId){
        // The room id is sent as a long extra under "COMPETE_JPUSH_ROOM_ID".
        ARouter.getInstance().build("/E_COMPETE/PEACE_BATTLE_ROOM_ACTIVITY").withLong("COMPETE_JPUSH_ROOM_ID", dataId).navigation(context);
    }
}

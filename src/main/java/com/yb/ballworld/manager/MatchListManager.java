/*
 * Keeps an in-memory map from game code to the user's followed matches and refreshes the four
 * e-sports games from the server. init registers event observers once and then loads. Every load
 * result, or an empty list when logged out, goes through setCollectionList. That method stores a
 * copy and posts the per-game change event, on which lists call getCollectionList.
 */
package com.yb.ballworld.manager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The followed matches of each game. The e-sports ones are reloaded at start, after each follow
 * change and on login/logout; "MATCH_COLLECTION_NUM_CHANGE" + game tells the lists.
 */
public class MatchListManager {
    private static final MatchListManager instance = new MatchListManager();
    private static final String FOLLOW_LIST = "/dqiu-esport-score/data/api/v1/follow/list";
    private final Map<Integer, List<MatchItem>> collections = new ConcurrentHashMap<>();
    private boolean inited;

    public static MatchListManager getInstance() {
        return instance;
    }

    public void init() {
        // The flag keeps repeated init calls from adding duplicate forever-observers, which would
        // run several reloads per event.
        if (!inited) {
            inited = true;
            LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).observeForever(b -> loadAll());
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(u -> loadAll());
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(e -> loadAll());
        }
        // This is outside the guard, so every init call still refreshes all four games.
        loadAll();
    }

    private void loadAll() {
        for (int game : new int[]{MatchEnum.CS.code, MatchEnum.LOL.code, MatchEnum.KOG.code, MatchEnum.DOTA.code}) {
            load(game);
        }
    }

    private void load(int game) {
        // When logged out, the game's list becomes empty and the change event still fires, so
        // lists clear without a request.
        if (!LoginManager.isLogin()) {
            setCollectionList(game, null);
            return;
        }
        // Results are switched to the main thread before being stored and announced. A failed
        // request leaves the previous list in place.
        new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + FOLLOW_LIST))
                .add("game", game)
                .asResponseList(MatchItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> setCollectionList(game, list), (OnError) e -> e.printStackTrace());
    }

    /**
     * Keeps a copy and tells the lists of that game.
     */
    public void setCollectionList(int game, List<MatchItem> list) {
        // The copy keeps later changes to the caller's list out of the map. Null becomes an empty
        // list, so the map never holds null.
        collections.put(game, list == null ? new ArrayList<>() : new ArrayList<>(list));
        // The event key ends with the game code, so only that game's lists react.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + game, Boolean.class).post(true);
    }

    /**
     * The followed matches of a game (sport type), empty when none are known.
     */
    public List<MatchItem> getCollectionList(int game) {
        List<MatchItem> list = collections.get(game);
        // A game never loaded gets a new empty list instead of null.
        return list == null ? new ArrayList<>() : list;
    }
}

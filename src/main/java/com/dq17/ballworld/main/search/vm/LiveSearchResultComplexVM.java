/*
 * Runs one combined live search and splits the response into six LiveData streams: anchors, live
 * rooms, matches, news, posts and teams. startSearch sends the keyword from setSearch with code
 * "1" and a LiveSearchNewsHandler, then fills each stream from the matching list. On failure it
 * sets the error on the anchor, live, match, news and post streams. Every startSearch also saves
 * the keyword to the search history in SpUtil on a background task: newest first, with its earlier
 * entry removed, and at most 25 entries. Follow and unfollow report through the shared attention
 * wrapper.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveSearchResultComplexVM extends BaseViewModel {
    private LiveHttpApi api;
    private String search;

    /**
     * Each stream holds either one response's list or its error, so each observer reads only the
     * category it shows.
     */
    public MutableLiveData<LiveDataResult<List<LiveSearchAnchor>>> anchorData;
    public MutableLiveData<LiveDataResult<List<LiveSearchLive>>> liveData;
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchData;
    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsData;
    public MutableLiveData<LiveDataResult<List<CommunityPost>>> postData;
    public MutableLiveData<LiveDataResult<List<Teams>>> teamData;

    private LiveDataWrap<String> attention;
    /**
     * Passed to postLiveSearch here; the single-category view models pass null instead.
     */
    private LiveSearchNewsHandler newsHandler;

    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    public LiveSearchResultComplexVM(Application application) {
        super(application);
        api = new LiveHttpApi();
        attention = new LiveDataWrap<>();
        newsHandler = new LiveSearchNewsHandler();
        anchorData = new MutableLiveData<>();
        liveData = new MutableLiveData<>();
        matchData = new MutableLiveData<>();
        newsData = new MutableLiveData<>();
        postData = new MutableLiveData<>();
        teamData = new MutableLiveData<>();
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void startSearch() {
        // The request is only started here. saveSearchHistory is queued right after without
        // waiting for the response, so the keyword is recorded even when the search fails.
        onScopeStart(api.postLiveSearch(search, "1", newsHandler, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null body updates none of the streams.
                if (data != null) {
                    List<LiveSearchAnchor> anchors = data.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> anchorResult = new LiveDataResult<>();
                    anchorResult.setData(anchors);
                    anchorData.setValue(anchorResult);

                    List<LiveSearchLive> lives = data.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> liveResult = new LiveDataResult<>();
                    liveResult.setData(lives);
                    liveData.setValue(liveResult);

                    List<MatchInfo> matchs = data.getMatchList();
                    // Each MatchInfo is changed in place: matchTime is parsed with
                    // StringParser.toLong and formatted as yyyy-MM-dd into matchDate before the
                    // list is published.
                    int size = matchs.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo info = matchs.get(i);
                            info.setMatchDate(TimeUtil.getStringByFormat(StringParser.toLong(info.getMatchTime()), "yyyy-MM-dd"));
                        }
                    }
                    LiveDataResult<List<MatchInfo>> matchResult = new LiveDataResult<>();
                    matchResult.setData(matchs);
                    matchData.setValue(matchResult);

                    List<InfoNews> news = data.getNewsList();
                    LiveDataResult<List<InfoNews>> newsResult = new LiveDataResult<>();
                    newsResult.setData(news);
                    newsData.setValue(newsResult);

                    List<CommunityPost> posts = data.getPostList();
                    LiveDataResult<List<CommunityPost>> postResult = new LiveDataResult<>();
                    postResult.setData(posts);
                    postData.setValue(postResult);

                    List<Teams> teams = data.getTeamList();
                    LiveDataResult<List<Teams>> teamResult = new LiveDataResult<>();
                    teamResult.setData(teams);
                    teamData.setValue(teamResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The same code and message are copied into a separate result for each stream.
                LiveDataResult<List<LiveSearchAnchor>> anchorResult = new LiveDataResult<>();
                anchorResult.setError(code, msg);
                anchorData.setValue(anchorResult);

                LiveDataResult<List<LiveSearchLive>> liveResult = new LiveDataResult<>();
                liveResult.setError(code, msg);
                liveData.setValue(liveResult);

                LiveDataResult<List<MatchInfo>> matchResult = new LiveDataResult<>();
                matchResult.setError(code, msg);
                matchData.setValue(matchResult);

                LiveDataResult<List<InfoNews>> newsResult = new LiveDataResult<>();
                newsResult.setError(code, msg);
                newsData.setValue(newsResult);

                LiveDataResult<List<CommunityPost>> postResult = new LiveDataResult<>();
                postResult.setError(code, msg);
                postData.setValue(postResult);
            }
        }));
        saveSearchHistory();
    }

    /**
     * 取消关注
     */
    public void deleteAttention(long origin, String oid) {
        api.unfollowUser(oid, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
            }
        });
    }

    /**
     * 关注
     */
    public void attention(long origin, String oid) {
        api.followUser(oid, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        });
    }

    /**
     * Builds the new history with the current keyword first, followed by the stored list with that
     * keyword's first earlier occurrence removed, then truncates to 25. Example: stored [b, a, c]
     * and search a gives [a, b, c]. With 25 stored and a new keyword the list reaches 26, and the
     * oldest entry is dropped.
     */
    private void saveSearchHistory() {
        RxScheduler.execute(() -> {
            List<String> searchHistory = new ArrayList<>();
            searchHistory.add(search);
            Gson gson = new Gson();
            // A stored value that fails to parse is caught and treated as no history, so it is
            // overwritten with a list holding only the current keyword.
            String historyJson = SpUtil.getString("key_live_search_history", "");
            if (!TextUtils.isEmpty(historyJson)) {
                List<String> tempList = null;
                try {
                    tempList = gson.fromJson(historyJson, new TypeToken<List<String>>() {
                    }.getType());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tempList != null && tempList.size() > 0) {
                    for (String temp : tempList) {
                        // The break right after remove stops the for-each before its iterator
                        // advances over the changed list.
                        if (search.equals(temp)) {
                            tempList.remove(temp);
                            break;
                        }
                    }
                    if (tempList.size() > 0) {
                        searchHistory.addAll(tempList);
                    }
                }
            }
            if (searchHistory.size() > 25) {//超过25个就去掉最后一个
                // subList keeps the first 25, which are the newest because the current keyword was
                // added first.
                searchHistory = searchHistory.subList(0, 25);
            }
            SpUtil.put("key_live_search_history", gson.toJson(searchHistory));
            // The result callback is empty; only the write to SpUtil matters.
            return searchHistory;
        }, result -> {});
    }

    /**
     * 按热度排序，返回热度最高的主播id
     */
    public String getHotAnchorId(List<AnchorInfo2> anchors) {
        // Sorts the caller's list in place, highest anchorHot first, and returns the first id. The
        // list must hold at least one anchor. Example: heats "30", "120", "5" give order 120, 30,
        // 5, and the id of the 120 anchor is returned.
        Collections.sort(anchors, hotComparator);
        return anchors.get(0).getAnchorId();
    }

    private Comparator hotComparator = new Comparator<AnchorInfo2>() {
        @Override
        public int compare(AnchorInfo2 anchorInfo, AnchorInfo2 anchorInfo2) {
            // Both anchorHot strings are parsed with StringParser.toLong, and the sign of their
            // difference is inverted to give descending order. Equal heat returns 0, so
            // Collections.sort, being stable, keeps those anchors in input order.
            long a = StringParser.toLong(anchorInfo.getAnchorHot()) - StringParser.toLong(anchorInfo2.getAnchorHot());
            if (a > 0) {
                return -1;
            } else if (a < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    };
}

/*
 * Keeps a recent-search list for match search and fetches hot search keywords. The recent list is
 * stored as Gson JSON under one key through SpUtil. getHistory and updateHistory read it on a
 * worker thread via RxScheduler, and updateHistory also rewrites it there. Both then publish to
 * historyData on the main thread, while clearHistory wipes it at once. getHot asks MatchHttpApi
 * for keywords and publishes to hotData, and both fields carry LiveDataResult values that hold
 * either data or an error.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchSearchHistoryVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotData = new MutableLiveData<>();

    public MatchSearchHistoryVM(Application application) {
        super(application);
    }

    /**
     * Saved history is found only under this exact key, so changing it leaves earlier entries
     * unread.
     */
    private static final String KEY_SEARCH_MATCH_HISTORY = "KEY_SEARCH_MATCH_HISTORY__";

    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(List<HotSearch> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // An empty list is published as an error with code -1 and the fixed network
                // message, so observers see "no history" as the error state, not as empty data.
                if (data != null && !data.isEmpty()) {
                    result.setData(data);
                } else {
                    result.setError(-1, "网络异常,请稍后再试");
                }
                historyData.setValue(result);
            }
        });
    }

    public void updateHistory(HotSearch hotSearch) {
        // A null entry or one with an empty name returns at once, without touching storage or
        // publishing anything.
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName()))
            return;
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> hotSearchList = getLocalHistory();
                try {
                    int i = 0;
                    // Removes every earlier entry with the same name. After a removal, i--
                    // together with the i++ below rechecks the same index, which now holds the
                    // next element. Null entries are skipped and kept.
                    while (i < hotSearchList.size()) {
                        if (hotSearchList.get(i) != null) {
                            if (hotSearch.getName().equals(hotSearchList.get(i).getName())) {
                                hotSearchList.remove(i);
                                i--;
                            }
                        }
                        i++;
                    }

                    // The newest search goes to the front. For example, [A, B, C] plus B first
                    // becomes [A, C], then [B, A, C].
                    hotSearchList.add(0, hotSearch);
                    if (hotSearchList.size() > 10) {
                        // With 11 entries, only indices 0 to 9 are kept, so the oldest one drops
                        // off. The sublist is saved and returned as it is.
                        hotSearchList = hotSearchList.subList(0, 10);
                    }
                    String json = new Gson().toJson(hotSearchList);
                    SpUtil.put(KEY_SEARCH_MATCH_HISTORY, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return hotSearchList;
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(List<HotSearch> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (data != null && !data.isEmpty()) {
                    result.setData(data);
                } else {
                    result.setError(-1, "网络异常,请稍后再试");
                }
                historyData.setValue(result);
            }
        });
    }

    public void clearHistory() {
        // This runs on the caller's thread. Because LiveData.setValue must be called on the main
        // thread, this method must be called there too.
        SpUtil.put(KEY_SEARCH_MATCH_HISTORY, "");
        LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
        result.setError(-1, "网络异常,请稍后再试");
        historyData.setValue(result);
    }

    private List<HotSearch> getLocalHistory() {
        // The method always returns a non-null list. Missing, empty or unparseable storage gives
        // an empty list, and a null parse result is skipped.
        List<HotSearch> hotSearches = new ArrayList<>();
        String tempMsg = SpUtil.getString(KEY_SEARCH_MATCH_HISTORY, "");
        if (!TextUtils.isEmpty(tempMsg)) {
            try {
                List<HotSearch> temp = new Gson().fromJson(tempMsg,
                        new TypeToken<List<HotSearch>>() {
                        }.getType());
                if (temp != null) {
                    hotSearches.addAll(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hotSearches;
    }

    public void getHot() {
        api.getHotSearchKey(new ScopeCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (data != null) {
                    // An empty keyword list is published as successful empty data, unlike history,
                    // where empty is reported as an error.
                    if (data.isEmpty()) {
                        result.setData(new ArrayList<>());
                    } else {
                        List<HotSearch> hotSearchList = new ArrayList<>();
                        for (String hotSearch : data) {
                            // Blank keywords are dropped, so the published list can be shorter
                            // than the response.
                            if (!TextUtils.isEmpty(hotSearch)) {
                                hotSearchList.add(new HotSearch(hotSearch));
                            }
                        }
                        result.setData(hotSearchList);
                    }
                    hotData.setValue(result);
                } else {
                    // A null response is routed through onFailed with an empty message, which
                    // turns into the fixed network-error text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // The incoming errorCode is replaced by -1; an empty message falls back to the
                // fixed network-error text.
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                hotData.setValue(result);
            }
        });
    }
}

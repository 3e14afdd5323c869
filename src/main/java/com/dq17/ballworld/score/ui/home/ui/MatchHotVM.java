/*
 * Holds the LiveData for the match search screens and fills it from the match HTTP API or from
 * local search history. Hot schedules, search results and hot keywords come from network callbacks
 * that store either data or an error. Search history is a Gson list of HotSearch saved under one
 * SpUtil key, newest first, at most 20 entries and with no repeated names. Reading and updating it
 * runs on a background thread via RxScheduler, and the outcome is posted to historyData on the
 * main thread. An empty history is published as an error result, never as empty data.
 */
package com.dq17.ballworld.score.ui.home.ui;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchHotVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();

    //热门赛程
    public LiveDataWrap<List<HotSchedule>> getHotScheduleListResult = new LiveDataWrap<>();

    //热门搜索结果
    public LiveDataWrap<List<HotMatchScoreBean>> getMatchSearchListResult = new LiveDataWrap<>();

    /**
     * Single SpUtil key under which the whole history list is stored as one JSON string.
     */
    private static final String KEY_SEARCH_MATCH_HISTORY = "KEY_SEARCH_MATCH_HISTORY__";
    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotData = new MutableLiveData<>();

    public MatchHotVM(@NonNull Application application) {
        super(application);
    }

    public void getHotScheduleList() {
        onScopeStart(api.getMatchHotScheduleList(new ApiCallback<List<HotSchedule>>() {
            @Override
            public void onSuccess(List<HotSchedule> data) {
                getHotScheduleListResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                getHotScheduleListResult.setError(errCode, errMsg);
            }
        }));
    }

    public void getHotSearchResultList(String searchInfo) {
        // The outcome is delivered through getMatchSearchListResult, which HotSearchResultFragment
        // observes.
        onScopeStart(api.getHotSearch(searchInfo, new ApiCallback<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                getMatchSearchListResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                getMatchSearchListResult.setError(errCode, errMsg);
            }
        }));
    }

    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(List<HotSearch> data) {
                LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
                // A null or empty list becomes an error with code -1, so observers handle "no
                // history" through the same path as a failure.
                if (data != null && !data.isEmpty()) {
                    liveDataResult.setData(data);
                } else {
                    liveDataResult.setError(-1, "网络异常,请稍后再试");
                }
                historyData.setValue(liveDataResult);
            }
        });
    }

    public void updateHistory(final HotSearch hotSearch) {
        // Null searches and blank names are dropped before any thread work starts.
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> hotSearches = getLocalHistory();
                try {
                    // Every entry with the same name is removed, so searching a term again moves
                    // it to the front. For example, history [b, a, c] with a new search for a
                    // becomes [a, b, c].
                    Iterator<HotSearch> iterator = hotSearches.iterator();
                    while (iterator.hasNext()) {
                        HotSearch itemData = iterator.next();
                        if (itemData != null && hotSearch.getName().equals(itemData.getName())) {
                            iterator.remove();
                        }
                    }
                    hotSearches.add(0, hotSearch);
                    // Trims to the newest 20 after the new entry is added; subList is a view, and
                    // it is serialized and returned as is.
                    if (hotSearches.size() > 20) {
                        hotSearches = hotSearches.subList(0, 20);
                    }
                    SpUtil.put(KEY_SEARCH_MATCH_HISTORY, new Gson().toJson(hotSearches));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return hotSearches;
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(List<HotSearch> data) {
                LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
                if (data != null && !data.isEmpty()) {
                    liveDataResult.setData(data);
                } else {
                    liveDataResult.setError(-1, "网络异常,请稍后再试");
                }
                historyData.setValue(liveDataResult);
            }
        });
    }

    /**
     * Runs on the caller's thread and calls setValue, so it must be called from the main thread.
     * The empty string written here is read back by getLocalHistory as an empty list.
     */
    public void clearHistory() {
        SpUtil.put(KEY_SEARCH_MATCH_HISTORY, "");
        LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
        liveDataResult.setError(-1, "网络异常,请稍后再试");
        historyData.setValue(liveDataResult);
    }

    /**
     * Always returns a new mutable list, which updateHistory relies on for remove and add(0). A
     * missing key, empty JSON, null parse or parse error all yield an empty list.
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> list = new ArrayList<>();
        String json = SpUtil.getString(KEY_SEARCH_MATCH_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }

        try {
            List<HotSearch> localList = new Gson().fromJson(json, new TypeToken<List<HotSearch>>() {
            }.getType());

            if (localList != null) {
                list.addAll(localList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void getHot() {
        api.getHotSearchKey(new ScopeCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
                // Unlike history, an empty keyword list counts as success with empty data, while
                // null data is sent to onFailed(-1, "").
                if (data != null) {
                    if (data.isEmpty()) {
                        liveDataResult.setData(new ArrayList<>());
                    } else {
                        List<HotSearch> list = new ArrayList<>();
                        for (String s : data) {
                            // Blank keywords are dropped, so ["x", "", "y"] yields two HotSearch
                            // entries.
                            if (!TextUtils.isEmpty(s)) {
                                list.add(new HotSearch(s));
                            }
                        }
                        liveDataResult.setData(list);
                    }
                    hotData.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<HotSearch>> liveDataResult = new LiveDataResult<>();
                // The error code is always reported as -1, and an empty message is replaced with
                // the default text.
                liveDataResult.setError(-1, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                hotData.setValue(liveDataResult);
            }
        });
    }
}

/*
 * Keeps a most-recent-first list of special-search entries, at most 10 and unique by nickname, in
 * shared preferences as a Gson JSON array, and fetches a hot list from the server. getHistory and
 * updateHistory read or rewrite the stored list on a worker thread through RxScheduler, then post
 * the outcome to historyData on the main thread. clearHistory blanks the stored string directly.
 * getHot posts to hotData. An empty history is always posted as an error result with code -1, so
 * observers read an error on historyData as "nothing to show".
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialSpecialSearchHistoryVM extends BaseViewModel {
    /**
     * Preference key for the JSON array; an empty string here is read back as no history.
     */
    private static final String KEY_SEARCH_MATERIAL_SPECIAL_HISTORY = "KEY_SEARCH_MATERIAL_SPECIAL_HISTORY";

    private MaterialApi api = new MaterialApi();

    /**
     * Holds the list when it has entries, or an error result with code -1 when it is empty.
     */
    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> hotData = new MutableLiveData<>();

    public MaterialSpecialSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Loading is off the main thread; only the LiveData update runs in the main-thread listener.
     */
    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(List<MaterialSpecialSearch> searches) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                // A missing or unreadable stored value also reaches here as an empty list, because
                // getLocalHistory never returns null.
                if (searches == null || searches.isEmpty()) {
                    result.setError(-1, "网络异常,请稍后再试");
                } else {
                    result.setData(searches);
                }
                historyData.setValue(result);
            }
        });
    }

    /**
     * Entries without a nickname are ignored because the nickname is the identity used for
     * de-duplication. Example: stored [A, B, C] and an update with B gives [B, A, C].
     */
    public void updateHistory(MaterialSpecialSearch searchHistory) {
        if (searchHistory == null || TextUtils.isEmpty(searchHistory.getNickname())) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                List<MaterialSpecialSearch> local = getLocalHistory();
                try {
                    // Drop an existing entry with the same nickname so it moves to the front
                    Iterator<MaterialSpecialSearch> iterator = local.iterator();
                    // The loop removes every entry with the same nickname, not just the first, so
                    // earlier duplicates are cleared as well.
                    while (iterator.hasNext()) {
                        MaterialSpecialSearch item = iterator.next();
                        if (item != null && searchHistory.getNickname().equals(item.getNickname())) {
                            iterator.remove();
                        }
                    }
                    local.add(0, searchHistory);
                    // With 11 entries after the insert, subList(0, 10) keeps the newest 10 and
                    // drops the oldest.
                    if (local.size() > 10) {
                        local = local.subList(0, 10);
                    }
                    SpUtil.put(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, new Gson().toJson(local));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return local;
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(List<MaterialSpecialSearch> searches) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                if (searches == null || searches.isEmpty()) {
                    result.setError(-1, "");
                } else {
                    result.setData(searches);
                }
                historyData.setValue(result);
            }
        });
    }

    /**
     * Runs on the calling thread, which has to be the main thread because LiveData.setValue
     * requires it.
     */
    public void clearHistory() {
        SpUtil.put(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
        result.setError(-1, "");
        historyData.setValue(result);
    }

    /**
     * Always returns a fresh mutable ArrayList, never null, because updateHistory removes from and
     * inserts into it; malformed JSON is logged and yields an empty list.
     */
    private List<MaterialSpecialSearch> getLocalHistory() {
        List<MaterialSpecialSearch> list = new ArrayList<>();
        String string = SpUtil.getString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        if (!TextUtils.isEmpty(string)) {
            try {
                List<MaterialSpecialSearch> decode = new Gson().fromJson(string, new TypeToken<List<MaterialSpecialSearch>>() {
                }.getType());
                if (decode != null) {
                    list.addAll(decode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * A null body from the server is sent through onFailed, so hotData receives the default error
     * text instead of a null list.
     */
    public void getHot() {
        onScopeStart(api.getMaterialHotSpecial(new ApiCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onSuccess(List<MaterialSpecialSearch> searches) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                if (searches != null){
                    result.setData(searches);
                    hotData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                // An empty server message is replaced with the default text shown to the user.
                result.setError(errCode, TextUtils.isEmpty(msg) ? "网络出小差，连接失败～" : msg);
                hotData.setValue(result);
            }
        }));
    }
}

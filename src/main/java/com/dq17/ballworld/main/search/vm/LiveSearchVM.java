/*
 * Supplies the search screen with two lists, local search history and a popular list from the
 * server, each exposed as LiveData wrapped in LiveDataResult. History is stored in SpUtil under
 * "key_live_search_history" as a JSON array of strings and converted into LiveSearchPopular items.
 * clearHistory writes an empty string back to the same key. getHot fetches the popular list over
 * the network and publishes either the data or an error.
 */
package com.dq17.ballworld.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> hotData = new MutableLiveData<>();

    public LiveSearchVM(Application application) {
        super(application);
    }

    public void getHistory() {
        // The first lambda builds the list, and its return value is handed to the second lambda,
        // which posts it to historyData.
        RxScheduler.execute(() -> {
            String s = SpUtil.getString("key_live_search_history", "");
            if (!TextUtils.isEmpty(s)) {
                List<String> list = null;
                // Malformed JSON is caught and only logged. That leaves list null, so the code
                // falls through to an empty result instead of failing.
                try {
                    Gson gson = new Gson();
                    list = gson.fromJson(s, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null && list.size() > 0) {
                    List<LiveSearchPopular> listReturn = new ArrayList<>();
                    int size = list.size();
                    // Each stored string becomes a LiveSearchPopular with only its content set, so
                    // history and hot entries share one type. For example, ["a","b"] yields two
                    // items.
                    for (int i = 0; i < size; i++) {
                        LiveSearchPopular search = new LiveSearchPopular();
                        search.setContent(list.get(i));
                        listReturn.add(search);
                    }
                    return listReturn;
                }
            }
            // An empty preference, unparsable JSON and an empty array all end here, so observers
            // receive an empty list rather than null.
            return new ArrayList<LiveSearchPopular>();
        }, list -> {
            LiveDataResult<List<LiveSearchPopular>> liveDataResult = new LiveDataResult<>();
            liveDataResult.setData(list);
            historyData.setValue(liveDataResult);
        });
    }

    public void clearHistory() {
        LiveDataResult<List<LiveSearchPopular>> liveDataResult = new LiveDataResult<>();
        // The observers are cleared before storage. The empty string written back matches the
        // isEmpty check in getHistory, so a later read yields an empty list.
        liveDataResult.setData(new ArrayList<>());
        historyData.setValue(liveDataResult);
        SpUtil.put("key_live_search_history", "");
    }

    public void getHot() {
        onScopeStart(api.getLiveSearchPopularList(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onSuccess(List<LiveSearchPopular> list) {
                LiveDataResult<List<LiveSearchPopular>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(list);
                hotData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<LiveSearchPopular>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errCode, errMsg);
                hotData.setValue(liveDataResult);
            }
        }));
    }
}

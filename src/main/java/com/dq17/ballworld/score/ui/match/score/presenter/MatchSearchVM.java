/*
 * Runs a match search by keyword through MatchHttpApi and publishes each outcome to searchData as
 * a LiveDataResult, holding data on success and an error otherwise.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class MatchSearchVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<List<MatchSearch>>> searchData = new MutableLiveData<>();

    public MatchSearchVM(Application application) {
        super(application);
    }

    public void search(String key) {
        api.search(key, new ScopeCallback<List<MatchSearch>>(this) {
            @Override
            public void onSuccess(List<MatchSearch> data) {
                // A null list is treated as a failure, but an empty list is still published as
                // data, so observers can tell "no matches" from a failed request.
                if (data != null) {
                    LiveDataResult<List<MatchSearch>> result = new LiveDataResult<>();
                    result.setData(data);
                    searchData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchSearch>> result = new LiveDataResult<>();
                // The server's error code is replaced by -1, and an empty message falls back to
                // the fixed network-error text.
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                searchData.setValue(result);
            }
        });
    }
}

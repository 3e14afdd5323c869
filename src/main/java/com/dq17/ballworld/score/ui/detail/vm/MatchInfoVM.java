/*
 * Fetches the tips list for a match id and publishes the list or the failure into the tipsList
 * LiveDataWrap for the UI to observe.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchInfoVM extends BaseViewModel {
    MatchHttpApi httpApi = new MatchHttpApi();

    public LiveDataWrap<List<MatchTipsBean>> tipsList = new LiveDataWrap<>();

    public MatchInfoVM(Application application) {
        super(application);
    }

    /**
     * On success the list goes to tipsList. On failure the same holder carries the code and
     * message through setError, so observers must check for both.
     */
    public void getMatchTipsList(int id){
        httpApi.getMatchTipsList(id, new ScopeCallback<List<MatchTipsBean>>(this) {
            @Override
            public void onSuccess(List<MatchTipsBean> result) {
                tipsList.setData(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                tipsList.setError(code,msg);
            }
        });

    }

}

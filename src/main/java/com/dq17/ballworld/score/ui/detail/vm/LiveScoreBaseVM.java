/*
 * Loads one match's info through MatchHttpApi.getMatchPlayInfo. It puts either the MatchItemBean
 * or the error code and message on the public data wrapper, which observers watch.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.MatchItemBean;

public class LiveScoreBaseVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<MatchItemBean> data = new LiveDataWrap<>();


    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchInfo(int matchId) {
        api.getMatchPlayInfo(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                // The outer-class qualifier is needed because the callback parameter, also named
                // data, would otherwise shadow the field.
                LiveScoreBaseVM.this.data.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveScoreBaseVM.this.data.setError(code, msg);
            }
        });
    }
}

/*
 * Fetches the full baseball score for one match and exposes it through a LiveDataWrap.
 * loadMatchScore starts the request, and the callback stores either the data or the error code and
 * message, so observers read one holder for both outcomes.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.livedata.LiveDataWrap;

public class BaseballMatchOutsVM extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private LiveDataWrap<BaseballAllScore> matchScore = new LiveDataWrap<>();

    public BaseballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<BaseballAllScore> getMatchScore() {
        return matchScore;
    }

    public void loadMatchScore(int matchId){
        onScopeStart(matchHttpApi.getMatchBaseballScore(matchId, new ScopeCallback<BaseballAllScore>(this) {
            @Override
            public void onSuccess(BaseballAllScore data) {
                matchScore.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                matchScore.setError(code, error);
            }
        }));
    }

}

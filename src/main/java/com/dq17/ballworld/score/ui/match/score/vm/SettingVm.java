/*
 * Sends one sport's push settings to the server through MatchHttpApi and reports the outcome on
 * setResultLiveData, which the screen observes. On success the same map is first saved locally for
 * that sport and then published. On failure an error code and message are published instead, so
 * observers get one kind of result or the other.
 */
package com.dq17.ballworld.score.ui.match.score.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.utils.ScoreSettingHelper;

public class SettingVm extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    public LiveDataWrap<SimpleArrayMap<String,SettingData>> setResultLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }


    /**
     * sportId picks the local store: 1, 2, 5 and 3 each have their own save call. For any other id
     * nothing is saved locally, but the map is still published as a success.
     */
    public void settingSetPush(int sportId, SimpleArrayMap<String,SettingData> setMap, boolean handicapKey) {
        onScopeStart(matchHttpApi.setPush(sportId, setMap, new ScopeCallback<String>(this) {


            @Override
            public void onSuccess(String data) {
                if (sportId == 1) {
                    ScoreSettingHelper.saveLocalFootBallSetting(setMap);
                } else if (sportId == 2) {
                    ScoreSettingHelper.saveLocalBasketBallSetting(setMap);
                } else if (sportId == 5) {
                    ScoreSettingHelper.saveLocalTennisBallSetting(setMap);
                }else if (sportId == 3) {
                    ScoreSettingHelper.saveLocalBaseBallSetting(setMap);
                }
                // Publishing comes after the local save, so an observer that reads the local
                // settings on this callback already sees the new values.
                setResultLiveData.setData(setMap);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A null or empty server message is replaced with the fallback text "保存失败" (save
                // failed), so the error always has text to show.
                setResultLiveData.setError(code, TextUtils.isEmpty(msg) ? "保存失败" : msg);
            }
        }));
    }


}

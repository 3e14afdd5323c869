/*
 * Loads the push settings for one sport and hands them to ScoreSettingHelper. querySettingPushList
 * maps the sport code to a boolean flag stored through SpUtil. When that flag is true or unset, it
 * fetches the list from the server for the logged-in uid, or the Android id when logged out, and
 * applies the list on the main thread. When the flag is false, it rebuilds the list from the
 * helper's locally stored settings for that sport and applies it at once on the caller's thread.
 */
package com.dq17.ballworld.score.component.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.provider.ISettingProvider;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.utils.ScoreSettingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Registered under this path so it can be looked up through ARouter as the ISettingProvider
 * implementation.
 */
@Route(path = "/MATCH/setting")
public class SettingProviderImpl implements ISettingProvider {
    MatchHttpApi matchHttpApi = new MatchHttpApi();

    @Override
    public void init(Context context) {

    }

    /**
     * 获取 配置表
     */
    @Override
    public void querySettingPushList(int sportType) {
        // The codes map as 1 football, 2 basketball, 5 tennis and 3 baseball; for any other code,
        // neither the network path nor the local path applies any settings.
        String key = "";
        if (sportType == 1) {
            key = "f_attMatchPush";
        } else if (sportType == 2) {
            key = "b_attMatchPush_basket";
        } else if (sportType == 5) {
            key = "t_attMatchPush_tenis";
        } else if (sportType == 3) {
            key = "base_t_attMatchPush_Base";
        }
        // Defaults to true, so a sport whose flag was never stored is fetched from the server.
        boolean isNetData = SpUtil.getBoolean(key, true);
        if (isNetData) {
            // userId falls back to the Android id when logged out, so settings are still fetched
            // per device.
            matchHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/match/push/set/list"))
                    .add("sportId", sportType)
                    .add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId())
                    .asResponseList(SettingData.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(settingDataList -> {
                        // Repeats the sport-code mapping used to pick the key above; adding a
                        // sport needs the key choice, this dispatch and the local branch all
                        // updated together.
                        if (sportType == 1) {
                            ScoreSettingHelper.initFootballSetting(settingDataList);
                        } else if (sportType == 2) {
                            ScoreSettingHelper.initBasketBallSetting(settingDataList);
                        } else if (sportType == 5) {
                            ScoreSettingHelper.initTennisBallSetting(settingDataList);
                        } else if (sportType == 3) {
                            ScoreSettingHelper.initBaseBallSetting(settingDataList);
                        }
                    }, (OnError) errorInfo -> {

                    });
        } else {
            // Rebuilds the list on the calling thread from the helper's local map, reading values
            // in the map's key order through keyAt.
            List<SettingData> sportSettingList = new ArrayList<>();
            if (sportType == 1) {
                SimpleArrayMap<String, SettingData> localFootballSetting = ScoreSettingHelper.getLocalFootballSetting();
                // An empty local map yields an empty list, which is still passed to
                // initFootballSetting.
                int size = localFootballSetting.size();
                for (int index = 0; index < size; index++) {
                    sportSettingList.add(localFootballSetting.get(localFootballSetting.keyAt(index)));
                }
                ScoreSettingHelper.initFootballSetting(sportSettingList);
            } else if (sportType == 2) {
                SimpleArrayMap<String, SettingData> localBasketBallSetting = ScoreSettingHelper.getLocalBasketBallSetting();
                int size = localBasketBallSetting.size();
                for (int index = 0; index < size; index++) {
                    sportSettingList.add(localBasketBallSetting.get(localBasketBallSetting.keyAt(index)));
                }
                ScoreSettingHelper.initBasketBallSetting(sportSettingList);
            } else if (sportType == 5) {
                SimpleArrayMap<String, SettingData> localTennisBallSetting = ScoreSettingHelper.getLocalTennisBallSetting();
                int size = localTennisBallSetting.size();
                for (int index = 0; index < size; index++) {
                    sportSettingList.add(localTennisBallSetting.get(localTennisBallSetting.keyAt(index)));
                }
                ScoreSettingHelper.initTennisBallSetting(sportSettingList);
            } else if (sportType == 3) {
                SimpleArrayMap<String, SettingData> localBaseBallSetting = ScoreSettingHelper.getLocalBaseBallSetting();
                int size = localBaseBallSetting.size();
                for (int index = 0; index < size; index++) {
                    sportSettingList.add(localBaseBallSetting.get(localBaseBallSetting.keyAt(index)));
                }
                ScoreSettingHelper.initBaseBallSetting(sportSettingList);
            }
        }
    }
}

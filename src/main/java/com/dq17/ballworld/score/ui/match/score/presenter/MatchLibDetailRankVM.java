/*
 * Loads ranking lists for clubs, countries or basketball. getData first makes sure the selector
 * options in selectItemLive are loaded, fetching them when empty, and only then requests the
 * ranking through getDataAfter. If the options request fails, no ranking request is made.
 * worldName maps confederation codes, including "ALL", to display labels.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailRankActivity;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDetailRankVM extends BaseViewModel {
    private MatchHttpApi api;

    public LiveDataWrap<List<FifaRankData>> fifaRankData;
    /**
     * The keys are the codes sent as confederation; "ALL" is turned into an empty string before
     * the request.
     */
    public Map<String, String> worldName;
    public LiveDataWrap<List<SelectItem>> selectItemLive;

    public MatchLibDetailRankVM(Application application) {
        super(application);
        api = new MatchHttpApi();
        fifaRankData = new LiveDataWrap<>();
        selectItemLive = new LiveDataWrap<>();
        worldName = new HashMap<>();
        worldName.put("ALL", "全部国家");
        worldName.put("UEFA", "欧洲");
        worldName.put("AFC", "亚洲");
        worldName.put("CAF", "非洲");
        worldName.put("CONMEBOL", "南美洲");
        worldName.put("CONCACAF", "北美洲");
        worldName.put("OFC", "大洋洲");
    }

    public void getData(String confederation, int pageNum, int pageSize, int gender, int type) {
        // The options are fetched while the wrap holds no data or an empty list. After a non-empty
        // load, later calls go straight to the ranking request.
        if (selectItemLive.getData() == null || selectItemLive.getData().size() == 0) {
            api.getRankAllDataSelect(new ScopeCallback<List<SelectItem>>(this) {

                @Override
                public void onSuccess(List<SelectItem> data) {
                    selectItemLive.setData(data);
                    // Chained here so the ranking request starts only after the options arrive,
                    // reusing the parameters of the enclosing call.
                    getDataAfter(confederation, pageNum, pageSize, gender, type);
                }

                @Override
                public void onFailed(int code, String message) {
                    selectItemLive.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                }

            });
        } else {
            getDataAfter(confederation, pageNum, pageSize, gender, type);
        }

    }

    private void getDataAfter(String confederation, int pageNum, int pageSize, int gender, int type) {
        // confederation must not be null, because equals is called on it.
        if (confederation.equals("ALL")) {
            confederation = "";
        }
        // A raw Map is used because the values mix String and Integer. Club rankings send
        // confederation plus paging; country and basketball rankings send confederation plus
        // gender; any other type sends an empty map. For example, FootballCountry with "UEFA" and
        // gender 1 gives {confederation=UEFA, gender=1}, and pageNum and pageSize are ignored.
        Map map = new HashMap<>();
        if (type == MatchLibDetailRankActivity.RankType.FootballClub) {
            map.put("confederation", confederation);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
        } else if (type == MatchLibDetailRankActivity.RankType.FootballCountry) {
            map.put("confederation", confederation);
            map.put("gender", gender);
        }else if (type == MatchLibDetailRankActivity.RankType.BasketBall){
            map.put("confederation", confederation);
            map.put("gender", gender);
        }
        api.getRankAllData(map, type, new ScopeCallback<List<FifaRankData>>(this) {
            @Override
            public void onSuccess(List<FifaRankData> data) {
                LiveDataResult<List<FifaRankData>> datas = new LiveDataResult<>();
                datas.setData(data);
                // The success flag is set explicitly on the result before it replaces the wrap's
                // value.
                datas.setSuccessed(true);
                fifaRankData.setValue(datas);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures are reported with the server's code, plus the fallback text when the
                // message is empty.
                fifaRankData.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
            }
        });
    }
}

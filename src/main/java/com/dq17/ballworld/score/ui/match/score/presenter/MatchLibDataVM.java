/*
 * Serves a season statistics screen. setParams (or setSeasonId) stores the season and
 * hostGuestType that later getList and getExtend calls read, so it must run first; getTab needs
 * neither. On success each loader publishes a LiveDataResult to its own LiveData, and getList and
 * getTab also publish failures with the server's code and a fallback message when none is given.
 * getTab additionally strips two named stat tabs from the server list while the riskFlag
 * preference is on.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDataVM extends BaseViewModel {
    private MatchHttpApi api;
    /**
     * Both fields are read by getList when it builds its query, and seasonId is the only argument
     * getRankExtend receives. Until setParams runs, hostGuestType is 0 and seasonId is null.
     */
    private int hostGuestType;
    private String seasonId;

    public MutableLiveData<LiveDataResult<List<MatchLibData>>> listData;

    public MutableLiveData<LiveDataResult<List<MatchLibDataTab>>> tabData;

    public MutableLiveData<LiveDataResult<MatchLibRankData.Extend>> extend;

    public MatchLibDataVM(Application application) {
        super(application);
        api = new MatchHttpApi();
        listData = new MutableLiveData<>();
        tabData = new MutableLiveData<>();
        extend = new MutableLiveData<>();
    }

    public void setParams(String seasonId, int hostGuestType) {
        // setParams runs seasonId through DefaultV.stringV, whereas setSeasonId below stores the
        // value exactly as given.
        this.seasonId = DefaultV.stringV(seasonId);
        this.hostGuestType = hostGuestType;
    }

    public void setSeasonId(String seasonId){
        this.seasonId = seasonId;
    }

    /**
     * Builds the query from the stored season and hostGuestType plus statType, all as strings. For
     * example, seasonId "123", hostGuestType 1 and statType 2 give seasonId=123, hostGuestType=1,
     * statType=2. statType is also passed to the api separately.
     */
    public void getList(int statType) {
        Map<String, String> map = new HashMap<>();
        map.put("seasonId", seasonId);
        map.put("hostGuestType", hostGuestType + "");
        map.put("statType", statType + "");
        api.getMatchDataList(map, statType, new ScopeCallback<List<MatchLibData>>(this) {
            @Override
            public void onSuccess(List<MatchLibData> data) {
                // There is no null check here, so a null list is published as successful data.
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setData(data);
                listData.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                listData.setValue(result);
            }
        });
    }

    public void getTab(int scoreType) {
        api.getMatchDataTab(scoreType, new ScopeCallback<List<MatchLibDataTab>>(this) {
            @Override
            public void onSuccess(List<MatchLibDataTab> data) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                // riskFlag is read with true as the default argument; while it is true, the tabs
                // whose stat name equals either string below are dropped before publishing.
                if(SpUtil.getBoolean("riskFlag",true)){
                    if(data!=null){
                        // Matches are collected first and removed afterwards, because removing
                        // from data inside the for-each loop would throw
                        // ConcurrentModificationException. removeAll then mutates the list
                        // received from the callback itself.
                        List<MatchLibDataTab> list = new ArrayList<>();
                        for(MatchLibDataTab tab : data){
                            if("让球统计".equals(tab.getStatName()) || "大小统计".equals(tab.getStatName())){
                                list.add(tab);
                            }
                        }
                        data.removeAll(list);
                    }
                }
                result.setData(data);
                tabData.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                tabData.setValue(result);
            }
        });
    }

    /**
     * Requests extra ranking info for the stored seasonId and publishes it to extend on success.
     */
    public void getExtend(){
        api.getRankExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend data) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setData(data);
                extend.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
            }
        });
    }
}

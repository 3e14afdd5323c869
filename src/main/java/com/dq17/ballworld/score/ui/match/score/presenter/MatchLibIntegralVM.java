/*
 * Loads football and basketball standings data for a season screen. Each public method builds a
 * ScopeCallback bound to this view model, sends one MatchHttpApi request, and puts the reply into
 * one of the public LiveData fields that the UI observes. Most results are wrapped in a
 * LiveDataResult that carries either the data or an error code and message. An empty error message
 * is usually replaced by a default network-error text. The requests do not depend on each other
 * and can be made in any order, but the basketball ones pass the request's return value to
 * onScopeStart and the others do not.
 */
package com.dq17.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralBasketballUseData;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.IntegralUseData;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralVM extends BaseViewModel {
    /**
     * Single client created in the constructor and shared by every request below.
     */
    private MatchHttpApi matchHttpApi;
    /**
     * Football table filled by loadData; its data is null when the reply is null or empty, which
     * is a different case from an error result.
     */
    public MutableLiveData<LiveDataResult<IntegralUseData>> listData;
    /**
     * When the tab reply is empty, this is set to a bare null rather than a wrapped null, so
     * observers must null-check the value itself before reading it.
     */
    public MutableLiveData<LiveDataResult<List<IntegralTabBean>>> integralTabData;
    //积分Tab列表
    public MutableLiveData<LiveDataResult<List<ScoreData>>> integralScoreList;
    public MutableLiveData<LiveDataResult<IntegralAppendInfo>> integralAppendInfo;
    public MutableLiveData<LiveDataResult<List<FootballPromotionChart>>> promotionBeanList;
    //积分表扩展字段
    public MutableLiveData<BasketBallExendBean> basketBallExend;
    /**
     * Basketball table from getBasketballTeamRank; it uses the same endpoint as
     * basketballPromotionsList but keeps the whole converted table.
     */
    public MutableLiveData<LiveDataResult<IntegralBasketballUseData>> basketballListData;
    public MutableLiveData<LiveDataResult<List<Promotion>>> basketballPromotionsList;


    /**
     * These LiveDataWrap fields receive data and errors directly through setData and setError, and
     * an empty error message is not replaced.
     */
    public LiveDataWrap<List<SeasonStageGroup>> seasonStageGroupResult;
    public LiveDataWrap<List<BasketballPromotionChart>> basketballPromotionChartResult;

    /**
     * All holders are created here, so every field is non-null from construction and observers can
     * attach before any request is sent.
     */
    public MatchLibIntegralVM(@NonNull Application application) {
        super(application);
        matchHttpApi = new MatchHttpApi();
        listData = new MutableLiveData<>();
        integralTabData = new MutableLiveData<>();
        integralScoreList = new MutableLiveData<>();
        integralAppendInfo = new MutableLiveData<>();
        promotionBeanList = new MutableLiveData<>();
        basketBallExend = new MutableLiveData<>();
        basketballListData = new MutableLiveData<>();
        basketballPromotionsList = new MutableLiveData<>();

        seasonStageGroupResult = new LiveDataWrap<>();
        basketballPromotionChartResult = new LiveDataWrap<>();
    }

    /**
     * tabtType is sent with the request and also passed, with countryRank, to replaceIntegralBean
     * to build the shown list; countryRank is used only in that conversion and is never sent to
     * the server.
     */
    public void loadData(String seasonId, int tabtType, int countryRank) {
        ScopeCallback<List<ScoreData>> callback = new ScopeCallback<List<ScoreData>>(this) {

            @Override
            public void onSuccess(List<ScoreData> bean) {
                LiveDataResult<IntegralUseData> ltd = new LiveDataResult<>();

                if (null != bean && bean.size() > 0) {
                    IntegralUseData data = new IntegralUseData();
                    // Only the first row's promotions become the description; the promotions of
                    // later rows are not read here.
                    data.setDesc(bean.get(0).getPromotions());
                    data.setIntegralList(data.replaceIntegralBean(bean,countryRank,tabtType));
                    ltd.setData(data);
                } else {
                    ltd.setData(null);
                }
                listData.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                // An empty message is replaced before posting; for example, code 500 with an empty
                // message posts the default network-error text with code 500.
                LiveDataResult<IntegralUseData> ltd = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd.setError(errCode, errMsg);
                listData.setValue(ltd);
            }
        };
        // The return value of getIntegralList is not passed to onScopeStart, unlike the basketball
        // requests.
        matchHttpApi.getIntegralList(seasonId, tabtType, callback);
    }

    /**
     * 篮球积分
     *
     * @param seasonId
     * @param stageId
     * @param cTab
     */
    public void getBasketballTeamRank(String seasonId, String stageId, final int cTab) {
        ScopeCallback<List<ScoreBasketballData>> callback = new ScopeCallback<List<ScoreBasketballData>>(this) {

            @Override
            public void onSuccess(List<ScoreBasketballData> bean) {
                LiveDataResult<IntegralBasketballUseData> ltd = new LiveDataResult<>();
                if (null != bean && bean.size() > 0) {
                    IntegralBasketballUseData data = new IntegralBasketballUseData();
                    data.setDesc(bean.get(0).getPromotionsList());
                    // cTab is used both in the server query and in replaceIntegralBean, so the
                    // conversion works on the same tab that was requested.
                    data.setIntegralList(data.replaceIntegralBean(bean,cTab));
                    ltd.setData(data);
                } else {
                    ltd.setData(null);
                }
                basketballListData.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                LiveDataResult<IntegralBasketballUseData> ltd = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd.setError(errCode, errMsg);
                basketballListData.setValue(ltd);
            }
        };
        // The handle returned by the request is registered through onScopeStart.
        onScopeStart(matchHttpApi.getBasketballTeamRank(seasonId,stageId,cTab,callback));
    }


    /**
     * Sends the same team-rank request as getBasketballTeamRank but keeps only the promotions of
     * the first row, so calling both methods sends two identical requests.
     */
    public void getBasketballTeamPromotionsList(String seasonId, String stageId, final int cTab) {
        ScopeCallback<List<ScoreBasketballData>> callback = new ScopeCallback<List<ScoreBasketballData>>(this) {

            @Override
            public void onSuccess(List<ScoreBasketballData> bean) {
                LiveDataResult<List<Promotion>> ltd = new LiveDataResult<>();
                if (null != bean && bean.size() > 0) {
                    // A new list is built, so the data is never null when a first row exists; for
                    // example, one row whose promotions list is null posts an empty list, not
                    // null.
                    List<Promotion> promotionsList = new ArrayList<>();
                    if (null != bean.get(0).getPromotionsList()) {
                            promotionsList.addAll(bean.get(0).getPromotionsList());
                    }
                    ltd.setData(promotionsList);
                } else {
                    ltd.setData(null);
                }
                basketballPromotionsList.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                LiveDataResult<List<Promotion>> ltd = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd.setError(errCode, errMsg);
                basketballPromotionsList.setValue(ltd);
            }
        };
        onScopeStart(matchHttpApi.getBasketballTeamRank(seasonId,stageId,cTab,callback));
    }


    /**
     * 篮球获取阶段列表
     *
     * @param season
     */
    public void getBasketballBankSeasonStage(@NonNull String season) {
        ScopeCallback<List<SeasonStageGroup>> callback = new ScopeCallback<List<SeasonStageGroup>>(this) {

            @Override
            public void onSuccess(List<SeasonStageGroup> seasonList) {
                // The list is posted as received, including when it is null or empty.
                seasonStageGroupResult.setData(seasonList);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                // The server message is passed through unchanged, even when it is empty.
                seasonStageGroupResult.setError(errCode, errMsg);
            }
        };
        onScopeStart(matchHttpApi.getBasketballBankSeasonStage(season,callback));
    }

    /**
     * 篮球积分获取图表
     *
     * @param season
     */
    public void getBasketballBankPromotionChart(@NonNull String season,@NonNull String stageId) {
        ScopeCallback<List<BasketballPromotionChart>> callback = new ScopeCallback<List<BasketballPromotionChart>>(this) {

            @Override
            public void onSuccess(List<BasketballPromotionChart> bean) {
                // The chart list is posted unchanged, including when it is null or empty.
                basketballPromotionChartResult.setData(bean);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                basketballPromotionChartResult.setError(errCode, errMsg);
            }
        };
        onScopeStart(matchHttpApi.getBasketballBankPromotionChart(season,stageId,callback));
    }


    //赛事积分Tab的一级列表
    public void getIntegralTabs(@NonNull String seasonId) {
        ScopeCallback<List<IntegralTabBean>> callback = new ScopeCallback<List<IntegralTabBean>>(this) {
            @Override
            public void onSuccess(List<IntegralTabBean> bean) {
                // An empty or null reply posts a bare null instead of a LiveDataResult, so
                // observers see null when there are no tabs and an error result when the request
                // fails.
                if (null != bean && bean.size() > 0) {
                    LiveDataResult<List<IntegralTabBean>> ltd = new LiveDataResult<>();
                    ltd.setData(bean);
                    integralTabData.setValue(ltd);
                } else {
                    integralTabData.setValue(null);
                }
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                LiveDataResult<List<IntegralTabBean>> ltd = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd.setError(errCode, errMsg);
                integralTabData.setValue(ltd);
            }
        };
        matchHttpApi.getIntegralTabList(seasonId, callback);
    }


    /**
     * 篮球积分扩充表
     *
     * @param seasonId
     */
    public void getBasketBallExtend(@NonNull String seasonId) {
        ScopeCallback<BasketBallExendBean> callback = new ScopeCallback<BasketBallExendBean>(this) {
            @Override
            public void onSuccess(BasketBallExendBean bean) {
                // Both branches post bean itself, so this check does not change the posted value.
                if (null != bean) {
                    basketBallExend.setValue(bean);
                } else {
                    basketBallExend.setValue(null);
                }
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                // Failure also posts null, so observers cannot tell a failed request from an empty
                // extension.
                basketBallExend.setValue(null);
            }
        };
        matchHttpApi.getBasketBallExtend(seasonId, callback);
    }


    //获取积分对应Tab的积分列表
    public void getIntegralCurrentTabData(String season, long stageId, int type) {
        ScopeCallback<List<ScoreData>> callback = new ScopeCallback<List<ScoreData>>(this) {
            @Override
            public void onSuccess(List<ScoreData> bean) {
                // As in getIntegralTabs, an empty or null list posts a bare null, not a wrapped
                // result.
                if (null != bean && bean.size() > 0) {
                    LiveDataResult<List<ScoreData>> ltd0 = new LiveDataResult<>();
                    ltd0.setData(bean);
                    integralScoreList.setValue(ltd0);
                } else {
                    integralScoreList.setValue(null);
                }
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                LiveDataResult<List<ScoreData>> ltd0 = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd0.setError(errCode, errMsg);
                integralScoreList.setValue(ltd0);
            }
        };
        matchHttpApi.getIntegralCurrentTabData(season, stageId, type, callback);
    }

    //获取积分对应Tab的积分列表附加数据
    public void getIntegralCurrentTabAppendInfo(long stageId) {
        ScopeCallback<IntegralAppendInfo> callback = new ScopeCallback<IntegralAppendInfo>(this) {

            @Override
            public void onSuccess(IntegralAppendInfo bean) {
                LiveDataResult<IntegralAppendInfo> ltd = new LiveDataResult<>();
                if (null != bean) {
                    ltd.setData(bean);
                } else {
                    ltd.setData(null);
                }
                integralAppendInfo.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                LiveDataResult<IntegralAppendInfo> ltd = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd.setError(errCode, errMsg);
                integralAppendInfo.setValue(ltd);
            }
        };
        // Uses the overload of getIntegralCurrentTabData that takes only stageId; its callback
        // receives IntegralAppendInfo rather than a score list.
        matchHttpApi.getIntegralCurrentTabData(stageId, callback);
    }

    //获取积分对应的晋级备注信息
    public void getIntegralPromotionDataList(String season, long stageId) {
        ScopeCallback<List<FootballPromotionChart>> callback = new ScopeCallback<List<FootballPromotionChart>>(this) {

            @Override
            public void onSuccess(List<FootballPromotionChart> bean) {
                LiveDataResult<List<FootballPromotionChart>> ltd = new LiveDataResult<>();
                // An empty list is posted as received, unlike the tab and score methods, which
                // turn an empty reply into null.
                if (null != bean) {
                    ltd.setData(bean);
                } else {
                    ltd.setData(null);
                }
                promotionBeanList.setValue(ltd);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                LiveDataResult<List<FootballPromotionChart>> ltd = new LiveDataResult<>();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常,请稍后再试";
                }
                ltd.setError(errCode, errMsg);
                promotionBeanList.setValue(ltd);
            }
        };
        matchHttpApi.getIntegralPromotionDataList(season, stageId, callback);
    }

}

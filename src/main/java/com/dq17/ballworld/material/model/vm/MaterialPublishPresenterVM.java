/*
 * Supports publishing a material. It fetches details for a list of matches in parallel, keeps
 * those that come back with a match and at least one odds entry, and posts the whole list once
 * every request has answered. getMatchInfo and getMatchInfoChange share the list, the pending
 * counter and the batch number, so starting either one discards answers still pending from the
 * other. The publish result and the publish rule are each posted as data or as an error.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MatchInfoBean;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatchViewModel;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqBody;
import com.dq17.ballworld.material.model.entity.MaterialPublishRule;
import com.dq17.ballworld.material.model.entity.OddInfoBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

public class MaterialPublishPresenterVM extends BaseViewModel {

    private final MaterialApi httpApi = new MaterialApi();

    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoData = new MutableLiveData<>();
    /**
     * Models gathered for the current batch. It is replaced with a new list at the start of every
     * batch, and only entries that pass the match and odds check are added.
     */
    private List<MaterialPublishMatchViewModel> matchInfoList = new ArrayList<>();

    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoChangeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> publishResponse = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialPublishRule>> publishRuleResponse = new MutableLiveData<>();

    /**
     * Requests of the current batch still waiting for an answer. Each success or failure counts it
     * down once, and the list is posted when it reaches zero.
     */
    private int matchSize = 0;

    /**
     * Identifies the current match-info batch; callbacks from an earlier batch are ignored.
     */
    private int matchBatch = 0;

    public MaterialPublishPresenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取赛事详情
     */
    public void getMatchInfo(List<String> matchIds) {
        // The batch number is raised before the empty check, so even a call with no ids makes
        // earlier callbacks stale; nothing is posted in that case.
        matchInfoList = new ArrayList<>();
        final int batch = ++matchBatch;
        if (matchIds == null || matchIds.isEmpty()) {
            return;
        }
        matchSize = matchIds.size();
        // One request is sent per id without waiting for the others. Answers can arrive in any
        // order, so the list order follows arrival, not the order of matchIds.
        for (int i = 0; i < matchSize; i++) {
            String matchId = matchIds.get(i);
            onScopeStart(httpApi.getMaterialPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                @Override
                public void onSuccess(MaterialPublishMatchViewModel model) {
                    if (batch != matchBatch) {
                        return;
                    }
                    if (model != null) {
                        MatchInfoBean matchInfoBean = model.getMatch();
                        List<OddInfoBean> odds = model.getOdds();
                        // A body without a match or without odds is counted through onFailed, so
                        // it lowers the counter without joining the list. Example: with three ids
                        // where one returns no odds, the counter goes 3, 2, 1, 0 and the posted
                        // list holds two models.
                        if (matchInfoBean == null || odds == null || odds.size() == 0) {
                            onFailed(0, "暂无数据");
                        } else {
                            matchInfoList.add(model);
                            onMatchInfoReqBack();
                        }
                    } else {
                        onFailed(0, "暂无数据");
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (batch != matchBatch) {
                        return;
                    }
                    // Failures still count down, so a failed request does not keep the list from
                    // being posted.
                    onMatchInfoReqBack();
                }
            }));
        }
    }

    /**
     * Posts the gathered list when the last answer of the batch arrives. The list can be empty if
     * every request failed.
     */
    private void onMatchInfoReqBack() {
        // Callbacks from a superseded batch are ignored before they reach this counter and list.
        matchSize--;
        if (matchSize == 0) {
            LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
            result.setData(matchInfoList);
            matchInfoData.setValue(result);
        }
    }

    /**
     * 获取赛事详情
     */
    public void getMatchInfoChange(List<String> matchIds) {
        // Same as getMatchInfo but posts to matchInfoChangeData. It shares the batch and counter,
        // so calling it while a getMatchInfo batch is pending means that batch never posts.
        matchInfoList = new ArrayList<>();
        final int batch = ++matchBatch;
        if (matchIds == null || matchIds.isEmpty()) {
            return;
        }
        matchSize = matchIds.size();
        for (int i = 0; i < matchSize; i++) {
            String matchId = matchIds.get(i);
            onScopeStart(httpApi.getMaterialPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                @Override
                public void onSuccess(MaterialPublishMatchViewModel model) {
                    if (batch != matchBatch) {
                        return;
                    }
                    if (model != null) {
                        MatchInfoBean matchInfoBean = model.getMatch();
                        List<OddInfoBean> odds = model.getOdds();
                        if (matchInfoBean == null || odds == null || odds.size() == 0) {
                            onFailed(0, "暂无数据");
                        } else {
                            matchInfoList.add(model);
                            onMatchInfoChangeReqBack();
                        }
                    } else {
                        onFailed(0, "暂无数据");
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (batch != matchBatch) {
                        return;
                    }
                    onMatchInfoChangeReqBack();
                }
            }));
        }
    }

    /**
     * Counterpart of onMatchInfoReqBack for change batches, posting to matchInfoChangeData when
     * the last answer arrives.
     */
    private void onMatchInfoChangeReqBack() {
        matchSize--;
        if (matchSize == 0) {
            LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
            result.setData(matchInfoList);
            matchInfoChangeData.setValue(result);
        }
    }

    /**
     * 发布比赛
     */
    public void postPublish(MaterialPublishReqBody body) {
        // The server's string reply is posted as data, and a failure keeps the server's code and
        // message.
        onScopeStart(httpApi.postMaterialPublish(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(s);
                publishResponse.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                publishResponse.setValue(result);
            }
        }));
    }

    /**
     * 发布预言规则
     */
    public void getPublishRule() {
        // Posts the publish rule as data, or the server's code and message on failure.
        onScopeStart(httpApi.getMaterialPublishRule(new ApiCallback<MaterialPublishRule>() {
            @Override
            public void onSuccess(MaterialPublishRule rule) {
                LiveDataResult<MaterialPublishRule> result = new LiveDataResult<>();
                result.setData(rule);
                publishRuleResponse.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<MaterialPublishRule> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                publishRuleResponse.setValue(result);
            }
        }));
    }

}

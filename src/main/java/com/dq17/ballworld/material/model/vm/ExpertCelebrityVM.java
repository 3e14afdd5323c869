/*
 * Drives a paged expert ranking list. Each load merges filter values, stored by setParams, into
 * the base class's paging parameters and fetches a page through RxHttp. The network work runs on a
 * background scheduler and the result is delivered on the main thread to the base class's scope
 * callback. The view model also sends follow and unfollow requests for an expert. It publishes the
 * ranking rules for a label through rankRuleData.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialRankRule;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class ExpertCelebrityVM extends LoadMoreVM<ProphecyListBean.RankingBean> {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private MaterialApi materialApi = new MaterialApi();
    public MutableLiveData<LiveDataResult<MaterialRankRule>> rankRuleData = new MutableLiveData<>();
    /**
     * Holds the ranking filters between loads; it is filled only by setParams, so loads before
     * that call send paging parameters alone.
     */
    private Map<String, String> map = new HashMap<>();

    public ExpertCelebrityVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll lets the stored filters overwrite any paging entries that share a key. They are
        // applied again on every page, so the filters stay the same while paging.
        params.putAll(map);
        // The request is subscribed on the scheduler from SchedulersUtils and observed on the
        // Android main thread. Both the success and error paths therefore reach the scope callback
        // on the UI thread.
        onScopeStart(inforMationHttpApi.getApi(RxHttp.get("/qiutx-news/app/prophecy/rank/chosen/page"))
                .add(params)
                .asResponse(ProphecyListBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> getScopeCallback().onSuccess(bean), new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
                        getScopeCallback().onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                }));
    }

    /**
     * Replaces all four filter keys on each call; playType is always DEFAULT. labelType is "1"
     * only when rankTypeEnum is empty: setParams("", "WEEK") sends labelType "1", while a
     * non-empty rank type sends an empty labelType. The new filters take effect on the next load.
     */
    public void setParams(String rankTypeEnum, String dateRange) {
        map.put("rankTypeEnum", rankTypeEnum);
        map.put("dateRange", dateRange);
        map.put("playType", "DEFAULT");
        map.put("labelType", TextUtils.isEmpty(rankTypeEnum) ? "1" : "");
    }

    /**
     * As with the detail screen, true means the expert is already followed, so this sends the
     * cancel request.
     */
    public void attentionAction(int anchorId, boolean isAttention, ApiCallback<AttentionResult> callback) {
        if (isAttention) {
            onScopeStart(inforMationHttpApi.attentionAuthorCancel(anchorId, callback));
        } else {
            onScopeStart(inforMationHttpApi.attentionAuthor(anchorId, callback));
        }
    }

    /**
     * Fetches the rule text for a label and publishes it, or the server's error, on rankRuleData.
     */
    public void getRankRule(String labelEnum) {
        onScopeStart(materialApi.getMaterialRankRule(labelEnum, new ApiCallback<MaterialRankRule>() {
            @Override
            public void onSuccess(MaterialRankRule data) {
                LiveDataResult<MaterialRankRule> result = new LiveDataResult<>();
                result.setData(data);
                rankRuleData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<MaterialRankRule> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                rankRuleData.setValue(result);
            }
        }));
    }
}

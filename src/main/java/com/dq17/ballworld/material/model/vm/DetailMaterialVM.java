/*
 * Backs a material detail screen with one-shot requests, each publishing a LiveDataResult to its
 * own public LiveData field that the screen observes. The id in the shared params object drives
 * both the detail and the buyer-list requests. The author's other schemes, the hot expert ranking,
 * buying and liking each take their own arguments. Every request is handed to onScopeStart. Follow
 * and like return their responses to the caller's callback instead of posting them to LiveData.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.MaterialAuthorSchemeList;
import com.dq17.ballworld.material.model.entity.MaterialBuy;
import com.dq17.ballworld.material.model.entity.MaterialBuyList;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.MaterialDetail;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.data.MaterialDetailParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailMaterialVM extends BaseViewModel {

    private final MaterialApi httpApi = new MaterialApi();
    private final InforMationHttpApi infoApi = new InforMationHttpApi();

    /**
     * Starts as an empty params object; a caller must set its id (or replace it through setParams)
     * before calling getMaterialDetail or getPayList, because both read params.getId() when the
     * request is built.
     */
    private MaterialDetailParams params = new MaterialDetailParams();

    public MaterialDetailParams getParams() {
        return params;
    }

    public void setParams(MaterialDetailParams params) {
        this.params = params;
    }

    public DetailMaterialVM(Application application) {
        super(application);
    }


    public MutableLiveData<LiveDataResult<MaterialDetail>> materialData = new MutableLiveData<>();

    /**
     * Success and failure both create a fresh LiveDataResult, so observers get a new value even
     * when a request repeats with the same data.
     */
    public void getMaterialDetail() {
        onScopeStart(httpApi.getMaterialDetail(params.getId(), new ApiCallback<MaterialDetail>() {
            @Override
            public void onSuccess(MaterialDetail data) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                result.setData(data);
                materialData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                materialData.setValue(result);
            }
        }));
    }

    public MutableLiveData<LiveDataResult<List<MaterialData>>> otherSchemeData = new MutableLiveData<>();

    /**
     * Requests page 1 with a page size of 1, so at most one other scheme from this author comes
     * back for the given id.
     */
    public void getOtherScheme(String anchorUserId, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        onScopeStart(httpApi.getMaterialAuthorSchemeList(anchorUserId, id, map, new ApiCallback<MaterialAuthorSchemeList>() {
            @Override
            public void onSuccess(MaterialAuthorSchemeList data) {
                // A null body is published as an empty list rather than an error, so observers can
                // treat it as there being nothing to show; failures still arrive as errors.
                if (data != null) {
                    List<MaterialData> list = data.list;
                    LiveDataResult<List<MaterialData>> result = new LiveDataResult<>();
                    result.setData(list);
                    otherSchemeData.setValue(result);
                } else {
                    LiveDataResult<List<MaterialData>> result = new LiveDataResult<>();
                    result.setData(new ArrayList<>());
                    otherSchemeData.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MaterialData>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                otherSchemeData.setValue(result);
            }
        }));
    }


    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> hotExpertData = new MutableLiveData<>();

    /**
     * Fixed filters ask for the top 5 weekly entries, with the default play type, label type 1 and
     * an empty rank type.
     */
    public void getHotExpert() {
        Map<String, String> map = new HashMap<>();
        map.put("dateRange", "WEEK");
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("playType", "DEFAULT");
        map.put("rankTypeEnum", "");
        map.put("labelType", "1");
        onScopeStart(httpApi.getRanks(map, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> data) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                // A null or empty list is turned into an error with Integer.MIN_VALUE as its code
                // and a "no data" message. This keeps it apart from real server error codes, so
                // observers can tell an empty ranking from a failed request.
                if (data != null && !data.isEmpty()) {
                    result.setData(data);
                } else {
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                hotExpertData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                // An empty server message is replaced with a generic network-error text, so the
                // error shown to the user is never blank.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg);
                hotExpertData.setValue(result);
            }
        }));
    }


    public MutableLiveData<LiveDataResult<List<MaterialBuy>>> buyListData = new MutableLiveData<>();
    /**
     * Becomes true only after a successful buyer-list response, including a null body, and false
     * after a failure. Callers can read it to learn whether the last list request succeeded.
     */
    public boolean buyListReq = false;

    public void getPayList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        // Asks for the first 20 buyers of the material whose id is in params.
        onScopeStart(httpApi.getMaterialBuyList(params.getId(), map, new ApiCallback<MaterialBuyList>() {
            @Override
            public void onSuccess(MaterialBuyList data) {
                if (data != null) {
                    List<MaterialBuy> list = data.list;
                    LiveDataResult<List<MaterialBuy>> result = new LiveDataResult<>();
                    result.setData(list);
                    buyListData.setValue(result);
                } else {
                    LiveDataResult<List<MaterialBuy>> result = new LiveDataResult<>();
                    result.setData(new ArrayList<>());
                    buyListData.setValue(result);
                }
                buyListReq = true;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MaterialBuy>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                buyListData.setValue(result);
                buyListReq = false;
            }
        }));
    }

    /**
     * isAttention describes the current state, so true sends the unfollow request and false sends
     * the follow request; the response goes straight to the caller's callback.
     */
    public void attentionAction(int anchorId, boolean isAttention, ApiCallback callback) {
        if (isAttention) {
            onScopeStart(infoApi.attentionAuthorCancel(anchorId, callback));
        } else {
            onScopeStart(infoApi.attentionAuthor(anchorId, callback));
        }
    }

    public MutableLiveData<LiveDataResult<MaterialDetail>> buyData = new MutableLiveData<>();

    /**
     * Takes the material id as an argument rather than reading params, and publishes the returned
     * detail on success.
     */
    public void buy(String id) {
        onScopeStart(httpApi.postMaterialBuy(id, new ApiCallback<MaterialDetail>() {
            @Override
            public void onSuccess(MaterialDetail data) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                result.setData(data);
                buyData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<MaterialDetail> result = new LiveDataResult<>();
                // A blank failure message is swapped for a friendly connection-failure text before
                // it is published.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
                buyData.setValue(result);
            }
        }));
    }

    /**
     * The like response is not kept in LiveData; the caller's callback receives it directly.
     */
    public void like(String id, ApiCallback<String> callback) {
        onScopeStart(httpApi.postMaterialLike(id, callback));
    }

}

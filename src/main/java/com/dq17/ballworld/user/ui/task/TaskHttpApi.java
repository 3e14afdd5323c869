/*
 * Holds the integral-service endpoint paths and performs the withdrawal-record request.
 * getWithdrawalList sends a GET with the caller's parameters and parses the body as a
 * WithdrawalListBean response. It runs the request on the scheduler from SchedulersUtils and
 * delivers the outcome to the given callback on the Android main thread. getApiMap pairs three of
 * the paths with Chinese descriptions; the withdrawal path is not among them.
 */
package com.dq17.ballworld.user.ui.task;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.user.data.WithdrawalListBean;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.ResponseListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class TaskHttpApi extends BaseHttpApi {
    /**
     * The task-centre, exchange and points paths are built on this prefix; the withdrawal path is
     * written out in full.
     */
    private static final String PREX = "/qiutx-integral/app/integral";
    public static final String TASK_CENTER_URL = PREX + "/v1/taskcenter/list/new";

    public static final String TASK_EXCHANGE_RECORD_URL = PREX + "/record";


    public static final String TASK_POINTS_RECORD_URL = PREX + "/gain/record";



    // withdrawal record list
    public static final String TASK_WITHDRAWAL_URL = "/qiutx-integral/cash/wallet/v1/record";

    /**
     * Builds a new map on each call, keyed by the full path; nothing in getWithdrawalList reads
     * it.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(TASK_CENTER_URL, "任务中心界面接口");
        map.put(TASK_POINTS_RECORD_URL, "积分来源记录");
        map.put(TASK_EXCHANGE_RECORD_URL, "兑换记录");
        return map;
    }

    /**
     * Returns the Disposable so the caller can cancel the request. A success passes the whole
     * response to onSuccess, and a failure passes ErrorInfo's code and message to onFailed.
     */
    public Disposable getWithdrawalList(Map<String, String> map, ApiCallback<ResponseListBean<WithdrawalListBean.WithdrawalItemBean>> apiCallback) {
        return getApi(RxHttp.get(TASK_WITHDRAWAL_URL))
                .add(map)
                .asResponse(WithdrawalListBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseListBean -> apiCallback.onSuccess(responseListBean), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        apiCallback.onFailed(error.getErrorCode(), error.getErrorMsg());
                    }
                });
    }
}

/*
 * Holds the server calls for the ball-ticket order page and publishes each outcome on its own
 * LiveDataWrap field for the activity to observe. Each method passes its UserHttpApi request to
 * onScopeStart. Its callback then calls setData on success or setError on failure.
 */
package com.dq17.ballworld.user.ui.ticket;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.user.data.OrderCloseEntity;
import com.dq17.ballworld.user.data.OrderEntity;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.WalletRecordDetail;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class BallTicketBuyVM extends BaseViewModel {

    public BallTicketBuyVM(Application application) {
        super(application);
    }

    /**
     * Each field matches one request type, so observers tell results apart by field and not by
     * payload.
     */
    public LiveDataWrap<WalletRecordDetail> walletDetail = new LiveDataWrap<>();
    public LiveDataWrap<OrderEntity> orderQuery = new LiveDataWrap<>();
    public LiveDataWrap<OrderCloseEntity> orderClose = new LiveDataWrap<>();
    public LiveDataWrap<OrderCloseEntity> orderPaying = new LiveDataWrap<>();
    public LiveDataWrap<List<ConfigData>> qqList = new LiveDataWrap<>();
    private UserHttpApi api = new UserHttpApi();

    public void getWalletDetail(long id) {
        onScopeStart(api.getWalletDetail(id, new ApiCallback<WalletRecordDetail>() {
            @Override
            public void onSuccess(WalletRecordDetail data) {
                walletDetail.setData(data);
            }

            @Override
            public void onFailed(int code, String e) {
                walletDetail.setError(code, e);
            }
        }));
    }

    public void queryPayOrder(String payOrderId) {
        onScopeStart(api.queryOrder(payOrderId, new ApiCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity entity) {
                orderQuery.setData(entity);
            }

            @Override
            public void onFailed(int code, String e) {
                orderQuery.setError(code, e);
            }
        }));
    }

    /**
     * Empty failure messages are replaced with a network-error text, so the activity's toast
     * always has something to show.
     */
    public void closeOrder(String payOrderId) {
        onScopeStart(api.closeOrder(payOrderId, new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity entity) {
                orderClose.setData(entity);
            }

            @Override
            public void onFailed(int code, String e) {
                orderClose.setError(code, TextUtils.isEmpty(e) ? "网络异常，请稍后再试" : e);
            }
        }));
    }

    /**
     * Failures get the same network-error text as closeOrder, although the activity's observer for
     * this field does nothing.
     */
    public void payingOrder(String payOrderId) {
        onScopeStart(api.payingOrder(payOrderId, new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity entity) {
                orderPaying.setData(entity);
            }

            @Override
            public void onFailed(int code, String e) {
                orderPaying.setError(code, TextUtils.isEmpty(e) ? "网络异常，请稍后再试" : e);
            }
        }));
    }

    /**
     * Only non-null, non-empty lists are published, which lets the activity index the first entry
     * safely. Empty replies and failures are dropped, so the activity keeps its cached or prompt
     * text.
     */
    public void getWalletQQ() {
        onScopeStart(api.getContractQq(3, new ApiCallback<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> configData) {
                if (configData != null && configData.size() != 0) {
                    qqList.setData(configData);
                }
            }

            @Override
            public void onFailed(int code, String e) {
            }
        }));
    }

}

/*
 * Handles three betting requests: the bet option list for an anchor and room, the user's balance,
 * and placing a bet. Each request writes a LiveDataResult into its own LiveDataWrap, so observers
 * tell the calls apart by field. Each success callback treats a null body as a failure.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.data.entity.BetBalance;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 功能描述：手机下注
 */
public class LiveBetVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Balance from getLiveBetBalance. commitBet reports into betCommitResult instead, even though
     * both carry a BetBalance.
     */
    public LiveDataWrap<BetBalance> betBalanceResult = new LiveDataWrap<>();
    public LiveDataWrap<BetBalance> betCommitResult = new LiveDataWrap<>();
    public LiveDataWrap<List<BetInfo>> betInfoListResult = new LiveDataWrap<>();

    public LiveBetVM(@NonNull Application application) {
        super(application);
    }

    public void getLiveBetInfoList(String anchorId,String localRoomId) {
        liveHttpApi.getLiveBetInfoList(anchorId,localRoomId,new ScopeCallback<List<BetInfo>>(this) {

            @Override
            public void onSuccess(List<BetInfo> data) {
                // A null list is not published as success. It goes through onFailed with code -1
                // and an empty message, which then becomes the fallback text.
                if (data!=null){
                    LiveDataResult<List<BetInfo>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    liveDataResult.setSuccessed(true);
                    betInfoListResult.setValue(liveDataResult);
                }else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<BetInfo>> liveDataResult = new LiveDataResult<>();
                // An empty server message is replaced by a generic network error text, so
                // observers always get something to show.
                liveDataResult.setError(code, TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                betInfoListResult.setValue(liveDataResult);
            }
        });
    }

    public void getLiveBetBalance() {
        liveHttpApi.getLiveBetBalance(new ScopeCallback<BetBalance>(this) {

            @Override
            public void onSuccess(BetBalance data) {
                // Same null handling as the option list: a null balance becomes an error with code
                // -1.
                if (data!=null){
                    LiveDataResult<BetBalance> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    liveDataResult.setSuccessed(true);
                    betBalanceResult.setValue(liveDataResult);
                }else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BetBalance> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                betBalanceResult.setValue(liveDataResult);
            }
        });
    }

    /**
     * Passes anchorId, option and amount to the API as given. On success the returned BetBalance
     * goes to betCommitResult, not betBalanceResult.
     */
    public void commitBet(String anchorId, int option, int amount) {
        liveHttpApi.commitBet(anchorId,option, amount,new ScopeCallback<BetBalance>(this) {

            @Override
            public void onSuccess(BetBalance data) {
                if (data!=null){
                    LiveDataResult<BetBalance> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    liveDataResult.setSuccessed(true);
                    betCommitResult.setValue(liveDataResult);
                }else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BetBalance> liveDataResult = new LiveDataResult<>();
                // Each failure builds a fresh LiveDataResult, so every call delivers its own
                // result object.
                liveDataResult.setError(code, TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                betCommitResult.setValue(liveDataResult);
            }
        });
    }
}

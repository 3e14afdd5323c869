/*
 * Loads the anchor lists for a match and sends appointment requests. getAnchors chooses the
 * e-sport endpoint when type is 1 and the regular match endpoint for any other type. Both paths
 * run the group's two lists through GreenAnchorFillerUtil and post a new LiveDataResult to
 * anchorsData, or an error result whose message falls back to a try-again string. postAppointment
 * does not use anchorsData and reports only to the callback it is given.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

public class AnchorThisVM extends BaseViewModel {
    private MatchHttpApi httpApi = new MatchHttpApi();
    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Every response, success or failure, replaces the value with a fresh LiveDataResult, so
     * observers see only the latest outcome.
     */
    public MutableLiveData<LiveDataResult<MatchAnchorGroup>> anchorsData=new MutableLiveData<>();

    public AnchorThisVM(Application application) {
        super(application);
    }

    /**
     * type 1 delegates to getESportAnchors; every other value uses the regular anchor endpoint.
     * The numeric match id is sent as text.
     */
    public void getAnchors(int matchId, int type){
        if(type == 1){
            getESportAnchors(matchId);
        }else {
            httpApi.getMatchAnchors(matchId+"", new ScopeCallback<MatchAnchorGroup>(this) {
                @Override
                public void onSuccess(MatchAnchorGroup data) {
                    LiveDataResult<MatchAnchorGroup> result=new LiveDataResult<>();
                    // Both lists are replaced with the filler utility's processed versions before
                    // the group is published, so observers never receive the unprocessed lists.
                    data.setOtherMatchList(GreenAnchorFillerUtil.INSTANCE.optListByGreenAnchorInfo(data.getOtherMatchList()));
                    data.setMatchList(GreenAnchorFillerUtil.INSTANCE.optListByGreenMatchLiveAnchor(data.getMatchList()));
                    result.setData(data);
                    anchorsData.setValue(result);
                }
                @Override
                public void onFailed(int e, String m) {
                    LiveDataResult<MatchAnchorGroup> result=new LiveDataResult<>();
                    result.setError(e, TextUtils.isEmpty(m)?AppUtils.getString(R.string.score_net_exception_try_again):m);
                    anchorsData.setValue(result);
                }
            });
        }
    }

    /**
     * Public e-sport entry point, also reached from getAnchors when type is 1. It applies the same
     * list processing and error fallback as the regular path.
     */
    public void getESportAnchors(int matchId){
        httpApi.getESportMatchAnchors(matchId+"", new ScopeCallback<MatchAnchorGroup>(this) {
            @Override
            public void onSuccess(MatchAnchorGroup data) {
                LiveDataResult<MatchAnchorGroup> result=new LiveDataResult<>();
                data.setOtherMatchList(GreenAnchorFillerUtil.INSTANCE.optListByGreenAnchorInfo(data.getOtherMatchList()));
                data.setMatchList(GreenAnchorFillerUtil.INSTANCE.optListByGreenMatchLiveAnchor(data.getMatchList()));
                result.setData(data);
                anchorsData.setValue(result);
            }
            @Override
            public void onFailed(int e, String m) {
                LiveDataResult<MatchAnchorGroup> result=new LiveDataResult<>();
                result.setError(e, TextUtils.isEmpty(m)?AppUtils.getString(R.string.score_net_exception_try_again):m);
                anchorsData.setValue(result);
            }
        });
    }

    /**
     * 预约
     */
    public void postAppointment(boolean isAppointment ,String code, String uid, LifecycleCallback<String> callback){
        // true sends a cancel request with only the code; false sends an add request with the code
        // and uid. The outcome reaches the caller's LifecycleCallback directly rather than going
        // through LiveData.
        if(isAppointment){
            api.postAppointmentCancel(code, callback);
        }else {
            api.postAppointmentAdd(code, uid, callback);
        }

    }
}

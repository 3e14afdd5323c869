/*
 * Supplies the mobile live info area with the room notice and the anchor's hot and qz values,
 * refreshed on a timer. getLiveNotice posts one LiveDataResult per call and treats an empty notice
 * as an error. startTimer runs getRoomQZ at once through a Handler and repeats it every 15 seconds
 * until stopTimer removes the callback. Each poll posts to qzData only on success and only logs
 * failures.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotNum;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

public class MobileLiveInfoVM extends BaseViewModel {
    private LiveHttpApi api=new LiveHttpApi();
    private Runnable runnable;
    /**
     * Created without a Looper argument, so it posts to the thread that constructed this view
     * model.
     */
    private Handler handler=new Handler();
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<AnchorHotNum>> qzData = new MutableLiveData<>();

    public MobileLiveInfoVM(Application application) {
        super(application);
    }

    public void getLiveNotice(){
        api.getLiveNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onSuccess(NoticeBean data) {
                if (data != null && !TextUtils.isEmpty(data.getValue())) {
                    LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                    result.setData(data);
                    noticeData.setValue(result);
                } else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setError(code, msg);
                noticeData.setValue(result);
            }
        });
    }

    public void getRoomQZ(String anchorId){
        api.getRoomQZ(anchorId, new ScopeCallback<AnchorHotNum>(this) {
            @Override
            public void onSuccess(AnchorHotNum data) {
                if (data != null ) {
                    LiveDataResult<AnchorHotNum> result = new LiveDataResult<>();
                    result.setData(data);
                    qzData.setValue(result);
                    Logan.i("0x直播热度","hot="+data.getAnchorHot()+"/qz="+data.getAnchorQz());
                } else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Logan.i("0x直播热度","失败/errMsg="+ DefaultV.stringV(msg));
            }
        });
    }

    /**
     * Starts polling only when no timer is running, so repeated calls are ignored and keep the
     * anchor id captured first; a new id takes effect only after stopTimer. The delay is 15 * 1000
     * ms, and the Runnable re-posts itself after each request whatever the result.
     */
    public void startTimer(String anchorId) {
        if (runnable==null) {
            runnable=new Runnable() {
                @Override
                public void run() {
                    getRoomQZ(anchorId);
                    handler.postDelayed(this,15*1000);
                }
            };
            handler.post(runnable);
        }

    }

    /**
     * Removing the pending callback ends the repetition, and clearing runnable lets a later
     * startTimer begin again.
     */
    public void stopTimer() {
        if (runnable!=null) {
            handler.removeCallbacks(runnable);
            runnable=null;
        }

    }
}

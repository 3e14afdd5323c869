/*
 * Loads one page of invite records and publishes the result through matchData. The request is
 * handed to onScopeStart. A success wraps the record; a failure wraps the code and message,
 * falling back to the net-exception string when the message is empty.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.VisitorRecord;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.R;

/**
 * 邀请记录 ViewModel
 */
public class InviteRecordVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Fixed at 50 records per request; the caller supplies the page number.
     */
    protected int pageSize = 50;

    public MutableLiveData<LiveDataResult<VisitorRecord>> matchData = new MutableLiveData<>();


    public InviteRecordVM(@NonNull Application application) {
        super(application);

    }

    public void loadVisitRecord(int page, boolean isRefresh) {
        onScopeStart(userHttpApi.getInviteRecord(pageSize, page, new ApiCallback<VisitorRecord>() {
            @Override
            public void onSuccess(VisitorRecord data) {
                if (matchData == null) {
                    return;
                }
                LiveDataResult<VisitorRecord> model = new LiveDataResult<>();
                model.setData(data);
                matchData.setValue(model);

            }

            @Override
            public void onFailed(int code, String msg) {
                if (matchData == null) {
                    return;
                }
                // This local variable shadows the field, so the field is reached through
                // InviteRecordVM.this.
                LiveDataResult<VisitorRecord> matchData = new LiveDataResult<>();
                matchData.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_exception) : msg);
                InviteRecordVM.this.matchData.setValue(matchData);

            }
        }));
    }

}

/*
 * Fetches a user's personal info by id and publishes it through userDetailInfo, either as data on
 * success or as the error code and message on failure.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.information.data.PersonalInfo;

public class MyPublishVM extends BaseViewModel {
    private UserHttpApi httpApi=new UserHttpApi();
    public LiveDataWrap<PersonalInfo> userDetailInfo=new LiveDataWrap<>();
    public MyPublishVM(Application application) {
        super(application);
    }

    /**
     * The long id is converted with String.valueOf, so 42L is sent as "42". The result arrives
     * later on userDetailInfo, not as a return value.
     */
    public void getUserInfoDetail(long userId) {
        httpApi.getHomePagePersonalPersonInfo(String.valueOf(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                userDetailInfo.setData(info);
            }

            @Override
            public void onFailed(int code, String msg) {
                userDetailInfo.setError(code,msg);
            }
        });
    }
}

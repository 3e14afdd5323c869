/*
 * Each request starts through onScopeStart, and postTo routes its result into a LiveDataWrap: the
 * SMS code into the inherited sendAuthCodeResult, the first step into registerUserFirstStepResult
 * and the final step into submitUserResult. Calls go sendAuthCode, then registerUserFirstStep,
 * then submitUser with the ticket from the first step.
 */
package com.dq17.ballworld.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.UserTicket;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

/**
 * Registration in two steps: phone and SMS code give a ticket, then password and nickname with the
 * ticket create the account; loading the profile afterwards is the login presenter's.
 */
public class UserRegisterPresenter extends UserLoginPresenter {
    private final UserHttpApi userHttpApi = new UserHttpApi();
    public LiveDataWrap<UserTicket> registerUserFirstStepResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> submitUserResult = new LiveDataWrap<>();

    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Adapts a LiveDataWrap to ApiCallback: success data goes to setData, and failures go to
     * setError with the server code and message unchanged.
     */
    private static <T> ApiCallback<T> postTo(LiveDataWrap<T> liveData) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                liveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                liveData.setError(code, msg);
            }
        };
    }

    /** The code of a registration (type 4). */
    @Override
    public void sendAuthCode(String phoneNum, String areaNo) {
        // Differs from the login flow's request only in the code type, so observers keep watching
        // the same inherited result LiveData.
        onScopeStart(userHttpApi.getAuthCode(phoneNum, areaNo, "4", postTo(sendAuthCodeResult)));
    }

    public void registerUserFirstStep(String phoneNum, String authCode, String areaNo) {
        onScopeStart(userHttpApi.appRegist(phoneNum, authCode, areaNo, postTo(registerUserFirstStepResult)));
    }

    /**
     * registTicket must be the ticket posted to registerUserFirstStepResult; the created account's
     * UserInfo arrives in submitUserResult.
     */
    public void submitUser(String phoneNum, String password, String registTicket, String nickName) {
        onScopeStart(userHttpApi.appRegistDone(phoneNum, password, registTicket, nickName, postTo(submitUserResult)));
    }
}

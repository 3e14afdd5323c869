/*
 * Exposes three UserHttpApi calls to the activity, each reporting through its own LiveDataWrap:
 * setData on success, setError with code and message on failure. Every request is handed to
 * onScopeStart from BaseViewModel. The reset request depends on earlier state, reading the phone
 * number and ticket that the activity stored in LoginManager after a successful code check.
 */
package com.dq17.ballworld.user.ui.login;

import android.app.Application;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

public class UserFindPassPresenter extends BaseViewModel {

    private UserHttpApi userHttpApi;
    public LiveDataWrap<String> sendAuthCodeResult;
    public LiveDataWrap<UserInfo> checkCodeResult;
    public LiveDataWrap<UserInfo> resetFindNewPassResult;

    public UserFindPassPresenter(Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
        sendAuthCodeResult = new LiveDataWrap<>();
        checkCodeResult = new LiveDataWrap<>();
        resetFindNewPassResult = new LiveDataWrap<>();
    }

    public void sendAuthCode(String phoneNum, String areaNo) {
        // The literal "2" is passed with every code request from this screen; its meaning is
        // defined by UserHttpApi.
        onScopeStart(userHttpApi.getAuthCode(phoneNum, areaNo, "2", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }

    public void checkCode(String phoneNum, String code, String areaNo) {
        onScopeStart(userHttpApi.checkAuthCode(phoneNum, code, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                checkCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                checkCodeResult.setError(code, msg);
            }
        }));
    }

    /**
     * Clears the stored token before the request, then sends the phone number and ticket from
     * LoginManager rather than from parameters, so calling this before a successful checkCode
     * sends whatever those currently hold.
     */
    public void resetFindNewPass(String newPass, String areaNo) {
        LoginManager.setToken("");
        onScopeStart(userHttpApi.appFindPassword(LoginManager.getPhoneNum(), newPass, areaNo,
                LoginManager.getTicket(), new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // A non-null result replaces the stored ticket; a null result is still
                        // posted as data, not as an error.
                        if(data!=null){
                            LoginManager.setTicket(data.getTicket());
                        }
                        resetFindNewPassResult.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        resetFindNewPassResult.setError(code, msg);
                    }
                }));
    }
}

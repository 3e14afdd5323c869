/*
 * Drives phone binding for a third-party login. sendAuthCode requests an SMS code and posts true
 * to isGetCodeReturn. sendLoginByAuthCode binds the account and posts the returned UserInfo to
 * userInfoData. Failures from both go through postTo, which wraps the code and message in a
 * LiveDataResult, and both requests are handed to onScopeStart.
 */
package com.dq17.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.ThirdLoginData;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.R;

/**
 * Binds a phone to a QQ/WeChat login: sends the SMS code, then logs in with phone, code and the
 * third-party account.
 */
public class ThirdBindPhoneVM extends BaseViewModel {
    private final UserHttpApi httpApi = new UserHttpApi();
    public MutableLiveData<LiveDataResult<Boolean>> isGetCodeReturn = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<UserInfo>> userInfoData = new MutableLiveData<>();

    public ThirdBindPhoneVM(Application application) {
        super(application);
    }

    /**
     * Builds a callback that posts the success data, or an error result, to the given LiveData. A
     * null or empty message is replaced by the connection-failure string. It uses setValue, which
     * LiveData accepts only on the main thread.
     */
    private static <T> ApiCallback<T> postTo(MutableLiveData<LiveDataResult<T>> liveData) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                liveData.setValue(new LiveDataResult<>(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<T> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                liveData.setValue(result);
            }
        };
    }

    public void sendAuthCode(String phone, String areaNo) {
        onScopeStart(httpApi.getAuthCode(phone, areaNo, "5", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The returned string is ignored; only the fact that a code was sent is posted.
                isGetCodeReturn.setValue(new LiveDataResult<>(true));
            }

            @Override
            public void onFailed(int code, String msg) {
                // A new callback is built only to reuse its failure path, so code errors get the
                // same message fallback as bind errors.
                postTo(isGetCodeReturn).onFailed(code, msg);
            }
        }));
    }

    public void sendLoginByAuthCode(String phone, String code, String areaNo, ThirdLoginData data) {
        // postTo is typed to userInfoData, so the bind call's UserInfo result is posted there
        // unchanged.
        onScopeStart(httpApi.bindThirdAccount(phone, code, areaNo, data, postTo(userInfoData)));
    }
}

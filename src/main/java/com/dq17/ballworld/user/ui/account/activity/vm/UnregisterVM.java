/*
 * Handles account deletion: requesting a verification code, submitting it to unregister, and
 * clearing the local session. The code and unregister results are each wrapped in a new
 * LiveDataResult and set on plain MutableLiveData fields, so every emission is a fresh object.
 * logout starts a server logout request but then clears local state at once, without waiting for
 * its reply.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

public class UnregisterVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();
    public MutableLiveData<LiveDataResult<String>> codeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> unregisterData = new MutableLiveData<>();

    public UnregisterVM(Application application) {
        super(application);
    }


    public void getCode(String phone, String areacode) {
            // "6" is the same fixed type argument that unregister sends, so the code request and
            // the deletion use matching values.
            onScopeStart(userHttpApi.getAuthCode(phone, areacode, "6", new ApiCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // setValue is the LiveData main-thread setter, so these callbacks must be
                    // delivered on the main thread.
                    LiveDataResult<String> result = new LiveDataResult<>();
                    result.setData(s);
                    codeData.setValue(result);
                }

                @Override
                public void onFailed(int code, String msg) {
                    LiveDataResult<String> result = new LiveDataResult<>();
                    result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_error_connect_fail) : msg);
                    codeData.setValue(result);
                }
            }));
    }

    public void unregister(String vcode) {
        onScopeStart(userHttpApi.unregister(vcode, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                unregisterData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // The fallback text here is the try-again message, not the connect-fail one used
                // for the code request.
                result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.user_net_exception_please_try_again) : msg);
                unregisterData.setValue(result);
            }
        }));
    }

    /**
     * The local cleanup below runs right after the request is started. Because the callbacks are
     * empty, neither server success nor failure changes what happens here.
     */
    public void logout( ) {
        onScopeStart(userHttpApi.appLoginOut(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));

        //清除关注记录
        if(LoginManager.getUid()!=0){
            // Skipped when getUid returns 0. The id is read before LoginManager.logout is called
            // and is turned into a string key for the repository.
            FollowedRepository.clearFollowed4UserAll(LoginManager.getUid() + "");
        }

        LoginManager.logout();
        // Listeners on the "KEY_LogoutEvent" channel are notified only after the local login state
        // and follow records have been cleared.
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}

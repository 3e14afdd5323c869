/*
 * Drives the user login screens through one shared UserHttpApi: requesting an SMS code, logging in
 * by code or by password, loading the user profile, verifying a third-party authorization and
 * binding a third-party account. Each public method starts one request and passes its
 * ApiCallback's success or failure into its own LiveData holder, which the UI observes. Failures
 * of the two login paths attach a map of the submitted inputs, so observers can read those inputs
 * back through the KEY_ constants. Third-party verification adds profile data from the AuthInfo to
 * the server's answer before publishing it.
 */
package com.dq17.ballworld.user.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.user.data.ThirdLoginData;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.LoginParams;

import java.util.HashMap;

public class UserLoginPresenter extends BaseViewModel {
    /**
     * One API instance serves every request this view model makes.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Unlike the LiveDataWrap fields, this holder is filled with a LiveDataResult built by hand
     * and set through setValue, only inside verifyAuth.
     */
    public MutableLiveData<LiveDataResult<ThirdLoginData>> verifyData = new MutableLiveData<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> sendLoginByAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> sendLoginByPassResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loadingDataResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindThirdAccountResult = new LiveDataWrap<>();
    /**
     * These keys name the entries of the error maps built in the login failure callbacks.
     */
    public final String KEY_PHONE_NUM = "KEY_PHONE_NUM";
    public final String KEY_PASSWORD = "KEY_PASSWORD";
    public final String KEY_AREA_NO = "KEY_AREA_NO";
    public final String KEY_LOGIN_PARAMS = "KEY_LOGIN_PARAMS";
    public final String KEY_USERNAME = "KEY_USERNAME";
    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String phoneNum, String areaNo) {
        // The fixed "1" is passed unchanged to getAuthCode; the returned string or the error code
        // and message go to sendAuthCodeResult.
        onScopeStart(userHttpApi.getAuthCode(phoneNum, areaNo, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                sendAuthCodeResult.setError(errorCode, msg);
            }
        }));
    }

    /**
     * Delegates with isChange set to false.
     */
    protected void sendLoginByAuthCode(String phoneNum, String type, String authCode, LoginParams loginParams, String deviceId) {
        sendLoginByAuthCode(phoneNum, type, authCode, loginParams, false, deviceId);
    }

    protected void sendLoginByAuthCode(String phoneNum, String type, String authCode, LoginParams loginParams, boolean isChange, String deviceId) {
        // Each request object returned by the API is handed to onScopeStart from BaseViewModel, as
        // in the other request methods.
        onScopeStart(userHttpApi.appAuthCodeLogin(phoneNum, type, authCode, loginParams, isChange, deviceId, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                sendLoginByAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
               // Observers find phoneNum under KEY_PHONE_NUM, type under KEY_PASSWORD, authCode
               // under KEY_AREA_NO and loginParams under KEY_LOGIN_PARAMS; deviceId and isChange
               // are not included.
               HashMap<String , Object> objectHashMap=new HashMap<>();
               objectHashMap.put(KEY_PHONE_NUM, phoneNum);
               objectHashMap.put(KEY_PASSWORD, type);
               objectHashMap.put(KEY_AREA_NO, authCode);
               objectHashMap.put(KEY_LOGIN_PARAMS, loginParams);
               sendLoginByAuthCodeResult.setError(errorCode, msg, objectHashMap);
            }
        }));
    }

    public void sendLoginByPass(String userName, String passWord, String areaNo) {
        // Delegates with isChange set to false.
        sendLoginByPass(userName, passWord, areaNo, false);
    }

    public void sendLoginByPass(String userName, String passWord, String areaNo, boolean isChange) {
        onScopeStart(userHttpApi.appLogin(userName, passWord, areaNo, isChange, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                sendLoginByPassResult.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // The failure map carries userName, passWord and areaNo under KEY_USERNAME,
                // KEY_PASSWORD and KEY_AREA_NO, next to the error code and message.
                HashMap<String , Object> objectHashMap=new HashMap<>();
                objectHashMap.put(KEY_USERNAME,userName);
                objectHashMap.put(KEY_PASSWORD,passWord);
                objectHashMap.put(KEY_AREA_NO,areaNo);
                sendLoginByPassResult.setError(errorCode, msg,objectHashMap);
            }
        }));
    }

    public void loadingData() {
        // Takes no arguments; the profile or the error goes to loadingDataResult.
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loadingDataResult.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                loadingDataResult.setError(errorCode, msg);
            }
        }));
    }

    public void upAgentCode() {
        userHttpApi.upAgentCode();
    }

    public void postChannelNum(String url, String linkUrl) {
        // The device id is read through SpUtil under the key "SP_DEVICE_ID" each time this runs;
        // no callback is passed, so no LiveData is updated.
        onScopeStart(userHttpApi.postChannelNum(url, linkUrl, SpUtil.getString("SP_DEVICE_ID")));
    }

    public void verifyAuth(AuthInfo thirdInfo, int thirdPlatformCode) {
        // With null auth info the method returns at once, so verifyData receives nothing and
        // observers get no result.
        if (thirdInfo == null) return;
        // Resolved once, before the request, and captured by the callback; an unknown code gives
        // an empty string, which is still sent.
        final String thirdType = getPlatformName(thirdPlatformCode);
        onScopeStart(
                userHttpApi.checkThirdCode(
                        thirdInfo.getAccessToken(),
                        thirdInfo.getOpenId(),
                        thirdType,
                        new ApiCallback<ThirdLoginData>() {
                            @Override
                            public void onSuccess(ThirdLoginData data) {
                                Logan.i("0xAuth/hw", "验证授权成功");
                                // A null body is sent through onFailed(-1, ""), so observers get
                                // code -1 and the fallback message.
                                if (data != null) {
                                    // Avatar and nickname from the third-party profile overwrite
                                    // the server values only when they are non-empty.
                                    if (!TextUtils.isEmpty(thirdInfo.getAvatarUrl())) {
                                        data.setHeadImg(thirdInfo.getAvatarUrl());
                                    }
                                    if (!TextUtils.isEmpty(thirdInfo.getNickName())) {
                                        data.setNickName(thirdInfo.getNickName());
                                    }
                                    // The platform code and resolved type are stored on the data,
                                    // so the same object can later be passed to bindThirdAccount.
                                    data.setPlatform(thirdPlatformCode);
                                    data.setThirdType(thirdType);
                                    LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                                    result.setData(data);
                                    verifyData.setValue(result);
                                } else {
                                    onFailed(-1, "");
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                Logan.i("0xAuth/hw", "验证授权失败");
                                LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                                // A null or empty server message is replaced by a fixed fallback
                                // text, so observers always get a non-empty message.
                                String errorMsg = TextUtils.isEmpty(msg) ? "登录失败" : msg;
                                result.setError(errorCode, errorMsg);
                                verifyData.setValue(result);
                            }
                        }
                )
        );
    }

    public void bindThirdAccount(ThirdLoginData data) {
        // The first three arguments are sent as empty strings, and the bound user's info or the
        // error goes to bindThirdAccountResult.
        onScopeStart(
                userHttpApi.bindThirdAccount(
                        "",
                        "",
                        "",
                        data,
                        new ApiCallback<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                bindThirdAccountResult.setData(userInfo);
                            }

                            @Override
                            public void onFailed(int errorCode, String msg) {
                                bindThirdAccountResult.setError(errorCode, msg);
                            }
                        }
                )
        );
    }
    // Maps a third-party platform code to the login type sent to the server
    private String getPlatformName(int platformCode) {
        // Starts empty and stays empty for codes not listed; for example 9 gives "HUAWEI", 10
        // gives "WB" and 11 gives "".
        String loginCmd = "";
        if (platformCode == 7) {
            loginCmd = "WX";
        } else if (platformCode == 8) {
            loginCmd = "QQ";
        } else if (platformCode == 10) {
            loginCmd = "WB";
        } else if (platformCode == 9) {
            loginCmd = "HUAWEI";
        }
        return loginCmd;
    }
}

/*
 * Loads a user's personal info into userInfo and sends follow or unfollow requests for an author.
 * Each request is passed to onScopeStart from the base view model.
 */
package com.dq17.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import com.dq17.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.information.data.PersonalInfo;

public class PersonHomePageVM extends BaseViewModel {
    private UserHttpApi httpApi=new UserHttpApi();
    public LiveDataWrap<PersonalInfo> userInfo=new LiveDataWrap<>();
    public PersonHomePageVM(Application application) {
        super(application);
    }

    public void getUserIdentity(long uid) {
        // The uid is sent as its decimal string, and the reply is published on userInfo as data or
        // as error code and message.
        onScopeStart(httpApi.getHomePagePersonalPersonInfo(String.valueOf(uid), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                userInfo.setData(info);
            }

            @Override
            public void onFailed(int code, String msg) {
                userInfo.setError(code,msg);
            }
        }));
    }

    /**
     * The flag picks the endpoint: true calls attentionAuthor and false calls
     * attentionAuthorCancel. The outcome goes straight to the caller's callback rather than to a
     * LiveData field here.
     */
    public void attentionAction(String authorId, boolean isAttention, ApiCallback apiCallback) {
        if (isAttention){
            onScopeStart(httpApi.attentionAuthor(authorId, apiCallback));
        }else {
            onScopeStart(httpApi.attentionAuthorCancel(authorId, apiCallback));
        }
    }
}

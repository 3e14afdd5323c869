/*
 * Checks a user's prophecy-author state by fetching that user's community info and posting its
 * isProphecyAuthor value to materialUserData. A null body and any failure both post -1 as data,
 * never an error, so observers see -1 instead of an error state.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.data.PersonalInfo;

public class MaterialMatchSelectVM extends BaseViewModel {
    private PersonalHttpApi httpApi = new PersonalHttpApi();
    public MutableLiveData<LiveDataResult<Integer>> materialUserData = new MutableLiveData<>();

    public MaterialMatchSelectVM(@NonNull Application application) {
        super(application);
    }


    public void getMaterialState(String userId) {
        onScopeStart(httpApi.getPersonalCommunityInfo(userId, new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                if (personalInfo != null) {
                    LiveDataResult<Integer> result = new LiveDataResult<>();
                    result.setData(personalInfo.getIsProphecyAuthor());
                    materialUserData.setValue(result);
                }else {
                    // A null body is handled as a failure, which posts -1.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<Integer> result = new LiveDataResult<>();
                result.setData(-1);
                materialUserData.setValue(result);
            }
        }));
    }

}

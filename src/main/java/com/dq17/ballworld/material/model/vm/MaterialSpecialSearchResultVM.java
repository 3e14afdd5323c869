/*
 * Runs a keyword search for special material and posts the matches to searchData, and also follows
 * or unfollows an author. The search and the follow requests are both passed to onScopeStart;
 * search results go through LiveData, while follow results go only to the caller's callback.
 */
package com.dq17.ballworld.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.material.model.api.MaterialApi;
import com.dq17.ballworld.material.model.entity.FocusListBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class MaterialSpecialSearchResultVM extends BaseViewModel {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();

    private MaterialApi api = new MaterialApi();
    /**
     * Receives the matched list, or an error result carrying a non-empty message.
     */
    public MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> searchData = new MutableLiveData<>();

    public MaterialSpecialSearchResultVM(@NonNull Application application) {
        super(application);
    }

    public void search(String keyword) {
        onScopeStart(api.getMaterialSpecialSearch(keyword, new ApiCallback<List<FocusListBean.FocusBean>>() {
            @Override
            public void onSuccess(List<FocusListBean.FocusBean> focusBeans) {
                // A null list is treated as a failure so observers never receive null data.
                if (focusBeans != null) {
                    LiveDataResult<List<FocusListBean.FocusBean>> result = new LiveDataResult<>();
                    result.setData(focusBeans);
                    searchData.setValue(result);
                } else {
                    onFailed(-1, "网络出了小差，连接失败~");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<FocusListBean.FocusBean>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                searchData.setValue(result);
            }
        }));
    }


    /**
     * 关注操作
     *
     * @param authorId       作者id
     * @param attentionState 关注状态
     * @param callback       回调
     */
    public void attentionAction(int authorId, boolean attentionState, ApiCallback callback) {
        // attentionState true means the author is already followed, so the call unfollows; false
        // follows.
        if (attentionState) {//取关
            onScopeStart(inforMationHttpApi.attentionAuthorCancel(authorId, callback));
        } else {//关注
            onScopeStart(inforMationHttpApi.attentionAuthor(authorId, callback));
        }

    }


}

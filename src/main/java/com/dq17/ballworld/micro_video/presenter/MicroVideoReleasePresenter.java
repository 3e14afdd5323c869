/*
 * Pages one user's videos for a profile tab and removes items from the like and favorite tabs.
 * setUserId and setType must be called before loading, because load adds them as authorId and type
 * to the LoadMoreVM params. delete picks the server call from the same type, and both removal
 * helpers turn the response into a string callback with a localized message.
 */
package com.dq17.ballworld.micro_video.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.micro_video.api.MicroVideoApi;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;

import java.util.Map;

import rxhttp.wrapper.entity.Response;

/**
 * 微视 更多个人主页 作品列表
 */
public class MicroVideoReleasePresenter extends LoadMoreVM<MicroVideo> {

    private MicroVideoApi api = new MicroVideoApi();

    private String userId ="";//用户id
    /**
     * Values match the zone fragment's type constants.
     */
    private int type =1;//1:作品;2:喜欢;3:收藏

    public MicroVideoReleasePresenter(Application application) {
        super(application);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("authorId", userId);
        params.put("type", type+"");
        // The request handle goes to onScopeStart, and the results flow through getScopeCallback
        // into LoadMoreVM's paging.
        onScopeStart(api.getZoneVideo(params, getScopeCallback()));
    }

    @Override
    public int getTotalCount(){
        // Returns the totalCount field inherited from LoadMoreVM.
        return  totalCount;
    }

    /*删除数据
     * */
    public void delete(String id,LifecycleCallback<String> callback){
      // Type 2 removes a like and type 3 removes a favorite; for type 1 no request is made and
      // callback is never called.
      if(type==2){
          postUnLike(id,callback);
      }else if(type==3){
          postUnFavorites(id,callback);
      }
    }

    /*删除喜欢视频
     * */
    private void postUnLike(String id,ApiCallback<String> callback){
        onScopeStart(api.postUnlike(id, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                // The caller hears of success only when the body is non-null with code 200; any
                // other successful response leaves the callback uncalled.
                if(data != null && 200 == data.getCode()){
                    callback.onSuccess(AppUtils.getString(R.string.info_delete_success));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure is reported as code -1; the server message is kept when it is
                // non-empty, otherwise a generic delete-failed string is used.
                callback.onFailed(-1, TextUtils.isEmpty(msg) ?AppUtils.getString(R.string.info_delete_fail) : msg);
            }
        }));
    }

    /*删除收藏视频
     * */
    private void postUnFavorites(String id,ApiCallback<String> callback){
        onScopeStart(api.postUnFavorites(id, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                if(data != null && 200 == data.getCode()){
                    callback.onSuccess(AppUtils.getString(R.string.info_delete_success));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike postUnLike, this drops the server message and always uses the generic
                // text.
                callback.onFailed(-1, AppUtils.getString(R.string.info_delete_fail));
            }
        }));
    }
}

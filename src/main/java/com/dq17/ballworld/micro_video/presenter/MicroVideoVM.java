/*
 * Backs a video player list. It loads either one user's profile videos or the home feed, and it
 * sends like, favorite, follow, delete, view-count and download requests for single videos.
 * setParams copies paging settings and a "from" marker out of a caller-supplied map; a "from" of
 * "2" switches load to the profile endpoint, with authorId and type taken from that map. Most
 * actions report through a LifecycleCallback, turning any response code other than 200 into
 * onFailed(-1, server message).
 */
package com.dq17.ballworld.micro_video.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.micro_video.api.MicroVideoApi;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.dq17.ballworld.micro_video.util.MicroVideoParams;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rxhttp.wrapper.entity.Response;

public class MicroVideoVM extends LoadMoreVM<MicroVideo> {

    /**
     * Caller-supplied map, separate from the per-request map that getParams returns; load reads
     * authorId and type from it.
     */
    private Map<String, String> params;
    private RecyclerView recyclerView;
    private String from;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * A null map leaves the paging settings and from unchanged.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
        if(this.params != null){
            setPageNum(MicroVideoParams.getPageNum(params));
            setPageSize(MicroVideoParams.getPageSize(params));
            setEnableLoadMore(MicroVideoParams.isEnableLoadMore(params));
            setReset(MicroVideoParams.isReset(params));
            from = MicroVideoParams.getFrom(params);
        }
    }

    private MicroVideoApi api = new MicroVideoApi();

    public MicroVideoVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // from is assigned only inside setParams, so without that call the home feed is always
        // loaded.
        if(this.params != null && "2".equals(from)){
            //个人作品
            params.put("authorId", this.params.get("authorId"));
            params.put("type", this.params.get("type"));
            api.getZoneVideo(params, getScopeCallback());
        }else{
            JSONArray jsonArray = new JSONArray();
            // Page 1 sends no ids; later pages send every id already in the adapter so the server
            // can leave them out.
            if(pageNum > 1){
                try {
                    if(recyclerView != null){
                        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                        if(quickAdapter != null){
                            List<MicroVideo> data = quickAdapter.getData();
                            if(data != null && !data.isEmpty()){
                                for(MicroVideo item : data){
                                    jsonArray.put(item.getId());
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            api.getHomeVideo(getParams(), jsonArray, getScopeCallback());
        }
    }

    /**
     * 点赞/取消点赞
     * @param unlike true:取消点赞 false:点赞
     */
    public void like(String videoId, boolean unlike, LifecycleCallback<String> callback){
        if (unlike) {
            // A non-200 response calls this object's own onFailed, so it reaches the caller as
            // code -1 with the server message.
            api.postUnlike(videoId, new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        } else {
            // Liking uses a ScopeCallback built with this view model, while the unlike branch
            // above uses a plain ApiCallback.
            api.postLike(videoId, new ScopeCallback<Response>(MicroVideoVM.this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.info_prize_success));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        }
    }

    /**
     * 收藏/取消收藏
     * @param unfavorite true:取消收藏 false:收藏
     */
    public void favorite(boolean unfavorite, String videoId, LifecycleCallback<String> callback){
        // true removes the favorite and false adds it, and each direction has its own success
        // message.
        if (unfavorite) {
            api.postUnFavorites(videoId, new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        } else {
            api.postFavorites(videoId, new ScopeCallback<Response>(MicroVideoVM.this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.prompt_collectSuccess));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        }
    }

    /**
     * 关注/取消关注作者
     * @param unattention true:取消关注 false:关注
     */
    public void attention(boolean unattention, String userId, LifecycleCallback<String> callback) {
        // The same true-to-remove convention as like and favorite, applied to following the user
        // given by userId.
        if (unattention) {
            api.postUnAttention(userId, new ScopeCallback<Response>(MicroVideoVM.this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.prompt_cancelCollectSuccess));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        } else {
            api.postAttention(userId, new ScopeCallback<Response>(MicroVideoVM.this) {
                @Override
                public void onSuccess(Response data) {
                    if (200 == data.getCode()) {
                        callback.onSuccess(AppUtils.getString(R.string.info_had_attention_success));
                    } else {
                        onFailed(-1, data.getMsg());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    callback.onFailed(code, msg);
                }
            });
        }
    }

    /**
     * 删除视频
     */
    public void delete(String videoId, LifecycleCallback<String> callback){
        // Only the server request is made here; nothing in this method touches the adapter.
        api.postDelete(videoId, new ScopeCallback<Response>(MicroVideoVM.this) {
            @Override
            public void onSuccess(Response data) {
                if (200 == data.getCode()) {
                    callback.onSuccess(AppUtils.getString(R.string.info_delete_success));
                } else {
                    onFailed(-1, data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * 视频访问量增1
     */
    public void addScanCount(String videoId, LifecycleCallback<String> callback){
        api.addMicroVideoScanCount(videoId, new ScopeCallback<Response>(MicroVideoVM.this) {
            @Override
            public void onSuccess(Response data) {
                if (200 == data.getCode()) {
                    // Success carries an empty string, since only the outcome matters.
                    callback.onSuccess("");
                } else {
                    onFailed(-1, data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public void save(Context context, String videoUrl, LifecycleDownloadCallback<String> callback){
        try {
            // The file name is the local time to the second in the pattern yyyy_MM_dd_HH_mm_ss
            // plus ".mp4", so two saves within the same second share one path.
            SimpleDateFormat time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "douqiu" + File.separator + time.format(new Date()).toString() + ".mp4";
            // The path is a fixed folder under the external storage root, and the download
            // callback receives the result of the transfer.
            api.download(videoUrl, downloadPath, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Backs an article detail screen and a paged list of its comments. The article detail comes either
 * from a preloader entry or from a direct request, and both routes go through infoDataCallback.
 * That method publishes to articleData and schedules a delayed, signed view report whose delay
 * grows with the preview length. load() overrides the LoadMoreVM hook to fetch one page of
 * comments, using the sort chosen with setHeatSort. The other methods send likes, follows,
 * collections, report-reason lookups, reports and topic deletion. Call init first, because every
 * article request reads newsId.
 */
package com.dq17.ballworld.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.data.ArticleDetailBean;
import com.dq17.ballworld.information.data.CommentList;
import com.dq17.ballworld.information.data.CommitBean;
import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.common.utils.MD5Utils;
import com.yb.ballworld.information.R;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.entity.Response;

public class NewsTextDetailVM extends LoadMoreVM<CommitBean> {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();
    /**
     * Receives the detail on success, or the code and message from a failed loadInfo request; the
     * preloaded route only ever sets data.
     */
    public LiveDataWrap<ArticleDetailBean> articleData = new LiveDataWrap<>();
    /**
     * Set only when the reason request succeeds; on failure it keeps its previous value.
     */
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> commentReasonData = new LiveDataWrap<>();

    /**
     * Stays null until init runs, and is passed unchecked to every article request and view
     * report.
     */
    private String newsId = null;

    public NewsTextDetailVM(Application application) {
        super(application);
    }

    final int INFOR_DETAIL = 0; //资讯全部详情
    final int INFOR_COMMITS = 1; //资讯评论


    public void init(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }


    /**
     * Defaults to true and is read by load() on every page request, so a change only takes effect
     * from the next fetch.
     */
    private boolean isHeat = true;

    public boolean isHeatSort() {
        return isHeat;
    }

    public void setHeatSort(boolean heatSort) {
        isHeat = heatSort;
    }

    /**
     * Destroys the preloader entry before it inspects the result, so the entry is released on both
     * branches. A null or failed result falls back to loadInfo, which posts the same bus event
     * itself, so either route posts it once.
     */
    public void handlerPreloadData(int preloadId) {
        Preloader.listenData(preloadId, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<ArticleDetailBean> result) {
                Preloader.destroy(preloadId);
                if (null != result && result.isSucceed()) {
                    infoDataCallback(result.getData());
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
                } else {
                    loadInfo();
                }
            }
        });
    }

    /**
     * The bus event is posted as soon as the request has been started, without waiting for its
     * response.
     */
    public void loadInfo() { //资讯

        onScopeStart(inforMationHttpApi.getArticleDetail(newsId, new ScopeCallback<ArticleDetailBean>(this) {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                infoDataCallback(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                articleData.setError(code, msg);
            }
        }));
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
    }

    /**
     * Delay is preview length times 3, divided by 100 with integer division. For example, 1000
     * characters give 30 seconds, and fewer than 34 characters give 0, so the report fires at
     * once. Null data is still published, but no report is scheduled.
     */
    private void infoDataCallback(ArticleDetailBean data) {
        articleData.setData(data);
        if (data != null && data.getNews() != null){
            newsLookCompleted((data.getNews().getPreview().length()*3)/100);
        }
    }


    @Override
    protected void load() {
        // Results are relayed through getScopeCallback(), which is checked for null at the moment
        // each response arrives; when it is null, the page result is dropped.
        inforMationHttpApi.getCommitList(newsId, isHeatSort(), getParams(), new ScopeCallback<CommentList>(this) {
            @Override
            public void onSuccess(CommentList data) {
                if (getScopeCallback() != null) {
                    getScopeCallback().onSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getScopeCallback() != null) {
                    getScopeCallback().onFailed(code, msg);
                }
            }
        });
    }

    public void addArticleLike() {
        // Success and failure are both ignored, so the caller gets no feedback on the like.
        onScopeStart(inforMationHttpApi.submitArticleLike(newsId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void addCommitLike(int id) {
        // id is the comment's id. As with the article like, the outcome is ignored.
        onScopeStart(inforMationHttpApi.submitCommitLike(id, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    // 延时后上报资讯浏览，带时间戳签名
    private void newsLookCompleted(int time) {
        // The timer and the nested request are each registered with onScopeStart. The signature is
        // the MD5 of the current millisecond timestamp joined to a fixed string, and that same
        // timestamp string is sent with it.
        onScopeStart(Flowable.timer(time, TimeUnit.SECONDS).subscribe((aLong) -> {
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String signature = MD5Utils.encode(timeStamp + "YOUR_NEWS_LOOK_SALT");
            onScopeStart(statisticsHttpApi.newsLook(newsId, signature, timeStamp, new ApiCallback<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            }));
        }));
    }

    /**
     * true follows and false unfollows the author. The caller's callback is passed straight
     * through rather than wrapped in a ScopeCallback.
     */
    public void attentionAction(int id, boolean isAttention, ApiCallback<AttentionResult> callback) {
        if(isAttention) {
            inforMationHttpApi.attentionAuthor(id,callback);
        }else{
            inforMationHttpApi.attentionAuthorCancel(id,callback);
        }
    }

    /**
     * true adds infoId to collections and false removes it, with the callback passed through
     * unchanged.
     */
    public void collectAction(String infoId,boolean isCollect,ApiCallback<Response> callback){
        if(isCollect){
            inforMationHttpApi.collectInfo(infoId,callback);
        }else{
            inforMationHttpApi.removeCollectInfo(infoId,callback);
        }
    }
    public void getReasonForReport(){
        personalHttpApi.getReportReasonOfInformation(new ScopeCallback<List<ReportAuthorReason>>(this) {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reportReasonData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Fills commentReasonData on success; failures are ignored.
     */
    public void getCommentReasonForReport(){
        personalHttpApi.getReportReasonOfInformationComment(new ScopeCallback<List<ReportAuthorReason>>(this) {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                commentReasonData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }


    /**
     * reason must be non-null, because its text and id are read before sending. id identifies the
     * reported item.
     */
    public void report(ReportAuthorReason reason, String text, int id) {
        personalHttpApi.reportAuthorOrPost(
                reason.getReason(), text, reason.getId(), id,
                new ApiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        // Only a response code of 200 shows the confirmation; any other code shows
                        // nothing.
                        if (response.getCode() == 200) {
                            ToastUtils.showToast(AppUtils.getString(R.string.info_had_report));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
                    }
                });

    }


    /**
     * Every failure reaches the callback with code 0 and the same retry message, so the server's
     * own code and message are discarded.
     */
    public void deleteTopic(String topicId,LifecycleCallback<String> callback) {
        inforMationHttpApi.deleteTopic(topicId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A null callback makes a successful response a no-op; the failure branch
                    // checks for null separately.
                    if (callback == null){
                        return;
                    }
                    if (TextUtils.isEmpty(response)){
                        callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    // optString turns a numeric code into text, so both {"code":200} and
                    // {"code":"200"} count as success. A missing code gives an empty string, which
                    // counts as failure.
                    if ("200".equals(jsonObject.optString("code"))){
                        callback.onSuccess(AppUtils.getString(R.string.info_delete_success));
                    }else {
                        callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                    }
                }catch (Exception e){
                    // Malformed JSON ends up here. callback is known to be non-null at this point
                    // because the null case returned earlier.
                    callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null){
                    callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                }
            }
        });
    }

}

/*
 * Backs an article detail screen and a paged list of its comments. The detail comes from a
 * preloader entry or a direct request, and both routes go through infoDataCallback. That method
 * publishes to articleData and schedules a signed view report whose delay depends on the preview
 * length. load() overrides the LoadMoreVM hook and hands the comment request straight to
 * getScopeCallback(). The remaining methods cover likes, follows, collections, report reasons and
 * reports, and all of them use newsId or ids passed in, so call init first.
 */
package com.dq17.ballworld.information.ui.detail;

import android.app.Application;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.data.ArticleDetailBean;
import com.dq17.ballworld.information.data.CommitBean;
import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.common.utils.MD5Utils;
import com.yb.ballworld.information.R;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.entity.Response;

public class NewsTextDetailVMLollipop extends LoadMoreVM<CommitBean> {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();
    /**
     * Carries the detail, or the error code and message from loadInfo; the preloaded route only
     * sets data.
     */
    public LiveDataWrap<ArticleDetailBean> articleData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> commentReasonData = new LiveDataWrap<>();

    /**
     * Null until init; read by every article request and by the delayed view report.
     */
    private String newsId = null;

    public NewsTextDetailVMLollipop(Application application) {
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
     * Defaults to true and is read by load() on each page request.
     */
    private boolean isHeat = true;

    public boolean isHeatSort() {
        return isHeat;
    }

    public void setHeatSort(boolean heatSort) {
        isHeat = heatSort;
    }

    /**
     * The entry is destroyed first, so it is released whatever the result. A failed or null result
     * falls back to loadInfo, which posts the bus event itself.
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

    public void loadInfo() { //资讯
        // The bus event posted below fires right after this request starts, before any response.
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
     * Delay is preview length times 3, divided by 100 with integer division. For example, 500
     * characters give 15 seconds, and 33 or fewer give 0. Null data is published without
     * scheduling a report.
     */
    private void infoDataCallback(ArticleDetailBean data) {
        articleData.setData(data);
        if (data != null && data.getNews() != null){
            newsLookCompleted((data.getNews().getPreview().length()*3)/100);
        }
    }


    @Override
    protected void load() {
        // Whatever getScopeCallback() returns when this runs receives the page result directly,
        // with no wrapper in between.
        inforMationHttpApi.getCommitList(newsId, isHeatSort(), getParams(),getScopeCallback());
    }

    public void addArticleLike() {
        // Outcome ignored on both branches.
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
        // The timer and the report request are both registered with onScopeStart. The signature is
        // the MD5 of the millisecond timestamp joined to a fixed string, and the same timestamp is
        // sent alongside it.
        onScopeStart(Flowable.timer(time, TimeUnit.SECONDS)
                .subscribe((aLong) -> {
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
     * true follows and false unfollows; the caller's callback is handed over unwrapped.
     */
    public void attentionAction(int id, boolean isAttention, ApiCallback<AttentionResult> callback) {
        if(isAttention) {
            inforMationHttpApi.attentionAuthor(id,callback);
        }else{
            inforMationHttpApi.attentionAuthorCancel(id,callback);
        }
    }

    /**
     * true collects infoId and false removes it from collections.
     */
    public void collectAction(String infoId,boolean isCollect,ApiCallback<Response> callback){
        if(isCollect){
            inforMationHttpApi.collectInfo(infoId,callback);
        }else{
            inforMationHttpApi.removeCollectInfo(infoId,callback);
        }
    }
    public void getReasonForReport(){
        // Fills reportReasonData only on success; failures are ignored.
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

    public void getCommentReasonForReport(){
        // Uses a plain ApiCallback rather than a ScopeCallback tied to this view model. Only
        // success updates commentReasonData.
        personalHttpApi.getReportReasonOfInformationComment(new ApiCallback<List<ReportAuthorReason>>() {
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
     * reason is dereferenced for its text and id, so it must be non-null.
     */
    public void report(ReportAuthorReason reason, String text, int id) {
        personalHttpApi.reportAuthorOrPost(
                reason.getReason(), text, reason.getId(), id,
                new ApiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        // A confirmation toast appears only for code 200; other codes pass
                        // silently, and request failures show the info_refresh_no_net string.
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

}

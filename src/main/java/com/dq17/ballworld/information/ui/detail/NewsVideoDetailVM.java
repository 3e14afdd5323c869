/*
 * Holds the state and network calls for a news video's detail screen. It loads the article, either
 * from a preloader result or from the API, publishes it through articleData, and after a delay
 * based on the preview length it reports a completed view. As a LoadMoreVM of comments, it pages
 * the comment list through load with the current sort flag. init must give the news id before any
 * request, because every article and comment call reads it. Likes, follow, favourite and reporting
 * are separate calls; some are tied to the view model's scope and others only pass a caller's
 * callback along.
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

public class NewsVideoDetailVM extends LoadMoreVM<CommitBean> {
    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();

    public LiveDataWrap<ArticleDetailBean> articleData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonData = new LiveDataWrap<>();

    private String newsId = null;
    final int INFOR_DETAIL = 0;
    final int INFOR_COMMITS = 1;
    /**
     * Sort order sent with each comment page request; true asks for the hottest comments.
     */
    private boolean isHeat = true;

    public NewsVideoDetailVM(Application application) {
        super(application);
    }

    public void init(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public boolean isHeatSort() {
        return isHeat;
    }

    public void setHeatSort(boolean heat) {
        isHeat = heat;
    }

    /**
     * Waits for the preloaded article under dataIndex and releases that preloader slot as soon as
     * data arrives. A null or failed result falls back to a normal loadInfo request. On success
     * the article is published and the same grey-refresh event as loadInfo is posted with newsId.
     */
    public void handlerPreloadData(final int dataIndex) {
        Preloader.listenData(dataIndex, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<ArticleDetailBean> preloaderResult) {
                Preloader.destroy(dataIndex);
                if (preloaderResult == null || !preloaderResult.isSucceed()) {
                    loadInfo();
                } else {
                    infoDataCallback(preloaderResult.getData());
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
                }

            }
        });
    }

    public void loadInfo() {
        ScopeCallback<ArticleDetailBean> strScopeCallback = new ScopeCallback<ArticleDetailBean>(this) {
            @Override
            public void onSuccess(ArticleDetailBean articleDetailBean) {
                infoDataCallback(articleDetailBean);

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                articleData.setError(errorCode, msg);
            }
        };
        // The request is registered with the view model's scope. The grey-refresh event is posted
        // right away, without waiting for the request to succeed.
        onScopeStart(inforMationHttpApi.getArticleDetail(newsId, strScopeCallback));
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
    }

    /**
     * Publishes the article even when it is null, and only then starts the view timer for a
     * non-null news part. For example, a preview of 500 characters gives 500 * 3 / 100 = 15
     * seconds.
     */
    private void infoDataCallback(ArticleDetailBean articleDetailBean) {
        articleData.setData(articleDetailBean);
        if (articleDetailBean != null && articleDetailBean.getNews() != null) {
            videoLookCompleted(articleDetailBean.getNews().getPreview().length() * 3 / 100);
        }
    }

    /*
     * 浏览完成次数统计
     * */
    private void videoLookCompleted(int times) {
        // After the given number of seconds, sends a view record whose signature is the MD5 of the
        // current millisecond timestamp joined with a fixed suffix, with the same timestamp sent
        // beside it. The timer and the request are both registered with the scope, so they stop
        // with it; the result is ignored.
        onScopeStart(Flowable.timer(times, TimeUnit.SECONDS).subscribe(aLong -> {
            String time = String.valueOf(System.currentTimeMillis());
            String sign = MD5Utils.encode(time + "YOUR_API_SIGN_SALT");
            onScopeStart(statisticsHttpApi.newsLook(newsId, sign, time, new ApiCallback<String>() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(int errorCode, String msg) {

                }
            }));
        }));
    }

    @Override
    protected void load() {
        // Uses the paging parameters and scope callback from LoadMoreVM, so results go through the
        // base class's list handling and the sort order comes from isHeat at call time.
        inforMationHttpApi.getCommitList(newsId, isHeatSort(), getParams(), getScopeCallback());
    }


    public void addArticleLike() {
        onScopeStart(inforMationHttpApi.submitArticleLike(newsId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // On success, posts the news id on the like event bus so other screens can update;
                // a failure is ignored.
                LiveEventBus.get("KEY_INFO_LIKE", String.class).post(newsId);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        }));
    }


    public void addCommentLike(int commitId) {
        // Sends the comment like with no follow-up: the list has to be updated locally, and a
        // failure is silent.
        onScopeStart(inforMationHttpApi.submitCommitLike(commitId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        }));
    }

    /**
     * Sends either a follow or an unfollow depending on the flag, with the caller's callback
     * receiving the result. The request is not registered with the view model's scope.
     */
    public void attentionAction(int userId, boolean attention, ApiCallback<AttentionResult> callback) {
        if (attention) {
            inforMationHttpApi.attentionAuthor(userId, callback);
        } else {
            inforMationHttpApi.attentionAuthorCancel(userId, callback);
        }
    }

    /**
     * Sends either an add-favourite or a remove-favourite for the given article id depending on
     * the flag; as with follow, the caller's callback is passed straight on.
     */
    public void collectAction(String articleId, boolean collect, ApiCallback<Response> callback) {
        if (collect) {
            inforMationHttpApi.collectInfo(articleId, callback);
        } else {
            inforMationHttpApi.removeCollectInfo(articleId, callback);
        }
    }

    /**
     * Publishes the report reasons on success. A failure leaves reportReasonData unchanged and
     * sends no error.
     */
    public void getReasonForReport() {
        ScopeCallback<List<ReportAuthorReason>> scopeCallback = new ScopeCallback<List<ReportAuthorReason>>(this) {
            @Override
            public void onSuccess(List<ReportAuthorReason> reasons) {
                reportReasonData.setData(reasons);
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        };
        personalHttpApi.getReportReasonOfInformation(scopeCallback);
    }

    public void report(ReportAuthorReason reportAuthorReason, String content, int type) {
        ApiCallback<Response> apiCallback = new ApiCallback<Response>() {

            @Override
            public void onSuccess(Response r) {
                // Shows the "reported" toast only for a response code of 200; any other code in a
                // successful response shows nothing.
                if (r.getCode() == 200) {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_had_report));
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Every failure shows the no-network message, whatever the error code is.
                ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        };

        personalHttpApi.reportAuthorOrPost(reportAuthorReason.getReason(), content, reportAuthorReason.getId(), type, apiCallback);
    }
}

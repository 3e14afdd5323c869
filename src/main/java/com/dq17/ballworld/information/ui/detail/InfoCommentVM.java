/*
 * Loads the reply thread of a news comment page by page for a screen that observes commentData.
 * initLoad asks for page 1, carrying targetId once so the server can return the page holding that
 * reply. pullUp asks for the page after the last one received. Each success updates the paging
 * counters and total, then posts the result tagged with isFristPage, which the caller must set
 * before loading. Likes announce the liked id on the "KEY_COMMIT_LIKE" bus; report reasons go to
 * reportReasonData, and reports end in a toast.
 */
package com.dq17.ballworld.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dq17.ballworld.information.data.CommitBeanList;
import com.dq17.ballworld.information.data.SonCommentList;
import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.information.R;

import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * Reply thread of a news comment: the first page (or the page holding targetId), further pages,
 * likes and reports. commentData carries isFristPage as its tag.
 */
public class InfoCommentVM extends BaseViewModel {
    private final InforMationHttpApi api = new InforMationHttpApi();
    private final PersonalHttpApi personalApi = new PersonalHttpApi();
    public LiveDataWrap<SonCommentList> commentData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonData = new LiveDataWrap<>();
    private final int pageSize = 15;
    /**
     * Next page to request: one past the last page received.
     */
    private int pageNum = 1;
    /**
     * Starts at 1, so hasPullUpMore is true before any page has been loaded.
     */
    private int totalPage = 1;
    private int totalcount;
    private String newsId;
    private int commentId;
    private int targetId;
    /**
     * Sent with every request, first page and later ones alike.
     */
    private boolean isHeat = true;
    /**
     * The load itself never changes this flag; the caller sets it, and it is read when a result is
     * delivered.
     */
    private boolean isFristPage = true;

    public InfoCommentVM(@NonNull Application application) {
        super(application);
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setHeatSort(boolean heatSort) {
        isHeat = heatSort;
    }

    public boolean isFristPage() {
        return isFristPage;
    }

    public void setFristPage(boolean fristPage) {
        isFristPage = fristPage;
    }

    public boolean hasPullUpMore() {
        // True while the next page does not exceed the total. After page 2 of 3, pageNum is 3 and
        // 3 <= 3 is true; after page 3, pageNum is 4 and the check is false.
        return pageNum <= totalPage;
    }

    /** First page, or the page holding the reply targetId (used once). */
    public void initLoad() {
        // A positive targetId is sent as a string and anything else as an empty string. It is
        // reset to -1 afterwards, so later initLoad calls start at page 1 without a target.
        load(1, targetId > 0 ? String.valueOf(targetId) : "");
        targetId = -1;
    }

    public void pullUp() {
        // Further pages never carry a target.
        load(pageNum, "");
    }

    private void load(int page, String target) {
        onScopeStart(api.getCommentReplyList(commentId, page, pageSize, isHeat, target, new ApiCallback<SonCommentList>() {
            @Override
            public void onSuccess(SonCommentList data) {
                CommitBeanList son = data == null ? null : data.getSonComments();
                if (son != null) {
                    totalcount = son.getTotalCount();
                    totalPage = son.getTotalPage();
                    // The next page follows the page the server reports when that is positive,
                    // otherwise the page requested. For example, asking page 1 with a target that
                    // the server answers as pageNum 3 makes the next request page 4.
                    pageNum = (son.getPageNum() > 0 ? son.getPageNum() : page) + 1;
                }
                if (data != null && data.getParent() != null) {
                    // The total never falls below the parent's reply count, even when the paged
                    // count is smaller.
                    totalcount = Math.max(totalcount, data.getParent().getSonNum());
                    // newsId is taken from the parent only when it was not already set.
                    if (TextUtils.isEmpty(newsId)) newsId = data.getParent().getNewsId();
                }
                LiveDataResult<SonCommentList> r = new LiveDataResult<>(data);
                // The tag is read when the answer arrives, so changing isFristPage while a request
                // is pending changes how its result is marked.
                r.setTag(isFristPage);
                commentData.setValue(r);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failure leaves the paging counters as they were, so pullUp repeats the same
                // page.
                commentData.setError(errCode, errMsg);
            }
        }));
    }

    public void addCommitLike(int id) {
        onScopeStart(api.submitCommitLike(id, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The liked id is announced as a string only on success; a failure is silent.
                LiveEventBus.get("KEY_COMMIT_LIKE", String.class).post("" + id);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        }));
    }

    public void getReasonForReport() {
        onScopeStart(personalApi.getReportReasonOfInformationComment(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reportReasonData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                reportReasonData.setError(errCode, errMsg);
            }
        }));
    }

    /** Reports the comment commentId for reason. */
    public void report(ReportAuthorReason reason, String commentId) {
        // Sends the reason text and id for commentId. Only response code 200 shows the reported
        // message, other codes show nothing, and a failed request shows the no-network text.
        onScopeStart(personalApi.reportAuthorOrPost(reason.getReason(), commentId, reason.getId(), 3, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.getCode() == 200) {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_had_report));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        }));
    }
}

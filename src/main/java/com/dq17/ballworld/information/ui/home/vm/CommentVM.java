/*
 * Loads and pages the comments and replies of a news item, publishes comments and sends comment
 * likes, posting each outcome to its own LiveData. Top-level comments and replies share one load
 * routine but keep separate page counters, so browsing a reply thread does not disturb the main
 * list's paging. Each page that returns a body also posts the total count.
 */
package com.dq17.ballworld.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.home.bean.CommentBean;
import com.dq17.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.dq17.ballworld.information.ui.microvideo.CommentHelper;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

/**
 * Comments of a micro video for the bottom-sheet CommentHelper. Empty first pages are posted as
 * error Integer.MIN_VALUE, empty later pages as Integer.MAX_VALUE; a successful first page carries
 * error code -2147483647 so the list is replaced.
 */
public class CommentVM extends BaseViewModel {
    private final InforMationHttpApi api = new InforMationHttpApi();
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentBeanDatas = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentBeanDatasSon = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Integer>> commentCounts = new MutableLiveData<>();
    /** position of a comment whose like the server confirmed */
    public MutableLiveData<LiveDataResult<Integer>> commitlike = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<PublishCommentResBean>> publishcommentresbean = new MutableLiveData<>();
    private CommentHelper helper;
    /**
     * The next top-level page to request; it advances only when a page comes back non-empty.
     */
    private int pageNum = 1;
    private int sonPageNum = 1;
    /**
     * The comment whose replies sonPageNum currently counts; a different id restarts the count at
     * page 1.
     */
    private String sonId;

    public CommentVM(@NonNull Application application) {
        super(application);
    }

    public void setHelper(CommentHelper helper) {
        this.helper = helper;
    }

    public void resetSon() {
        sonPageNum = 1;
        sonId = null;
    }

    /** First page of top-level comments. */
    public void requestNewComments(String newsId, String sort, List<Integer> notIds, boolean isRefresh) {
        // Resetting here makes this call always fetch page 1, whereas loadMoreComments uses
        // whatever page the last success left.
        pageNum = 1;
        load(newsId, sort, 0, notIds, true, commentBeanDatas);
    }

    public void loadMoreComments(String newsId, String sort, List<Integer> notIds, boolean isRefresh) {
        load(newsId, sort, 0, notIds, false, commentBeanDatas);
    }

    /** Replies of the comment mainCommentId; later calls page on. */
    public void requestNewCommentsSon(String mainCommentId, boolean isRefresh) {
        // mainCommentId must be non-null and numeric, since equals and parseInt throw otherwise.
        // For example, asking for "42" twice fetches pages 1 and 2 (if page 1 had items), and
        // switching to "7" goes back to page 1.
        if (!mainCommentId.equals(sonId)) sonPageNum = 1;
        sonId = mainCommentId;
        load(null, "time", Integer.parseInt(mainCommentId), null, sonPageNum == 1, commentBeanDatasSon);
    }

    private void load(String newsId, String sort, int mainId, List<Integer> notIds, boolean first,
                      MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> target) {
        // A positive mainId marks a reply request and picks the reply counter; 0 means top-level
        // comments.
        int page = mainId > 0 ? sonPageNum : pageNum;
        onScopeStart(api.getCommentBeanList(newsId, sort, mainId, page, notIds, new ApiCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean data) {
                LiveDataResult<List<CommentBean.ListBean>> r = new LiveDataResult<>();
                List<CommentBean.ListBean> list = data == null ? null : data.getList();
                // A null body or an empty list posts an error and leaves the page counter as it
                // was, so asking again repeats the same page.
                if (list == null || list.isEmpty()) {
                    r.setError(first ? Integer.MIN_VALUE : Integer.MAX_VALUE, "");
                } else {
                    r.setData(list);
                    if (first) r.setErrorCode(-2147483647);
                    if (mainId > 0) sonPageNum++;
                    else pageNum++;
                }
                target.setValue(r);
                // The total count is posted even when the page was empty, as long as a body
                // arrived.
                if (data != null) {
                    commentCounts.setValue(new LiveDataResult<>(data.getTotalCount()));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CommentBean.ListBean>> r = new LiveDataResult<>();
                // Failures post the server code and leave the counters unchanged.
                r.setError(errCode, errMsg);
                target.setValue(r);
            }
        }));
    }

    /** Publishes a comment ("1") or a reply ("0") to replyId on newsId. */
    public void comment(String type, String content, String newsId, String replyId) {
        // Only type "0" passes replyId on; any other type publishes a top-level comment.
        onScopeStart(api.publishComment(newsId, content, "0".equals(type) ? replyId : null, null, null,
                new ApiCallback<PublishCommentResBean>() {
                    @Override
                    public void onSuccess(PublishCommentResBean data) {
                        publishcommentresbean.setValue(new LiveDataResult<>(data));
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        LiveDataResult<PublishCommentResBean> r = new LiveDataResult<>();
                        r.setError(errCode, errMsg);
                        publishcommentresbean.setValue(r);
                    }
                }));
    }

    /** Likes the comment at position; the helper has already raised its count. */
    public void praiseComment(int position, int commentId) {
        // The helper is told before the request, so the like shows before the server answers;
        // commitlike fires only after success, carrying the position.
        if (helper != null) helper.commitLike(position);
        onScopeStart(api.submitCommitLike(commentId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                commitlike.setValue(new LiveDataResult<>(position));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        }));
    }
}

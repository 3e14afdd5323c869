/*
 * Loads pages of replies under one community comment and carries out like, delete and report
 * actions on them. A caller sets the comment id, optional target id and sort order, then calls
 * initLoad, which fetches the first batch and sets the paging counters that pullUp and
 * hasPullUpMore/hasPullDownMore read afterwards. Comment pages reach observers through commentData
 * and report reasons through reports. A like is announced on the "KEY_COMMIT_LIKE" event bus, a
 * delete answers through the caller's callback, and a report shows a toast. Every request goes
 * through onScopeStart.
 */
package com.dq17.ballworld.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.community.bean.TopicComment;
import com.dq17.ballworld.information.ui.community.bean.TopicCommentList;
import com.dq17.ballworld.information.ui.community.presenter.TopicDetailVM;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

import org.json.JSONObject;

import rxhttp.wrapper.entity.Response;

public class CommunityCommentVM extends BaseViewModel {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();
    //举报原因及其对应的id
    public MutableLiveData<LiveDataResult<List<ReportAuthorReason>>> reports = new MutableLiveData<>();
    //评论列表
    public LiveDataWrap<TopicCommentList> commentData = new LiveDataWrap<>();
    /**
     * Total number of replies, as last reported by the server in the son block of a page response.
     */
    private int totalcount;//条目总数
    /**
     * pageNum is the next page pullUp will request, not the last one loaded; upPageNum is the
     * oldest page already shown, and 0 means nothing lies before it.
     */
    private int pageNum = 1, upPageNum = 0;//最新页数，最旧的页数
    private int totalPage = 1;
    /**
     * Used both as the request page size and in the upPageNum calculation after a targeted load.
     */
    private final int pageSize = 15;
    private String newsId = null;

    final int INFOR_DETAIL = 0;
    final int INFOR_COMMITS = 1;

    //排序方式(回复时间/热度)
    private boolean isHeat = true;
    /**
     * Passed unchanged to commentData.setData by both loads; only the caller changes it.
     */
    private boolean isFristPage = true;
    //评论id，由首页携带过来/子评论携带
    private int commentId = 0;
    //父评论id
    private int targetId = 0;
    private int action = 0;

    public CommunityCommentVM(@NonNull Application application) {
        super(application);
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    /**
     * Converts the id to the string form the request needs; zero or negative gives "", which
     * initLoad treats as a plain load with no target.
     */
    public String getTargetId() {
        return targetId > 0 ? String.valueOf(targetId) : "";
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void init(String newsId) {
        this.newsId = newsId;
    }


    public boolean isHeatSort() {
        return isHeat;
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
        // True while the next page to request is within range; with totalPage 3, loading page 3
        // moves pageNum to 4 and this turns false.
        return pageNum <= totalPage;
    }

    public boolean hasPullDownMore() {
        // True when a page before the first loaded one exists, which only a targeted initLoad can
        // set.
        return upPageNum >= 1;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * 获取评论
     */
    public void initLoad() {
        // Always asks for page 1, but passes the target id when set, so the page counters are read
        // back from the response rather than assumed.
        onScopeStart(inforMationHttpApi.getCommunityCommentList(getCommentId(), 1, pageSize, isHeatSort(), getTargetId(), new ScopeCallback<TopicCommentList>(this) {
            @Override
            public void onSuccess(TopicCommentList topicCommentList) {
                if (topicCommentList != null) {
                    // Item types are assigned before the data is published, so observers get
                    // entries that are already typed.
                    setItemType(topicCommentList);
                    TopicComment son = topicCommentList.getSon();
                    CommunityPost parent = topicCommentList.getParent();
                    if (topicCommentList.getSon() != null) {
                        setTotalcount(son.getTotalCount());
                        totalPage = son.getTotalPage();
                        // The server's page number is used as the base; with a target the server
                        // may answer with a later page than 1.
                        pageNum = son.getPageNum();
                        if (!TextUtils.isEmpty(getTargetId())) {//点击评论跳转进来
                            pageNum += 1;
                            List<CommunityPost> list = son.getList();
                            if (!CommondUtil.isEmpty(list)) {
                                // Any non-empty list gives a page count above 0, so upPageNum
                                // becomes pageNum minus 1, which is the server's page; for
                                // example, server page 3 leaves pageNum 4 and upPageNum 3. An
                                // empty list leaves upPageNum at 0.
                                upPageNum = pageNum - (((list.size() / pageSize + (list.size() % pageSize > 0 ? 1 : 0)) > 0) ? 1 : 0);
                            } else {
                                upPageNum = 0;
                            }
                        } else {
                            pageNum += 1;
                            upPageNum = 0;
                        }
                    }
                }
                // Clears the target so getTargetId returns "" and later reloads fetch plain page 1
                // instead of jumping to the target again.
                setTargetId(-1);
                // Published even when the response is null, so observers always get an answer for
                // this request.
                commentData.setData(topicCommentList, isFristPage);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                commentData.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * 加载更多评论
     */
    public void pullUp() {
        // An empty target id keeps paging plain, and pageNum from the previous load picks the
        // page.
        onScopeStart(inforMationHttpApi.getCommunityCommentList(getCommentId(), pageNum, pageSize, isHeatSort(), "", new ScopeCallback<TopicCommentList>(this) {
            @Override
            public void onSuccess(TopicCommentList topicCommentList) {
                if (topicCommentList != null) {
                    setItemType(topicCommentList);
                    TopicComment son = topicCommentList.getSon();
                    CommunityPost parent = topicCommentList.getParent();
                    if (topicCommentList.getSon() != null) {
                        setTotalcount(son.getTotalCount());
                        totalPage = son.getTotalPage();
                        // Only advanced when son is present, so a failed or empty response makes
                        // the next pullUp ask for the same page again.
                        pageNum += 1;
                    }
                }

                commentData.setData(topicCommentList, isFristPage);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                commentData.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * 添加点赞
     *
     * @param commitId 回复id
     */
    public void addCommitLike(int commitId) {
        onScopeStart(inforMationHttpApi.submitTopicCommentLike(commitId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Posts the id as a string so any screen showing this reply can update its like
                // state; a failed like posts nothing.
                LiveEventBus.get("KEY_COMMIT_LIKE", String.class).post("" + commitId);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        }));
    }


    /**
     * The raw response body is parsed here because success depends on a "code" field equal to
     * "200". An empty body, any other code, or a parse error each report the same failure string
     * with error code 0. A null callback makes the result be ignored.
     */
    public void deleteTopic(String commentId, LifecycleCallback<String> callback) {
        onScopeStart(inforMationHttpApi.deleteTopic(commentId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (null == callback) return;
                    if (TextUtils.isEmpty(s)) {
                        callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                        return;
                    }
                    if ("200".equals(new JSONObject(s).optString("code"))) {
                        callback.onSuccess(AppUtils.getString(R.string.info_delete_success));
                    } else {
                        callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                    }
                } catch (Exception e) {
                    callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (null != callback) {
                    callback.onFailed(0, AppUtils.getString(R.string.info_delete_fail_please_try_again));
                }
            }
        }));
    }

    /**
     * 举报爆料
     */
    public void reportTopic(ReportAuthorReason reason, int postId) {
        // Sends the reason text, the post id as a string, the reason id and the constant 1. A
        // toast appears only for response code 200; other codes show nothing.
        onScopeStart(personalHttpApi.reportAuthorOrPost(reason.getReason(), String.valueOf(postId), reason.getId(), 1, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.getCode() == 200) {
                    com.ralnoria.util.ToastUtils.showToast(AppUtils.getString(R.string.info_had_report));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Any request failure shows the info_refresh_no_net string, whatever the error
                // code.
                com.ralnoria.util.ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        }));
    }


    /**
     * 获取举报原因
     */
    public void getReasonForReport() {
        // Wraps the list in a LiveDataResult before publishing; a null list or a failure leaves
        // reports unchanged.
        onScopeStart(personalHttpApi.getReportReasonOfTopic(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> reasonForReports) {
                if (null != reasonForReports) {
                    LiveDataResult<List<ReportAuthorReason>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(reasonForReports);
                    reports.setValue(liveDataResult);
                }

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        }));
    }

    /**
     * Tags the parent post and each non-null reply with the type computed by
     * TopicDetailVM.getItemType; null entries are skipped and left untyped.
     */
    private void setItemType(TopicCommentList topicCommentList) {
        if (topicCommentList == null) {
            return;
        }
        CommunityPost parent = topicCommentList.getParent();
        TopicComment son = topicCommentList.getSon();
        if (parent != null) {
            parent.setItemViewType(TopicDetailVM.getItemType(parent));
        }

        if (son != null && son.getList() != null && !son.getList().isEmpty()) {
            List<CommunityPost> list = son.getList();
            for (CommunityPost data : list) {
                if (data != null) {
                    data.setItemViewType(TopicDetailVM.getItemType(data));
                }
            }
        }
    }
}

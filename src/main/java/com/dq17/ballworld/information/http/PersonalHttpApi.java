/*
 * Builds the requests of a user's space on top of sub, each a GET or POST with the caller's params
 * passed through. Report reasons are fetched by group through one private helper that four public
 * methods call with a fixed REASON_* value, and the list methods take the tab's url so one method
 * serves several tabs with the same answer type. Removals from the footprint and collection return
 * the raw body instead of unwrapped data.
 */
package com.dq17.ballworld.information.http;

import com.dq17.ballworld.information.ui.personal.bean.community.PostReleaseList;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoCommentBeanEntity;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoNewsList;
import com.yb.ballworld.anchor.AnchorRecordResponse;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.data.PersonalInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * A user's space: profile counters, reports, and the paged lists of the space tabs (news
 * publications, comments, footprint, collections, posts, replies, anchor dynamics and records).
 * List params carry pageNum/pageSize and the filters of each tab.
 */
public class PersonalHttpApi extends InfoBaseHttpApi {
    public static final String COMMUNITY_INFO = "/qiutx-news/app/personal/community/info";
    public static final String REPORT_REASON = "/qiutx-news/app/report/reason/list";
    public static final String REPORT = "/qiutx-news/app/report";
    /**
     * Same constant name as InfoHttpApi.NEWS_PUBLISH but a different path; this one is read by
     * getNewsList, the other is posted to when publishing.
     */
    public static final String NEWS_PUBLISH = "/qiutx-news/app/personal/publish";
    public static final String NEWS_COMMENT = "/qiutx-news/app/personal/comment";
    public static final String NEWS_FOOTPRINT = "/qiutx-news/app/personal/footprint";
    /**
     * A template: %s is replaced with the news id, so id 7 gives .../footprint/delete/7.
     */
    public static final String NEWS_FOOTPRINT_DELETE = "/qiutx-news/app/personal/footprint/delete/%s";
    public static final String NEWS_FAVORITES = "/qiutx-news/app/personal/favorites";
    public static final String NEWS_AUDIT = "/qiutx-news/app/personal/audit";
    public static final String POST_LIST = "/qiutx-news/app/post/space/list";
    public static final String POST_REPLY = "/qiutx-news/app/post/space/reply";
    public static final String POST_FAVORITES = "/qiutx-news/app/post/space/favorites";
    public static final String POST_RECORD = "/qiutx-news/app/post/space/record";
    public static final String ANCHOR_DYNAMIC = "/qiutx-news/app/post/anchor/list";
    /**
     * Lives under /anonymous rather than /qiutx-news, unlike every other path here.
     */
    public static final String ANCHOR_RECORD = "/anonymous/v3/anchor/record/list";
    /** report reason groups */
    public static final int REASON_AUTHOR = 1, REASON_TOPIC = 2, REASON_INFO = 3, REASON_INFO_COMMENT = 4;

    public Disposable getPersonalCommunityInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return sub(getApi(RxHttp.get(COMMUNITY_INFO)).add("userId", userId).asResponse(PersonalInfo.class), callback);
    }

    private Disposable getReportReason(int type, ApiCallback<List<ReportAuthorReason>> callback) {
        // asResponseList parses the data as a list of ReportAuthorReason; type picks the group, 1
        // to 4 as in REASON_*.
        return sub(getApi(RxHttp.get(REPORT_REASON)).add("type", type).asResponseList(ReportAuthorReason.class), callback);
    }

    public Disposable getReportReasonOfAuthor(ApiCallback<List<ReportAuthorReason>> callback) {
        // The four public wrappers differ only in the group they pass: author 1, topic 2,
        // information 3, information comment 4.
        return getReportReason(REASON_AUTHOR, callback);
    }

    public Disposable getReportReasonOfTopic(ApiCallback<List<ReportAuthorReason>> callback) {
        return getReportReason(REASON_TOPIC, callback);
    }

    public Disposable getReportReasonOfInformation(ApiCallback<List<ReportAuthorReason>> callback) {
        return getReportReason(REASON_INFO, callback);
    }

    public Disposable getReportReasonOfInformationComment(ApiCallback<List<ReportAuthorReason>> callback) {
        return getReportReason(REASON_INFO_COMMENT, callback);
    }

    /** Reports an author, post, article or comment (type) with the chosen reason. */
    public Disposable reportAuthorOrPost(String reason, String reportId, int reasonId, int type, ApiCallback<Response> callback) {
        // Sent as a JSON body; the callback gets the whole Response envelope and has to check its
        // code itself.
        return sub(getApi(RxHttp.postJson(REPORT)).add("reason", reason).add("reportId", reportId)
                .add("reasonId", reasonId).add("type", type).asObject(Response.class), callback);
    }

    /** news lists of a user's space: NEWS_PUBLISH, NEWS_FOOTPRINT, NEWS_FAVORITES or NEWS_AUDIT */
    public Disposable getNewsList(String url, Map<String, String> params, ApiCallback<? super InfoNewsList> callback) {
        // Nothing is added beyond params, so paging and filters come entirely from the caller.
        return sub(getApi(RxHttp.get(url)).add(params).asResponse(InfoNewsList.class), callback);
    }

    public Disposable getNewsCommentList(Map<String, String> params, ApiCallback<? super InfoCommentBeanEntity> callback) {
        return sub(getApi(RxHttp.get(NEWS_COMMENT)).add(params).asResponse(InfoCommentBeanEntity.class), callback);
    }

    /** Removes a news item from the footprint; the callback gets the raw body, whose "code" tells the outcome. */
    public Disposable deleteNewsFootprint(String newsId, ApiCallback<String> callback) {
        // asString leaves the envelope unparsed, so a business failure reaches onSuccess and shows
        // only in the body's code.
        return sub(getApi(RxHttp.postForm(String.format(NEWS_FOOTPRINT_DELETE, newsId))).asString(), callback);
    }

    /** Removes a news item from the collection; raw body as deleteNewsFootprint. */
    public Disposable deleteNewsCollect(String newsId, ApiCallback<String> callback) {
        // Posts to the same favorites-removal path as InforMationHttpApi.removeCollectInfo, but
        // hands back the raw body instead of the envelope object.
        return sub(getApi(RxHttp.postForm(String.format(InforMationHttpApi.NEWS_FAVORITES_REMOVE, newsId))).asString(), callback);
    }

    /** posts of a user (POST_LIST), their replies (POST_REPLY), collected posts or footprint */
    public Disposable getPostList(String url, Map<String, String> params, ApiCallback<? super PostReleaseList> callback) {
        // One method serves several post tabs, since each answers with a PostReleaseList; the tab
        // is chosen by url alone.
        return sub(getApi(RxHttp.get(url)).add(params).asResponse(PostReleaseList.class), callback);
    }

    public Disposable getAnchorRecordList(Map<String, String> params, ApiCallback<? super AnchorRecordResponse> callback) {
        return sub(getApi(RxHttp.get(ANCHOR_RECORD)).add(params).asResponse(AnchorRecordResponse.class), callback);
    }
}

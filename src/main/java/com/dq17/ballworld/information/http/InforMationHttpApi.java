/*
 * Builds the article, comment, like, collect and follow requests from path templates, filling each
 * %s with String.format and routing every request through sub. Three answer shapes appear:
 * asResponse methods hand the callback only the data, asObject(Response.class) methods hand it the
 * whole envelope, and asString methods the raw body. The detail request adds a post-processing
 * step, parse, that runs on the answer before the callback sees it.
 */
package com.dq17.ballworld.information.http;

import com.dq17.ballworld.information.data.ArticleBean;
import com.dq17.ballworld.information.data.ArticleDetailBean;
import com.dq17.ballworld.information.data.CommentList;
import com.dq17.ballworld.information.data.SonCommentList;
import com.dq17.ballworld.information.ui.community.bean.TopicCommentList;
import com.dq17.ballworld.information.ui.home.bean.CommentBean;
import com.dq17.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.webview.HtmlParseData;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * News article, comment, like, collect and follow requests.
 */
public class InforMationHttpApi extends InfoBaseHttpApi {
    public static final String NEWS_DETAIL = "/qiutx-news/app/news/detail/%s";
    public static final String NEWS_LIKE = "/qiutx-news/app/news/like/%s";
    public static final String NEWS_FAVORITES = "/qiutx-news/app/news/favorites/%s";
    public static final String NEWS_FAVORITES_REMOVE = "/qiutx-news/app/news/favorites/removeConcerns/%s";
    public static final String COMMENT_LIST = "/qiutx-news/app/news/comment/list";
    public static final String COMMENT_REPLY_LIST = "/qiutx-news/app/news/comment/reply/list";
    public static final String COMMENT_LIKE = "/qiutx-news/app/news/comment/like/%s";
    public static final String COMMENT_PUBLISH = "/qiutx-news/app/news/comment";
    public static final String ATTENTION = "/qiutx-news/app/post/attention/%s";
    public static final String ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";
    public static final String TOPIC_COMMENT_LIST = "/qiutx-news/app/post/comment/list";
    public static final String TOPIC_LIKE = "/qiutx-news/app/post/like/%s";
    public static final String TOPIC_DELETE = "/qiutx-news/app/post/delete/%s";
    public static final String TOPIC_FAVORITES_REMOVE = "/qiutx-news/app/post/favorites/removeConcerns/%s";

    /**
     * Maps the isHeat flag to the sort value shared by the comment list requests: true gives
     * "heat", false "time".
     */
    private static String sort(boolean isHeat) {
        return isHeat ? "heat" : "time";
    }

    public Disposable getArticleDetail(String newsId, ApiCallback<ArticleDetailBean> callback) {
        // parse runs inside map, so the callback receives the bean with its body already filled.
        return sub(getApi(RxHttp.get(String.format(NEWS_DETAIL, newsId))).asResponse(ArticleDetailBean.class)
                .map(InforMationHttpApi::parse), callback);
    }

    /** Fills the body to show (title, author, time, html and its pictures) from the article when the answer has none. */
    static ArticleDetailBean parse(ArticleDetailBean d) {
        // Leaves the bean untouched when the answer already carries a parsed body or has no
        // article; otherwise copies title, nickname, date and content into a new HtmlParseData.
        ArticleBean n = d.getNews();
        if (d.getHtmlParseData() != null || n == null) return d;
        HtmlParseData h = new HtmlParseData();
        h.setDetailTitle(n.getTitle());
        h.setPublisher(n.getNickName());
        h.setPublishTime(n.getCreatedDate());
        h.setHtml(n.getContent());
        // Captures the src of each img tag in either quote style; for <img class='x' src="a.jpg">
        // it adds a.jpg. getContent never returns null, so the matcher always has input.
        Matcher m = Pattern.compile("<img[^>]+src=[\"']([^\"']+)").matcher(n.getContent());
        while (m.find()) h.getImgs().add(m.group(1));
        return d.setHtmlParseData(h);
    }

    /** One page (pageNum/pageSize in params) of an article's comments, hottest or newest first. */
    public Disposable getCommitList(String newsId, boolean isHeat, Map<String, String> params, ApiCallback<? super CommentList> callback) {
        // newsId and sort are added before the caller's params, which supply pageNum and pageSize.
        return sub(getApi(RxHttp.get(COMMENT_LIST)).add("newsId", newsId).add("sort", sort(isHeat))
                .add(params).asResponse(CommentList.class), callback);
    }

    /** A comment and one page of its replies; targetId (may be "") asks for the page holding that reply. */
    public Disposable getCommentReplyList(int commentId, int pageNum, int pageSize, boolean isHeat, String targetId, ApiCallback<SonCommentList> callback) {
        // commentId, page and sort all go out as query parameters; pageNum and pageSize are ints
        // here, unlike the String params map of getCommitList.
        return sub(getApi(RxHttp.get(COMMENT_REPLY_LIST)).add("commentId", commentId).add("pageNum", pageNum)
                .add("pageSize", pageSize).add("sort", sort(isHeat)).add("targetId", targetId)
                .asResponse(SonCommentList.class), callback);
    }

    /** Comments of a micro video: sort "heat"/"time", notIds the ids already shown, mainCommentId 0 for top level. */
    public Disposable getCommentBeanList(String newsId, String sort, int mainCommentId, int pageNum, List<Integer> notIds, ApiCallback<CommentBean> callback) {
        // Posts JSON to the same COMMENT_LIST path that getCommitList reads with GET, with
        // pageSize fixed at 15 whatever the caller shows.
        return sub(getApi(RxHttp.postJson(COMMENT_LIST)).add("newsId", newsId).add("sort", sort)
                .add("mainCommentId", mainCommentId).add("pageNum", pageNum).add("pageSize", 15)
                .add("notIds", notIds).asResponse(CommentBean.class), callback);
    }

    /** Publishes a comment on a news item or micro video; replyId (may be null) names the comment answered. */
    public Disposable publishComment(String newsId, String content, String replyId, String imgUrl, String videoUrl, ApiCallback<PublishCommentResBean> callback) {
        return sub(getApi(RxHttp.postJson(COMMENT_PUBLISH)).add("newsId", newsId).add("content", content)
                .add("replyId", replyId).add("imgUrl", imgUrl).add("videoUrl", videoUrl)
                .asResponse(PublishCommentResBean.class), callback);
    }

    public Disposable submitArticleLike(String newsId, ApiCallback<String> callback) {
        // Same endpoint as likeNews; this variant unwraps the answer's data as a String, while
        // likeNews passes the envelope.
        return sub(getApi(RxHttp.postForm(String.format(NEWS_LIKE, newsId))).asResponse(String.class), callback);
    }

    public Disposable submitCommitLike(int commentId, ApiCallback<String> callback) {
        // %s formats the int id in decimal, so commentId 42 yields
        // /qiutx-news/app/news/comment/like/42; likeComment hits the same endpoint with the id as
        // a String.
        return sub(getApi(RxHttp.postForm(String.format(COMMENT_LIKE, commentId))).asResponse(String.class), callback);
    }

    /** Like of a news item answered with the Response envelope. */
    public Disposable likeNews(String newsId, ApiCallback<Response> callback) {
        return sub(getApi(RxHttp.postForm(String.format(NEWS_LIKE, newsId))).asObject(Response.class), callback);
    }

    public Disposable likeComment(String commentId, ApiCallback<Response> callback) {
        return sub(getApi(RxHttp.postForm(String.format(COMMENT_LIKE, commentId))).asObject(Response.class), callback);
    }

    public Disposable collectInfo(String newsId, ApiCallback<Response> callback) {
        // collectInfo and removeCollectInfo use separate paths, so the caller has to know the
        // current state to choose one.
        return sub(getApi(RxHttp.postForm(String.format(NEWS_FAVORITES, newsId))).asObject(Response.class), callback);
    }

    public Disposable removeCollectInfo(String newsId, ApiCallback<Response> callback) {
        return sub(getApi(RxHttp.postForm(String.format(NEWS_FAVORITES_REMOVE, newsId))).asObject(Response.class), callback);
    }

    public Disposable attentionAuthor(int userId, ApiCallback<AttentionResult> callback) {
        // Follow and unfollow use the post attention paths; userId 42 yields .../attention/42 and
        // .../attention/42/cancel.
        return sub(getApi(RxHttp.postForm(String.format(ATTENTION, userId))).asResponse(AttentionResult.class), callback);
    }

    public Disposable attentionAuthorCancel(int userId, ApiCallback<AttentionResult> callback) {
        return sub(getApi(RxHttp.postForm(String.format(ATTENTION_CANCEL, userId))).asResponse(AttentionResult.class), callback);
    }

    /** A post comment and one page of its replies; targetId (may be "") asks for the page holding that reply. */
    public Disposable getCommunityCommentList(int commentId, int pageNum, int pageSize, boolean isHeat, String targetId, ApiCallback<TopicCommentList> callback) {
        // Same parameter set as getCommentReplyList but against the post comment list, answered as
        // a TopicCommentList.
        return sub(getApi(RxHttp.get(TOPIC_COMMENT_LIST)).add("commentId", commentId).add("pageNum", pageNum)
                .add("pageSize", pageSize).add("sort", sort(isHeat)).add("targetId", targetId)
                .asResponse(TopicCommentList.class), callback);
    }

    public Disposable submitTopicCommentLike(int postId, ApiCallback<String> callback) {
        return sub(getApi(RxHttp.postForm(String.format(TOPIC_LIKE, postId))).asResponse(String.class), callback);
    }

    /** Deletes a post or reply; the callback gets the raw body, whose "code" tells the outcome. */
    public Disposable deleteTopic(String postId, ApiCallback<String> callback) {
        // asString skips the envelope parsing, so a failure reported in the body arrives through
        // onSuccess and must be read from it.
        return sub(getApi(RxHttp.postForm(String.format(TOPIC_DELETE, postId))).asString(), callback);
    }

    public Disposable removeCollectTopic(String postId, LifecycleCallback<String> callback) {
        // Takes a LifecycleCallback, so sub binds the request to its owner whenever one is set.
        return sub(getApi(RxHttp.postForm(String.format(TOPIC_FAVORITES_REMOVE, postId))).asResponse(String.class), callback);
    }
}

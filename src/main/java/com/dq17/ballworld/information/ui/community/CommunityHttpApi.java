/*
 * Wraps the community endpoints as RxHttp requests built through getApi and mostly subscribed
 * through sub with an ApiCallback, returning the Disposable so callers can cancel. Hot posts and
 * best posts keep a JSON copy in SpUtil: when a caller asks, a stored value is parsed and handed
 * straight to the callback with no request. Otherwise a fresh response overwrites the stored copy,
 * for hot posts only when it is page 1. The two *Cache methods prefetch those keys and pass errors
 * to IGNORE. A video upload takes three calls in order: getUpLoadId, one uploadPart per part, then
 * uploadPartSucessful with the etags.
 */
package com.dq17.ballworld.information.ui.community;

import android.text.TextUtils;

import com.dq17.ballworld.information.http.InfoBaseHttpApi;
import com.dq17.ballworld.information.ui.community.bean.UpLoadPartBean;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockData;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockPop;
import com.dq17.ballworld.information.ui.community.data.CommunityPostBean;
import com.dq17.ballworld.information.ui.community.data.CommunityRecommendBean;
import com.google.gson.Gson;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.CommunityPost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Community (post) requests: hot and followed feeds with a cached first page, best posts, user
 * freeze, admin block/delete and the multipart video upload.
 */
public class CommunityHttpApi extends InfoBaseHttpApi {
    public static final String POST_HOT_LIST = "/qiutx-news/app/post/hot/list";
    public static final String POST_FOLLOW_LIST = "/qiutx-news/app/post/attention/list";
    public static final String POST_RECOMMEND = "/qiutx-news/app/post/recommend";
    public static final String USER_FREEZE = "/qiutx-news/app/post/user/freeze";
    public static final String BANNED_LIST = "/qiutx-news/app/post/banned/list";
    public static final String BANNED_POPUP = "/qiutx-news/app/post/banned/popup";
    public static final String BANNED = "/qiutx-news/app/post/banned";
    public static final String ADMIN_DELETE = "/qiutx-news/app/post/admin/delete";
    /**
     * The post id is formatted into the path, e.g. id 42 gives /qiutx-news/app/post/detail/42.
     */
    public static final String POST_DETAIL = "/qiutx-news/app/post/detail/%s";
    public static final String POST_REPLY_LIST = "/qiutx-news/app/post/reply/list";
    public static final String POST_REPLY = "/qiutx-news/app/post/reply";
    public static final String POST_VOTE = "/qiutx-news/app/post/vote";
    public static final String UPLOAD_INIT = "/qiutx-news/app/upload/init";
    public static final String UPLOAD_PART = "/qiutx-news/app/upload/part";
    public static final String UPLOAD_COMPLETE = "/qiutx-news/app/upload/complete";
    /**
     * SpUtil keys under which the last page-1 hot list and the last recommend response are stored
     * as JSON.
     */
    private static final String KEY_HOT = "community_hot_list";
    private static final String KEY_RECOMMEND = "community_recommend";
    /**
     * One Gson both writes and reads the cache, so stored JSON parses back into the same bean
     * classes.
     */
    private final Gson gson = new Gson();

    /** Replays the cached value of key when fromCache and it parses; false means nothing was replayed. */
    private <T> boolean fromCache(boolean fromCache, String key, Class<T> c, ApiCallback<? super T> callback) {
        // When fromCache is false, value stays null, isEmpty is true, and the method returns false
        // so the caller goes to the network.
        String value = fromCache ? SpUtil.getString(key) : null;
        if (TextUtils.isEmpty(value)) return false;
        try {
            // The callback fires synchronously here, and because true is returned the caller makes
            // no request at all.
            callback.onSuccess(gson.fromJson(value, c));
            return true;
        } catch (Exception e) {
            // A cache entry that fails to parse counts as missing, so the caller requests fresh
            // data instead of failing.
            return false;
        }
    }

    private void cache(String key, Object o) {
        // Null values are skipped, leaving the earlier entry in place.
        if (o != null) SpUtil.put(key, gson.toJson(o));
    }

    /** Hot posts; the first page is cached and replayed when isFromCache. */
    public void getHotCommunityPost(boolean isFromCache, Map<String, String> params, ApiCallback<? super CommunityPostBean> callback) {
        // On a cache hit only the cached page is delivered and nothing is requested, so a real
        // refresh must pass isFromCache false.
        if (fromCache(isFromCache, KEY_HOT, CommunityPostBean.class, callback)) return;
        // doOnNext runs before sub delivers, so the cache is already written when the callback
        // sees the same bean.
        sub(getApi(RxHttp.get(POST_HOT_LIST)).add(params).asResponse(CommunityPostBean.class)
                .doOnNext(b -> {
                    // Only page 1 is cached, matched as the string "1", so a page-2 response never
                    // overwrites the first page. Params without pageNum store nothing.
                    if ("1".equals(params.get("pageNum"))) cache(KEY_HOT, b);
                }), callback);
    }

    /** Fills the hot-list cache ahead of the community tab. */
    public Disposable getCommunityListCache() {
        // Requests the same page-1 shape as the feed's first hot request, pageSize 15, so the
        // prefetched entry can stand in for it.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "15");
        // Bypasses sub: there is no callback, the bean is only cached, and failures go to IGNORE.
        return getApi(RxHttp.get(POST_HOT_LIST)).add(params).asResponse(CommunityPostBean.class)
                .subscribe(b -> cache(KEY_HOT, b), IGNORE);
    }

    /**
     * The follow feed has no cache, so every call goes to the network.
     */
    public Disposable getFollowCommunityPost(Map<String, String> params, ApiCallback<? super CommunityPostBean> callback) {
        return sub(getApi(RxHttp.get(POST_FOLLOW_LIST)).add(params).asResponse(CommunityPostBean.class), callback);
    }

    public void getCommunityRecommend(boolean isFromCache, ApiCallback<CommunityRecommendBean> callback) {
        // Unlike hot posts, every successful recommend response is cached because this call has no
        // paging.
        if (fromCache(isFromCache, KEY_RECOMMEND, CommunityRecommendBean.class, callback)) return;
        sub(getApi(RxHttp.get(POST_RECOMMEND)).asResponse(CommunityRecommendBean.class)
                .doOnNext(b -> cache(KEY_RECOMMEND, b)), callback);
    }

    public Disposable getCommunityRecommendCache() {
        return getApi(RxHttp.get(POST_RECOMMEND)).asResponse(CommunityRecommendBean.class)
                .subscribe(b -> cache(KEY_RECOMMEND, b), IGNORE);
    }

    /** true when the logged-in user is frozen and may not post. */
    public Disposable judgeUserFreeze(ApiCallback<Boolean> callback) {
        return sub(getApi(RxHttp.get(USER_FREEZE)).asResponse(Boolean.class), callback);
    }

    public Disposable getCommunityBlockList(String userId, String pageNum, String pageSize, ApiCallback<CommunityBlockData> callback) {
        // Paging values are strings passed through as query parameters.
        return sub(getApi(RxHttp.get(BANNED_LIST)).add("userId", userId).add("pageNum", pageNum)
                .add("pageSize", pageSize).asResponse(CommunityBlockData.class), callback);
    }

    public Disposable getCommunityBlockPopup(String userId, ApiCallback<CommunityBlockPop> callback) {
        return sub(getApi(RxHttp.get(BANNED_POPUP)).add("userId", userId).asResponse(CommunityBlockPop.class), callback);
    }

    /** Bans the post's author; the callback gets the raw body ("code", "data"). */
    public Disposable postCommunityBlock(CommunityBlockBean bean, ApiCallback<String> callback) {
        // Sent as a JSON body using the bean's userId, postId, dayNum and bannedType; nickName and
        // bannedTime are not sent.
        return sub(getApi(RxHttp.postJson(BANNED)).add("userId", bean.getUserId()).add("postId", bean.getPostId())
                .add("dayNum", bean.getDayNum()).add("bannedType", bean.getBannedType()).asString(), callback);
    }

    /** Admin delete of a post with the chosen reason; the callback gets the raw body. */
    public Disposable postCommunityDelete(String postId, String content, String itemType, ApiCallback<String> callback) {
        return sub(getApi(RxHttp.postJson(ADMIN_DELETE)).add("postId", postId).add("content", content)
                .add("itemType", itemType).asString(), callback);
    }

    public Disposable getTopicDetail(String topicId, ApiCallback<CommunityPost> callback) {
        return sub(getApi(RxHttp.get(String.format(POST_DETAIL, topicId))).asResponse(CommunityPost.class), callback);
    }

    /** One page (pageNum/pageSize in params) of the replies to a post. */
    public Disposable getTopicReplyList(String topicId, Map<String, String> params, ApiCallback<? super CommunityPostBean> callback) {
        return sub(getApi(RxHttp.get(POST_REPLY_LIST)).add("postId", topicId).add(params).asResponse(CommunityPostBean.class), callback);
    }

    /** Replies to a post (replyId null) or to a reply; gives the created reply. */
    public Disposable replyPost(String topicId, String replyId, String content, ApiCallback<CommunityPost> callback) {
        // Sent as a JSON body; the created reply is parsed into a CommunityPost, which
        // TopicDetailVM then broadcasts.
        return sub(getApi(RxHttp.postJson(POST_REPLY)).add("postId", topicId).add("replyId", replyId).add("content", content)
                .asResponse(CommunityPost.class), callback);
    }

    /** Casts the user's vote for one option of a post's poll. */
    public Disposable postVote(String postId, String voteOption, ApiCallback<String> callback) {
        // Form-encoded, unlike the JSON-bodied block, delete and reply calls.
        return sub(getApi(RxHttp.postForm(POST_VOTE)).add("postId", postId).add("voteOption", voteOption)
                .asResponse(String.class), callback);
    }

    /** Starts a multipart upload of a file with this suffix; gives its upload id. */
    public Disposable getUpLoadId(String fileSuffix, ApiCallback<String> callback) {
        // First step of an upload; the returned id must be passed to every uploadPart and to
        // uploadPartSucessful.
        return sub(getApi(RxHttp.postForm(UPLOAD_INIT)).add("suffix", fileSuffix).asResponse(String.class), callback);
    }

    /** Uploads one part; md5 may be null. */
    public Observable<UpLoadPartBean> uploadPart(File file, long size, String md5, int partNumber, String upLoadId) {
        // Returns the Observable without subscribing, so the caller decides how the parts run and
        // collects each UpLoadPartBean; size and partNumber travel as form fields beside the file.
        return getApi(RxHttp.postForm(UPLOAD_PART).addFile("file", file)).add("size", size).add("md5", md5)
                .add("partNumber", partNumber).add("uploadId", upLoadId).asResponse(UpLoadPartBean.class);
    }

    /** Completes the upload with the parts' etags in part order; gives the file url. */
    public Disposable uploadPartSucessful(List<String> tags, String upLoadId, ApiCallback<String> callback) {
        // Sent in the JSON body under etags; if parts finished out of order, sort the
        // UpLoadPartBean results by getPartNumber before taking their etags.
        return sub(getApi(RxHttp.postJson(UPLOAD_COMPLETE)).add("uploadId", upLoadId).add("etags", tags)
                .asResponse(String.class), callback);
    }
}

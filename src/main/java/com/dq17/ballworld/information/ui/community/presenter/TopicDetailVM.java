/*
 * Holds one topic id that every request reads, so setTopicId must come before loadTopic, load or
 * reply. The post itself arrives on topicData. Replies page through LoadMoreVM's load with its
 * params and scope callback. A new reply arrives on replyData and is also broadcast on the event
 * bus, so open feeds can raise their reply counts. Every request is registered through
 * onScopeStart.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.CommunityPost;

/**
 * A post (topic), its replies page by page and replying to it; also the view type of posts in
 * detail and reply lists.
 */
public class TopicDetailVM extends LoadMoreVM<CommunityPost> {
    /**
     * Type numbers returned by getItemType.
     */
    public static final int TYPE_TEXT = 1, TYPE_VIDEO = 2, TYPE_IMG = 3;
    private final CommunityHttpApi api = new CommunityHttpApi();
    public LiveDataWrap<CommunityPost> topicData = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> replyData = new LiveDataWrap<>();
    private String topicId;

    public TopicDetailVM(@NonNull Application application) {
        super(application);
    }

    /** 2 a video post, 3 a post with pictures, 1 text only. */
    public static int getItemType(CommunityPost post) {
        // A video outranks pictures, so a post with both is TYPE_VIDEO; getVideoUrl and
        // getPostImgLists must be non-null here.
        if (!post.getVideoUrl().isEmpty()) return TYPE_VIDEO;
        return post.getPostImgLists().isEmpty() ? TYPE_TEXT : TYPE_IMG;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void loadTopic() {
        onScopeStart(api.getTopicDetail(topicId, new ApiCallback<CommunityPost>() {
            @Override
            public void onSuccess(CommunityPost data) {
                topicData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                topicData.setError(errCode, errMsg);
            }
        }));
    }

    @Override
    protected void load() {
        // getParams and getScopeCallback come from LoadMoreVM and carry the page number and size
        // for this request.
        onScopeStart(api.getTopicReplyList(topicId, getParams(), getScopeCallback()));
    }

    /** Replies to the post (replyId null) or to one of its replies; lists learn of it on KEY_TOPIC_LIKE_PUBLIC_COMMENT. */
    public void reply(String replyId, String content) {
        onScopeStart(api.replyPost(topicId, replyId, content, new ApiCallback<CommunityPost>() {
            @Override
            public void onSuccess(CommunityPost data) {
                replyData.setData(data);
                // CommunityBaseFragment listens on this key. For postType 1 it finds the post by
                // replyId, otherwise by the reply's id, and adds one to that post's reply count.
                if (data != null) LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).post(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                replyData.setError(errCode, errMsg);
            }
        }));
    }
}

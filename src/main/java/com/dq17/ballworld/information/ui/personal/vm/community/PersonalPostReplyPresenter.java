/*
 * Pages a user's post replies through LoadMoreVM and sends likes for them. postLike reports
 * through postLikeResult, with a tag that tells the observer which row the result belongs to.
 */
package com.dq17.ballworld.information.ui.personal.vm.community;

import android.app.Application;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's replies to posts, and liking one of them.
 */
public class PersonalPostReplyPresenter extends LoadMoreVM<CommunityPost> {
    private final PersonalHttpApi api = new PersonalHttpApi();
    private final InforMationHttpApi infoApi = new InforMationHttpApi();
    private ZoneParams zoneParams = new ZoneParams();
    /** like result; the tag is a Map with KEY_BEAN (the post) and KEY_POSITION */
    public LiveDataWrap<String> postLikeResult = new LiveDataWrap<>();

    public PersonalPostReplyPresenter(Application application) {
        super(application);
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    /**
     * Writes the inherited totalCount directly; load here does not change it.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("userId", zoneParams.getUserId());
        onScopeStart(api.getPostList(PersonalHttpApi.POST_REPLY, params, getScopeCallback()));
    }

    public void postLike(CommunityPost post, int position) {
        // The post and its position travel with the result, so the observer can update that row
        // without searching the list.
        Map<String, Object> tag = new HashMap<>();
        tag.put("KEY_BEAN", post);
        tag.put("KEY_POSITION", position);
        // The post id string is converted with StringParser.toInt, because the like request takes
        // a numeric id.
        onScopeStart(infoApi.submitTopicCommentLike(StringParser.toInt(post.getId()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The raw body is wrapped as it is, and checking its code is left to the observer
                // of postLikeResult.
                LiveDataResult<String> r = new LiveDataResult<>(data);
                r.setTag(tag);
                postLikeResult.setValue(r);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The error path sets no tag, so an observer cannot tell from it which post
                // failed.
                postLikeResult.setError(errCode, errMsg);
            }
        }));
    }
}

/*
 * Sends a like for a post from a list screen and announces success on the event bus, leaving each
 * list to update its own rows.
 */
package com.dq17.ballworld.information.utils;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.data.CommunityPost;

/**
 * Likes a post from a list: logged in, once; the lists update through KEY_TOPIC_LIKE.
 */
public class CommunityLikeUtil {

    public static void like(String postId, View view, CommunityPost post, Fragment fragment) {
        Activity activity = fragment.getActivity();
        // A logged-out user is sent to login, and no request is made.
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(activity);
            return;
        }
        // A null post, or one already liked, is ignored, so a post is liked at most once from
        // here.
        if (post == null || post.isLike()) return;
        // The animation starts before the request, so it plays even if the like then fails.
        NavigateToDetailUtil.setAnim(activity, view);
        new InforMationHttpApi().submitTopicCommentLike(StringParser.toInt(postId), new LifecycleCallback<String>(fragment) {
            @Override
            public void onSuccess(String data) {
                // Only the post id is broadcast. The CommunityPost is not changed here; any change
                // to it is left to observers of KEY_TOPIC_LIKE.
                LiveEventBus.get("KEY_TOPIC_LIKE", String.class).post(postId);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // On failure the server message is shown as a toast, and no event is posted.
                ToastUtils.showToast(errMsg);
            }
        });
    }
}

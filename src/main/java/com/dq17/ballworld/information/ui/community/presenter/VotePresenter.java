/*
 * Checks a poll tap, sends the chosen option through CommunityHttpApi and, on success, updates the
 * Vote in memory instead of reloading. The fragment scopes the callback's lifecycle and supplies
 * the activity for the login screen. When an adapter is given it redraws all rows; otherwise only
 * the tapped VoteLayout is rebound. Any item that is not a CommunityPost is ignored.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.data.bean.VoteItem;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.widget.VoteLayout;

/**
 * Votes in the poll of a post of a list: once per poll, logged in, before it ends; on success the
 * counts are raised and the poll redrawn with its results.
 */
public class VotePresenter<T> {
    private final Fragment fragment;
    private final BaseQuickAdapter adapter;
    private final CommunityHttpApi api = new CommunityHttpApi();

    public VotePresenter(Fragment fragment, BaseQuickAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void onItemClick(VoteLayout voteLayout, T item, VoteItem voteItem) {
        Vote vote = item instanceof CommunityPost ? ((CommunityPost) item).vote : null;
        // Returns silently for non-posts, posts without a poll, a missing option, an already-cast
        // vote or an expired poll.
        if (vote == null || voteItem == null || vote.isVote() || vote.isExpire()) return;
        if (!NavigateToDetailUtil.isLogin()) {
            NavigateToDetailUtil.toLogin(fragment.getActivity());
            return;
        }
        api.postVote(voteItem.getPostId(), voteItem.getVoteOption(), new LifecycleCallback<String>(fragment) {
            @Override
            public void onSuccess(String data) {
                // Counts are strings: each is parsed, raised by one and stored back, e.g. "12"
                // becomes "13", for both the option and the poll total.
                voteItem.setVoteSum(String.valueOf(StringParser.toInt(voteItem.getVoteSum()) + 1));
                vote.setVoteSum(String.valueOf(StringParser.toInt(vote.getVoteSum()) + 1));
                // Marking the poll as voted makes later taps stop at the guard above.
                vote.setVote(true);
                if (adapter != null) adapter.notifyDataSetChanged(); else voteLayout.bindData(vote);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }
}

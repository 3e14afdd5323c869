/*
 * Callback receiving the clicked VoteItem with its VoteLayout and vote info.
 */
package com.yb.ballworld.information.widget;

import com.yb.ballworld.common.data.bean.VoteItem;

public interface OnVoteItemClickListener<T> {
    void onItemClick(VoteLayout voteLayout, T voteInfo, VoteItem voteItem);
}

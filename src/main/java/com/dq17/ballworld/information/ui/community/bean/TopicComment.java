package com.dq17.ballworld.information.ui.community.bean;

import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.information.data.CommunityPost;

/**
 * One page of replies to a post.
 */
public class TopicComment extends ResponseListBean<CommunityPost> {
}

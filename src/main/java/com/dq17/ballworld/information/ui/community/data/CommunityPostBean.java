package com.dq17.ballworld.information.ui.community.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.information.data.CommunityPost;

/**
 * A page of community posts.
 */
public class CommunityPostBean extends ResponseListBean<CommunityPost> {
}

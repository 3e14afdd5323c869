/*
 * Binds ResponseListBean to CommunityPostList items and adds a createdDate field that Gson maps by
 * its name.
 */
package com.dq17.ballworld.user.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class CommunityPost extends ResponseListBean<CommunityPostList> {

    String createdDate;
}

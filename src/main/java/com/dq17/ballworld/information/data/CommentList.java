/*
 * Fixes ResponseListBean's type parameter to CommitBean and adds no members of its own.
 */
package com.dq17.ballworld.information.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class CommentList extends ResponseListBean<CommitBean> {
}

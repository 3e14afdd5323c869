package com.dq17.ballworld.information.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * One page of replies to a comment.
 */
public class CommitBeanList extends ResponseListBean<CommitBean> {
}

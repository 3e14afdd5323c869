package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * A page of the match list with whole match items.
 */
public class MatchItemBeanList2 extends ResponseListBean<MatchItemWholeBean> {
}

/*
 * Binds ResponseListBean's element type to CollectionNewsList for typed list responses.
 */
package com.dq17.ballworld.user.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class CollectionNews extends ResponseListBean<CollectionNewsList> {
}

/*
 * Binds ResponseListBean to MaterialMatch so a list response of matches has a concrete type; it
 * adds no members.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.material.entity.MaterialMatch;

public class MaterialMatchData extends ResponseListBean<MaterialMatch> {
}

/*
 * Typed list response whose items are MaterialData; it adds no members.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class MaterialAuthorSchemeList extends ResponseListBean<MaterialData> {
}

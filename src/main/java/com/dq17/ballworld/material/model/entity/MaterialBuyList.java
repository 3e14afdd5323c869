/*
 * Typed list response whose items are MaterialBuy records; it adds no members.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class MaterialBuyList extends ResponseListBean<MaterialBuy> {
}

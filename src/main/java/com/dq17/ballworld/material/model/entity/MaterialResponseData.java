/*
 * Fixes ResponseListBean's element type to MaterialData and adds nothing else.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class MaterialResponseData extends ResponseListBean<MaterialData> {
}

/*
 * Fixes the item type of ResponseListBean to AnchorInfo and adds no members of its own.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.common.data.bean.ResponseListBean;

public class AnchorResponse extends ResponseListBean<AnchorInfo> {
}

/*
 * Typed list response whose entries are TheHornItem records, via ResponseListBean.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class HornData extends ResponseListBean<TheHornItem> {
}

/*
 * Fixes ResponseListBean's element type to MatchInfo, giving a named list-response type with no
 * members of its own.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.common.data.bean.ResponseListBean;

public class MatchAppointment extends ResponseListBean<MatchInfo> {
}

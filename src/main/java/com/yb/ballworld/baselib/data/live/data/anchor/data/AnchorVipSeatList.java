/*
 * Binds ResponseListBean to AnchorVipSeat, so the element type is fixed in the class hierarchy
 * rather than by a generic parameter.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.yb.ballworld.baselib.data.live.data.entity.AnchorVipSeat;
import com.yb.ballworld.common.data.bean.ResponseListBean;

public class AnchorVipSeatList extends ResponseListBean<AnchorVipSeat>
{

}

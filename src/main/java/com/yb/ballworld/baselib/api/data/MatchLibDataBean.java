/*
 * Binds ResponseListBean to MatchLibData elements and adds no members of its own.
 */
package com.yb.ballworld.baselib.api.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class MatchLibDataBean extends ResponseListBean<MatchLibData> {

}

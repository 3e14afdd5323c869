/*
 * Specialises ResponseListBean so its list items are typed as ActiveInfo.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class ActiveInfoResponse extends ResponseListBean<ActiveInfo> {
}

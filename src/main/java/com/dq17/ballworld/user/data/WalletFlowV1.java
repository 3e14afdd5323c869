package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * A page of wallet flow (spend) records.
 */
public class WalletFlowV1 extends ResponseListBean<WalletRecordDetail> {
}

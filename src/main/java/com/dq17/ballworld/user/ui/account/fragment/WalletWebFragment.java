package com.dq17.ballworld.user.ui.account.fragment;

import com.yb.ballworld.common.base.BaseWebFragment;

/**
 * The payment page of an H5 recharge channel; JS type 206 adds the wallet bridge
 * (/USER/WalletJsInterface).
 */
public class WalletWebFragment extends BaseWebFragment {
}

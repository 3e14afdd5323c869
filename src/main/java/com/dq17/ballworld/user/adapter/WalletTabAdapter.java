/*
 * Binds each channel's name and icon and shows the selection in two ways: the row's selected state
 * and a check icon that is visible only while isSelect is true.
 */
package com.dq17.ballworld.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.WalletTabList;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * Recharge channels of the wallet screen; the selected one is marked.
 */
public class WalletTabAdapter extends BaseQuickAdapter<WalletTabList, BaseViewHolder> {

    public WalletTabAdapter(List<WalletTabList> data) {
        super(R.layout.user_item_wallet_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTabList item, int position) {
        helper.setText(R.id.tv_pay_name, item.getChannelName());
        ImgLoadUtil.loadOrigin(mContext, item.getIcon(), helper.getView(R.id.iv_pay_icon));
        // The selected state and the check icon are both set from isSelect on every bind, so a
        // recycled row never keeps an old mark.
        helper.getView(R.id.ll_pay_item).setSelected(item.isSelect());
        helper.setVisible(R.id.iv_pay_select, item.isSelect());
    }
}

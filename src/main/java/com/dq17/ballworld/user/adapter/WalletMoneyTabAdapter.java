/*
 * Binds each WalletMoneyList item to the money text and copies its isSelect flag into the view's
 * selected state, so the chosen amount is marked from the data alone.
 */
package com.dq17.ballworld.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.WalletMoneyList;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * Preset recharge amounts of the selected channel; the chosen one is marked.
 */
public class WalletMoneyTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {

    public WalletMoneyTabAdapter(List<WalletMoneyList> data) {
        super(R.layout.user_item_wallet_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item, int position) {
        helper.setText(R.id.tv_money, item.getMoney());
        // Set on every bind because recycled views keep the previous item's state; to change the
        // choice, update isSelect on the items and refresh.
        helper.getView(R.id.tv_money).setSelected(item.isSelect());
    }
}

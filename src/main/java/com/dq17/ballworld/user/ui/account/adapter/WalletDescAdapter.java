/*
 * Lists wallet description entries, each with a title, a hint text and an image resource taken
 * from the UserWealthItem.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.UserWealthItem;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * 我的钱包-钱包说明adapter
 *
 */
public class WalletDescAdapter extends BaseQuickAdapter<UserWealthItem,BaseViewHolder> {
    public WalletDescAdapter(List<UserWealthItem> userWealthItemList) {
        super(R.layout.user_wealth_level, userWealthItemList);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserWealthItem item, int position) {
        helper.setText(R.id.tv_title_wealth,item.getTitle());
        helper.setText(R.id.tv_hint_wealth,item.getHintTxt());
        // The resource is set as the view's background rather than its image source, so it is
        // drawn to fill the view's bounds.
        helper.setBackgroundRes(R.id.iv_hint_wealth,item.getResId());
    }
}

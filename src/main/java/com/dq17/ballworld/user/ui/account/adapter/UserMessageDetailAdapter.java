/*
 * Inflates one item_user_message_detail row per string in its list. convert sets no view, so each
 * row shows only what the layout itself holds.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.user.R;

import java.util.List;

public class UserMessageDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public UserMessageDetailAdapter(List<String> data) {
        super(R.layout.item_user_message_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {

    }
}

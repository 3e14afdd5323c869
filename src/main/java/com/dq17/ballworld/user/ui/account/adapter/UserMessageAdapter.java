/*
 * Adapter over MesTypeListBeen rows using the item_user_message layout. Each bind copies three
 * text fields from the bean into their views with no formatting.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.MesTypeListBeen;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * Binds a message's title, time and content.
 */
public class UserMessageAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    private Context context;

    public UserMessageAdapter(Context context, List<MesTypeListBeen> list) {
        super(R.layout.item_user_message, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MesTypeListBeen mesTypeListBeen, int i) {
        baseViewHolder.setText(R.id.tvMsgTitle, mesTypeListBeen.getTitle());
        // The time shown is the bean's ready-made difference text, displayed as given rather than
        // computed here.
        baseViewHolder.setText(R.id.tvMsgTime, mesTypeListBeen.getDifferText());
        baseViewHolder.setText(R.id.tvMsgContent, mesTypeListBeen.getContent());
    }
}

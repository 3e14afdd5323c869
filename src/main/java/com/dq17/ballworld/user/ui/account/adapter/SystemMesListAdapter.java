/*
 * Binds system message rows: an icon chosen by the message type, the content text and a time
 * header. The header shows only where a row's time text starts a new run, so consecutive messages
 * with the same time text sit under one header. The check reads the previous row from the
 * adapter's data list, so that list must be in display order.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.MesTypeListBeen;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.user.R;

import java.util.List;

public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {


    public SystemMesListAdapter(List<MesTypeListBeen> data) {
        super(R.layout.item_system_mes_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {

        int type = item.getType();
        // Types 1, 12 and any unlisted type share one icon, and 9, 10 and 11 share another. Types
        // 7 and 8 fall into the default.
        switch (type) {
            case 1:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            case 2:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_dz);
                break;
            case 3:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_jb);
                break;
            case 4:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_yhpl);
                break;
            case 5:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gx);
                break;
            case 6:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_gz);
                break;
            case 9:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 10:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 11:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_user_message_detail);
                break;
            case 12:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
            default:
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_center_xx);
                break;
        }
        // The header shows on row 0, on an empty time text, or when the text differs from the row
        // above. For example, texts A, A, B show headers on rows 0 and 2 only. The isEmpty test
        // also keeps equals from being called on a null text.
        if (position == 0 || TextUtils.isEmpty(item.getDifferText()) || !item.getDifferText().equals(mData.get(position - 1).getDifferText())) {
            TextView mtvMsgTime = helper.getView(R.id.tvMsgTime);
            mtvMsgTime.setText(item.getDifferText());
            ViewUtils.setVisible(mtvMsgTime, View.VISIBLE);
        } else {
            TextView mtvMsgTime = helper.getView(R.id.tvMsgTime);
            ViewUtils.setVisible(mtvMsgTime, View.GONE);
        }
        helper.setText(R.id.tvMsgContent, item.getContent());


    }


}

/*
 * Binds each withdrawal record to a row showing the formatted amount with a plus sign, the
 * creation time, a fixed label, and a status text and colour derived from the status code.
 */
package com.dq17.ballworld.user.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.WithdrawalListBean;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.user.R;

import java.util.List;

public class WithdrawalListAdapter extends BaseQuickAdapter<WithdrawalListBean.WithdrawalItemBean, BaseViewHolder> {
    public WithdrawalListAdapter(List<WithdrawalListBean.WithdrawalItemBean> datas) {
        super(R.layout.user_item_withdrawal_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalListBean.WithdrawalItemBean item, int position) {
        String blancev =StringUtils.getBlanceV1(item.getActualAmount());

        // Adds "+" unless the formatted text is exactly "+"; for example, if getBlanceV1 returns
        // "12.50", the row shows "+12.50".
        if(!blancev.equals("+")){
            blancev = "+"+blancev;
        }
        helper.setText(R.id.tv_item_record_reward,blancev);
        helper.setText(R.id.tv_item_record_time, item.getCreateTime());
        helper.setText(R.id.tv_item_record_content, "球钻提现");
        // Status "1" picks the success colour, "0" the in-progress colour, and any other value the
        // failure colour; the next line uses the same mapping for the status text, so status must
        // not be null.
        helper.setTextColor(R.id.tv_item_record_reward, !item.getStatus().equals("1")?(item.getStatus().equals("0")?0xFFCB9A66:0xFFA5A5A5):0xFF00CF79);
        helper.setText(R.id.tv_item_status, item.getStatus().equals("1")?"成功":(item.getStatus().equals("0")?"交易处理中":"失败"));

    }
}

/*
 * Binds loudspeaker submission rows, each with a review result label, the submitted content and a
 * creation time. A numeric type decides the label and the colours of both the label and the title.
 * The timestamp is reformatted from a dash-separated to a slash-separated pattern when it parses.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.itemdata.TheHornItem;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.main.R;

import java.util.Date;
import java.util.List;

public class TheHornAdapter extends BaseQuickAdapter<TheHornItem, BaseViewHolder> {

    public TheHornAdapter(List<TheHornItem> data) {
        super(R.layout.main_horn_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TheHornItem item, int position) {

        // A null item leaves the row exactly as it was last bound.
        if (item == null) {
            return;
        }

        TextView tvHornType = helper.getView(R.id.tv_horn_type);
        TextView tvHornTitle = helper.getView(R.id.tv_horn_title);
        TextView tvHornDate = helper.getView(R.id.tv_horn_date);

        // Type 1 shows approved (通过) in green with a black title. Type 2 shows rejected (拒绝) in
        // red with a grey title. Any other parsed value falls to the pending case, where both are
        // grey.
        int type = StringParser.toInt(item.getType());
        switch (type) {
            case 1:
                tvHornType.setText("通过");
                tvHornTitle.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.black));
                tvHornType.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_33b30b));
                break;
            case 2:
                tvHornType.setText("拒绝");
                tvHornTitle.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_8e8e8e));
                tvHornType.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_ec3856));
                break;
            default:
                tvHornType.setText("审核中");
                tvHornTitle.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_8e8e8e));
                tvHornType.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.color_8e8e8e));
                break;
        }
        tvHornTitle.setText(item.getContent());

        // The date string must match yyyy-MM-dd HH:mm:ss to be rewritten with slashes.
        String ymdhms = item.getCreatedDate();
        Date date = TimeUtil.getDateByFormat(ymdhms, "yyyy-MM-dd HH:mm:ss");
        // If parsing yields no Date, or reformatting gives an empty string, the original string is
        // shown unchanged.
        if (date != null) {
            String newYmdhms = TimeUtil.getStringByFormat(date, "yyyy/MM/dd HH:mm:ss");
            if (!TextUtils.isEmpty(newYmdhms)) {
                ymdhms = newYmdhms;
            }
        }
        tvHornDate.setText(ymdhms);
    }
}

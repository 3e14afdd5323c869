/*
 * Binds mission group rows to a table view: updateData replaces the backing list and redraws, then
 * getView fills each recycled row with the group's reward, completion button and progress title. A
 * tap on a row hands that row's bean to the single registered OnGoToListener. The reward's amount
 * and unit both follow the reward type id, which getView compares as a string and getDanWei
 * receives as a parsed int.
 */
package com.yb.ballworld.mission;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.widget.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class MissionItemAdapter extends BaseTableAdapter {

    /**
     * Backing list that is never null; updateData clears and refills this same instance rather
     * than replacing it.
     */
    private List<MissionAdapterUseDataBean> mList = new ArrayList<>();

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MissionAdapterUseDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; every view below is then rebound, so no
        // value from an earlier item can linger.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_item_layout, parent, false);
        }
        MissionAdapterUseDataBean item = mList.get(position);
        TextView tvSpend = convertView.findViewById(R.id.tv_mission_spend);
        // For reward type ids "1" and "3" the amount is parsed and divided by 100 before
        // formatting, e.g. "250" becomes 2.5 and then the string "2.5"; any other type passes the
        // raw amount string straight to splitNumber.
        String data = DefaultV.splitNumber(!item.getRewardTypeId().equals("1") && !item.getRewardTypeId().equals("3") ? item.getRewardAmount() : (StringParser.toFloat(item.getRewardAmount()) / 100 + ""));
        String danWei = getDanWei(StringParser.toInt(item.getRewardTypeId()));
        tvSpend.setText("+" + data + danWei);
        // Hides the separator on the last row only, e.g. with 3 items positions 0 and 1 show it
        // and position 2 does not.
        convertView.findViewById(R.id.tv_mission_line).setVisibility(position >= mList.size() - 1 ? View.GONE : View.VISIBLE);
        TextView tvOk = convertView.findViewById(R.id.tv_mission_ok);
        // A group counts as done when step equals stepSum, and the background, text colour and
        // label all switch on that same test; a group with 0 of 0 steps also counts as done.
        tvOk.setBackground(item.getStep() == item.getStepSum() ?
                ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_ffc7b0_ffd2b8) : ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_fff8af_fff0d3));
        tvOk.setTextColor(item.getStep() == item.getStepSum() ? 0xFFCA713E : 0xFFCF312D);
        tvOk.setText(item.getStep() == item.getStepSum() ? "已完成" : "去完成");
        TextView tvTitle = convertView.findViewById(R.id.tv_mission_title);
        SpannableStringBuilder showTitle = new SpannableStringBuilder();
        showTitle.append(item.getGroupName());
        // Progress is appended only for a nonzero step total, giving e.g. "Name(2/3)" with the 2
        // tinted.
        if (item.getStepSum() != 0) {
            showTitle.append("(");
            String yLabel = String.valueOf(item.getStep());
            showTitle.append(TextTinter.tint(yLabel, 0xFFFFE450));
            showTitle.append("/");
            showTitle.append(String.valueOf(item.getStepSum()));
            showTitle.append(")");
        }
        tvTitle.setText(showTitle);
        // A new listener is set on every bind so that it captures this position's item; a recycled
        // row therefore reports its current bean, not an old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        return convertView;
    }

    public void updateData(List<MissionAdapterUseDataBean> list) {
        mList.clear();
        // A null or empty input leaves the adapter empty instead of failing.
        if (list == null || list.isEmpty()) {
            mList.addAll(new ArrayList<>());
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept; each addGoToListener call replaces the previous one.
     */
    private OnGoToListener listener;

    public void addGoToListener(OnGoToListener listener) {
        this.listener = listener;
    }

    public interface OnGoToListener {
        void onClick(MissionAdapterUseDataBean item);
    }

    /**
     * Type ids 1 and 3 get their own unit labels; any other id, including an unparsable one, gets
     * the default label.
     */
    private String getDanWei(int typeId) {
        switch (typeId) {
            case 1:
                return "球钻";
            case 3:
                return "现金";
            default:
                return "球票";
        }
    }
}

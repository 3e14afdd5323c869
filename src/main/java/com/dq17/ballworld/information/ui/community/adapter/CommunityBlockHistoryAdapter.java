/*
 * Shows ban history records, one row each, with the ban time and the ban length in days.
 */
package com.dq17.ballworld.information.ui.community.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.community.data.CommunityBlockBean;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

import java.util.List;

public class CommunityBlockHistoryAdapter extends BaseQuickAdapter<CommunityBlockBean, BaseViewHolder> {

    public CommunityBlockHistoryAdapter(List<CommunityBlockBean> data) {
        super(R.layout.item_community_block_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBlockBean item, int position) {

        TextView iv_time= helper.getView(R.id.tvTime);
        TextView tv_duration= helper.getView(R.id.tvDuration);
        try {
            // Parses the ban time with the seconds pattern and reformats it to minute precision;
            // if parsing throws, the raw string from the record is shown instead.
            iv_time.setText(TimeUtil.getStringByFormat(TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss",item.getBannedTime()),"yyyy-MM-dd HH:mm"));
        }catch(Exception e){
            e.printStackTrace();
            iv_time.setText(item.getBannedTime());
        }
        // The day count is followed by the day unit character.
        tv_duration.setText(item.getDayNum() + "天");


    }
}

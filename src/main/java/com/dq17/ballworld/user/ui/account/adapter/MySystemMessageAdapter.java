/*
 * Binds system messages with a relative time and content, and toggles two dividers by position.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.MySystemMessageInfo;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.user.R;

import java.util.List;

public class MySystemMessageAdapter extends BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> {


    public MySystemMessageAdapter(List<MySystemMessageInfo> data) {
        super(R.layout.item_my_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySystemMessageInfo item, int position) {
        helper.setText(R.id.tv_msg_time, com.yb.ballworld.base.utils.TimeUtils.getRecentTimeSpanByNow(TimeUtils.INSTANCE.toTimestamp(item.getCreatedDate())));
        helper.setText(R.id.tv_msg_conent, item.getContent());
        // The first divider is hidden on the first row, and the second is shown only on the last
        // row. With three rows, row 0 hides the first divider and only row 2 shows the second.
        helper.setGone(R.id.view_devider, position == 0);
        helper.setGone(R.id.view_devider_1, position != mData.size() - 1);
    }

}

/*
 * Binds each InfoShareBean of the share dialog's grid to one item_share_item_topic_detial cell,
 * drawing its icon and its label.
 */
package com.yb.ballworld.common.sharesdk;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.bean.InfoShareBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class TopicDetialShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public TopicDetialShareAdapter(List<InfoShareBean> data) {
        super(R.layout.item_share_item_topic_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, final int pos) {
        if (item == null) return;
        item.getId();
        // Any view lookup or binding error is printed, and the cell may be left partly bound.
        try {
            ImageView ivShareIcon = (ImageView) helper.getView(R.id.iv_info_share_icon);
            TextView tvShareName = (TextView) helper.getView(R.id.tv_info_share_type);
            ivShareIcon.setBackgroundResource(item.getBgResId());
            // The selected flag drives both the icon's selected state and whether the selected
            // name replaces the normal name.
            ivShareIcon.setSelected(item.isSelect());
            tvShareName.setText(item.isSelect() ? item.getSelectName() : item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

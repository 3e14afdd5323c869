/*
 * Binds each LivePackData row with its icon loaded at original size, its name and its count. Every
 * bind copies the item's selected flag onto the row view.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * Colour barrages owned by the user, in the pop-up list above the chat input; the selected one is
 * marked.
 */
public class BarrageListAdapter extends BaseQuickAdapter<LivePackData, BaseViewHolder> {

    public BarrageListAdapter(List<LivePackData> data) {
        super(R.layout.item_live_barrage_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePackData item, int position) {
        ImgLoadUtil.loadOrigin(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getName());
        // The count gets an "x" in front, so a count of 3 shows as "x3".
        helper.setText(R.id.tv_count, "x" + item.getCount());
        // Selection is read from the data item on every bind. To move the mark, change isSelected
        // on the items and notify the adapter.
        helper.itemView.setSelected(item.isSelected());
    }
}

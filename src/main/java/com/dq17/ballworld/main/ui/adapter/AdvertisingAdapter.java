/*
 * Shows each banner entry as a row with a 60dp image and a delete button. Tapping delete removes
 * that entry from the adapter's own list and rebinds every row.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class AdvertisingAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {
    public AdvertisingAdapter(List<CommonBannerInfo> data) {
        super(R.layout.main_advertising_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int pos) {
        ImageView imgUrl = helper.getView(R.id.iv_advertising_icon);
        ImageView ivDel = helper.getView(R.id.iv_advertising_del);
        // The same value, 60dp converted to pixels, is passed as both target sizes, so the image
        // is loaded for a 60x60dp slot.
        ImgLoadUtil.loadWrap(mContext, item.getImgUrl(), imgUrl, DisplayUtil.dip2px(60F), DisplayUtil.dip2px(60F));
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is the position captured when this row was bound. The size check skips the
                // removal if the list has since shrunk to that index or below.
                // notifyDataSetChanged then rebinds all rows, so each row captures its new
                // position.
                if (getData() != null && getData().size() > pos) {
                    getData().remove(pos);
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}

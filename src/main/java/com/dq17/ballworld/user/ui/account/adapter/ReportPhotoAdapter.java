/*
 * Shows up to five report photo slots, each either a picked image or, when its URI is null, an
 * add-photo placeholder. Call setNewData to hand over the caller's Matisse Item list along with
 * the rows. A delete tap removes the entry at the same index from that list and from the adapter's
 * own data, which keeps the two lists index-aligned. Every row but the last gets a delete button.
 */
package com.dq17.ballworld.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.ReportPhotoBean;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

public class ReportPhotoAdapter extends BaseQuickAdapter<ReportPhotoBean, BaseViewHolder> {


    /**
     * This is the same list object the caller passed to setNewData, not a copy, so deletions here
     * change the caller's list. It stays null until setNewData runs, and the delete step then
     * skips it.
     */
    List<Item> photeItemList;

    public ReportPhotoAdapter() {
        super(R.layout.user_item_report_photo_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportPhotoBean item, int position) {
        ImageView ivReportType = helper.getView(R.id.ivReportType);
        if (item.getReportPhotoUri() == null) {
            ivReportType.setScaleType(ImageView.ScaleType.FIT_XY);
            ivReportType.setImageResource(R.drawable.bg_report_add_photo_select_2);
        } else {
            ivReportType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgLoadUtil.loadOrigin(mContext, item.getReportPhotoUri(), ivReportType, R.mipmap.gx_gj);
        }
        //删除图片逻辑
        if (position < getItemCount() - 1) {
            helper.setVisible(R.id.frameDelete, true);
            helper.getView(R.id.frameDelete).setEnabled(true);
            helper.getView(R.id.frameDelete).setOnClickListener(v -> {
                //移除图片list
                if (photeItemList != null && photeItemList.size() > position) {
                    photeItemList.remove(position);
                }
                //从适配器移除view
                remove(position);
                // After the removal, the last row is rebound so that it shows the state for its
                // current position.
                notifyItemChanged(mData.size() - 1);
            });
        } else {
            helper.setVisible(R.id.frameDelete, false);
            helper.getView(R.id.frameDelete).setEnabled(false);
        }
        //最多显示5项
        if (position < 5) {
            ViewUtils.setVisible(helper.itemView, View.VISIBLE);
        } else {
            ViewUtils.setVisible(helper.itemView, View.GONE);
        }
    }


    public void setNewData(List<ReportPhotoBean> data, List<Item> photeItemList) {
        super.setNewData(data);
        this.photeItemList = photeItemList;
    }
}

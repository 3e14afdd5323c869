/*
 * Renders report categories as selectable chips, where each row's background and text colour
 * follow the item's status flag. clearSelectedStatus sets every item's flag to false and redraws
 * the whole list, after which a caller can mark one item again.
 */
package com.dq17.ballworld.user.ui.report;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.data.CatalogListBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.user.R;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<CatalogListBean.CatalogListItemBean, BaseViewHolder> {

    public ReportTypeAdapter() {
        super(R.layout.user_item_report_type_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogListBean.CatalogListItemBean item, int position) {
        LinearLayout llROOT = helper.getView(R.id.llContent);
        TextView tvReportType = helper.getView(R.id.tvReportType);
        // Both branches set the background and the colour, because recycled row holders would
        // otherwise keep the previous item's styling.
        if (item.isStatus()) {
            llROOT.setBackgroundResource(R.drawable.user_bg_report_type_select_shape);
            tvReportType.setTextColor(AppUtils.getColor(R.color.white));
        } else {
            llROOT.setBackgroundResource(R.drawable.user_bg_report_type_shape);
            tvReportType.setTextColor(AppUtils.getColor(R.color.grey_66));
        }
        tvReportType.setText(item.getCatalogName());
    }

    public void clearSelectedStatus(){
        List<CatalogListBean.CatalogListItemBean> data = getData();
        for(int i = 0; i < data.size(); i++){
            data.get(i).setStatus(false);
        }
        // A full redraw is needed because only the data objects' flags changed; without it,
        // visible rows keep their old style.
        notifyDataSetChanged();
    }

}

/*
 * Binds one row per CusDataBean in a company list: head letter, Chinese name, district and main
 * organisation, plus an edit icon whose selected state mirrors the bean. Taps on the icon are not
 * handled here. addOnClickListener routes them to the child-click listener the host registers on
 * the adapter.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.score.R;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> {
    public CompanyAdapter(List<CusDataBean> list) {
        super(R.layout.item_commpany_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CusDataBean item, int position) {
        String headLetter = item.getHeadLetter();
        helper.setVisibleGone(R.id.tv_line,item.isLast());
        helper.setText(R.id.tv_num, headLetter);
        helper.setText(R.id.tv_book, item.getCnName());
        helper.setText(R.id.tv_nation, item.getDistrict());
        String mainOrg = item.getMainOrg();
        helper.setText(R.id.tv_type, mainOrg);
        // A null or empty main organisation hides the type label, so rows without one show no
        // empty badge.
        helper.setVisible(R.id.tv_type,!TextUtils.isEmpty(mainOrg));
        ImageView iv_edit = helper.getView(R.id.iv_edit);
        // The selected state is set again on every bind, because a recycled view would otherwise
        // keep the previous row's state.
        iv_edit.setSelected(item.isSelected());
        helper.addOnClickListener(R.id.iv_edit);
    }

}

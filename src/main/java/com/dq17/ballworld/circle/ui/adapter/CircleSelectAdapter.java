/*
 * BaseQuickAdapter calls convert once per row with the bean for that position. The name and
 * introduction go into the two text views, and ImgLoadUtil loads the icon URL into the row's
 * ImageView.
 */
package com.dq17.ballworld.circle.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Circles to pick from: icon, name and short introduction.
 */
public class CircleSelectAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {
    public CircleSelectAdapter(List<CircleHotItemBean> data) {
        super(R.layout.item_circle_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
        helper.setText(R.id.tv_circle_name, item.circleName);
        helper.setText(R.id.tv_circle_intro, item.circleBriefIntroduction);
        // mContext is the adapter's context, inherited from BaseQuickAdapter. The position
        // argument is not used.
        ImgLoadUtil.loadWrap(mContext, item.icon, (ImageView) helper.getView(R.id.iv_circle_icon));
    }
}

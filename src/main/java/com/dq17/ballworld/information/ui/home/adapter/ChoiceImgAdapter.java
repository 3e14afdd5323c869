/*
 * Shows the chosen images of a publish screen in a RecyclerView, one bound row per
 * InfoPublishImgBean, with a delete button on each.
 */
package com.dq17.ballworld.information.ui.home.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.home.bean.InfoPublishImgBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * 多图选择
 */

public class ChoiceImgAdapter extends BaseQuickAdapter<InfoPublishImgBean, BaseViewHolder> {
    public ChoiceImgAdapter(List<InfoPublishImgBean> data) {
        super(R.layout.item_img_or_video_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPublishImgBean item, int pos) {
        //加载选中的图片
        ImgLoadUtil.loadOriginAdd(mContext, item.getUri().toString(), (ImageView) helper.getView(R.id.iv_img_multi_publish));
        // Registers the delete button as a child click, so taps reach the adapter's item-child
        // click listener with this position and not the item click.
        helper.addOnClickListener(R.id.iv_info_publish_del);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Sets the 12dp right margin on every bound row and writes the params back, so recycled
        // rows keep the same spacing.
        layoutParams.rightMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_12);

        helper.itemView.setLayoutParams(layoutParams);
    }
}

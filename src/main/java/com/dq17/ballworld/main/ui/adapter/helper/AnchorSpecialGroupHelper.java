/*
 * Binds image banners in a horizontal list that snaps one page at a time. Each item view is itself
 * the image, loaded from the item's image URL with a fallback drawable, and tapping it calls the
 * listener's onItemClick.
 */
package com.dq17.ballworld.main.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorSpecial;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * 处理专家推介，集合情况
 */

public class AnchorSpecialGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorSpecial> {


    public AnchorSpecialGroupHelper(RecyclerView groupContainer, List<AnchorSpecial> dataList,
                                    OnAnchorItemClickListener<AnchorSpecial> listener) {
        super(groupContainer, dataList, listener);

        // The PagerSnapHelper is attached only when the RecyclerView has no fling listener yet,
        // because attachToRecyclerView throws if a different one is already set. This lets a new
        // helper be built on the same container again without failing.
        if (groupContainer.getOnFlingListener() == null) {
            //构造对象
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            //开启监听绑定
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int headLayoutId() {
        return 0;
    }

    @Override
    public void setHead(View v) {

    }

    @Override
    public int itemLayoutId() {
        return R.layout.main_item_anchor_special;
    }

    @Override
    public void setItem(BaseViewHolder holder, AnchorSpecial item, int pos) {
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, pos));
        // The root view of the item layout must be an ImageView or this cast fails. Overriding
        // setItem without calling super also skips the base class's margin logic.
        ImageView iv = (ImageView) holder.itemView;
        ImgLoadUtil.loadWrap(recyclerView.getContext(),item.getImage(),iv, R.mipmap.liebiao_bg);
    }


}

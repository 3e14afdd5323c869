/*
 * Binds a horizontal row of anchors, each with a circular avatar and a bold nickname. Items are
 * spaced so that about five and a half fit across the screen. The side margin is computed once in
 * the constructor from the screen width and then applied to every bound item.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.ArrayList;

public class AnchorHotAdapter extends BaseQuickAdapter<AnchorHot, BaseViewHolder> {
    private int margin;
    /**
     * Read when the field is initialized; convert reads it again if this first read gave 0.
     */
    private int dp_40 = (int) AppUtils.getDimension(R.dimen.dp_40);

    public AnchorHotAdapter(Context context) {
        super(R.layout.main_item_anchor_hot, new ArrayList<AnchorHot>());
        //一屏展示5.5个主播
        float width = ScreenUtils.getScreenWidth(context) - AppUtils.getDimension(R.dimen.dp_24);
        // Example at 3x density on a 1080px screen, with dp_24 = 72px and dp_44 = 132px. The width
        // is 1008, and 1008 / 5.5 = 183.27. Subtracting 132 gives 51.27, so each side margin is
        // 25px.
        float itemWidth = width / 5.5F - AppUtils.getDimension(R.dimen.dp_44);
        margin = (int) (itemWidth / 2.0f);
        // Clamped to 0 on narrow screens, where a 1/5.5 slot is smaller than dp_44.
        margin = margin < 0 ? 0 : margin;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHot item, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Both sides get the same margin, so the gap between neighbouring items is twice the
        // margin.
        params.rightMargin = margin;
        params.leftMargin = margin;
        helper.itemView.setLayoutParams(params);

        ImageView iv_anchor = (ImageView) helper.itemView.findViewById(R.id.iv_anchor);
        // The background is fetched through SkinCompatResources, so it is resolved against the
        // skin that is active when the row is bound.
        iv_anchor.setBackground(SkinCompatResources.getDrawable(iv_anchor.getContext(),R.drawable.bg_cir_st_circle));
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getNickName());
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).getPaint().setFakeBoldText(true);
        if (dp_40 == 0) {
            dp_40 = (int) AppUtils.getDimension(R.dimen.dp_40);
        }
        ImgLoadUtil.loadWrapAvatar(helper.itemView.getContext(), item.getHeadImageUrl(), iv_anchor, dp_40, dp_40);
    }
}

/*
 * Binds gift options, filling each row from a Gift with its icon, a shortened name, the cost in
 * one of two currencies and a selection highlight.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.utils.GiftCompatUrl;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

import java.util.List;

public class BetResultGiftRcvAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public BetResultGiftRcvAdapter(List<Gift> list) {
        super(R.layout.main_item_bet_result_gift, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Gift giftBean, int i) {
        // GiftCompatUrl.getGifUrl picks the image from the animation URL and the still-image URL,
        // and loadOrigin loads the result.
        ImgLoadUtil.loadOrigin(mContext, GiftCompatUrl.getGifUrl(giftBean.getAnimationUrl(),giftBean.getImgUrl()),
                (ImageView) baseViewHolder.getView(R.id.iv_item_bet_gift_icon));

        String name = giftBean.getName();
        String s = name;
        // Names longer than 4 characters keep the first 4 plus an ellipsis, so a 6-character name
        // becomes 4 characters and "...". A name of 4 characters or fewer is shown whole.
        if(name.length() > 4){
            s = name.substring(0, 4) + "...";
        }
        baseViewHolder.setText(R.id.tv_item_bet_gift_name, s);
        if (giftBean.getType() == 1) {//1:球票  其他:球钻
            // Type 1 shows the integral value, and every other type shows the price formatted by
            // StringUtils.getBlance. Each case has its own unit suffix.
            baseViewHolder.setText(R.id.tv_item_bet_gift_cost,giftBean.getIntegral() + "球票");
        } else {
            baseViewHolder.setText(R.id.tv_item_bet_gift_cost,StringUtils.getBlance(giftBean.getPrice()) + "球钻");
        }
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_item_bet_gift_container);

        // Both branches set a background, so a recycled row loses an old highlight once its gift
        // is unselected.
        if (giftBean.isSelectState()){
            linearLayout.setBackgroundResource(R.drawable.main_corner_stroke_yellow_cb9a66);
        } else {
            linearLayout.setBackgroundColor(0xFFFFFDFA);
        }
    }
}

/*
 * Binds each LuckyBox to a grid cell with one image and one label, choosing what to show from
 * openStatus. Opened boxes show either their own name and remote image or a price label with a
 * fixed opened icon. Openable boxes show a call-to-action label on an enlarged box. Every other
 * status shows either an mm:ss countdown for the box flagged as next, or a greyed waiting label.
 * In every state except opened, isLast selects the bronze artwork.
 */
package com.dq17.ballworld.main.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * Each cell is inflated from item_dialog_lucky_box and must contain iv_box and tv_box.
 */
public class LuckyBoxAdapter extends BaseQuickAdapter<LuckyBox, BaseViewHolder> {
    public LuckyBoxAdapter(List<LuckyBox> data) {
        super(R.layout.item_dialog_lucky_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBox item, int position) {
        // A null entry returns before any binding, so a recycled cell keeps whatever it showed
        // last.
        if (item == null) {
            return;
        }
        ImageView ivBox = helper.getView(R.id.iv_box);
        TextView tvBox = helper.getView(R.id.tv_box);
        String openStatus = item.getOpenStatus();
        if ("1".equals(openStatus)){ //已经开启
            String type = item.getType();
            // Types "2" and "3" use the item's own name and remote image at normal scale. Any
            // other type, including null, shows the price with the 球票 suffix and the enlarged
            // opened icon.
            if ("2".equals(type)|| "3".equals(type)){
                tvBox.setText(item.getName());
                ImgLoadUtil.loadWrap(mContext,item.getImgUrl(),ivBox);
                // Scale is set in every branch because holders are recycled, and a cell last bound
                // at 1.5x would otherwise stay enlarged.
                ivBox.setScaleY(1f);
                ivBox.setScaleX(1f);
            }else {
                ivBox.setScaleY(1.5f);
                ivBox.setScaleX(1.5f);
                tvBox.setText(item.getPrice() + "球票");
                ivBox.setImageResource(R.drawable.ic_lucky_box_opened);
            }
            // The label is read back after it is set, so truncation covers both the name and the
            // price text; for example "12345球票" becomes "1234...".
            String s = tvBox.getText().toString();
            if (!TextUtils.isEmpty(s) && s.length() > 4) {
                s = s.substring(0, 4) + "...";
                tvBox.setText(s);
            }
            tvBox.setTextColor(Color.parseColor("#343434"));
            // A background of 0 clears the pill background that the other states set.
            tvBox.setBackgroundColor(0);
        }else if ("2".equals(openStatus)) { //可点击
            tvBox.setText("开宝箱");
            tvBox.setTextColor(Color.parseColor("#ffffff"));
            tvBox.setBackgroundResource(R.drawable.bg_lucky_box_text_enable);
            ivBox.setScaleY(1.5f);
            ivBox.setScaleX(1.5f);
            // isLast selects the bronze open artwork; every other openable box gets the golden
            // one.
            if (item.isLast()) {
                ImgLoadUtil.loadOrigin(mContext, R.drawable.ic_lucky_box_bronze_open, ivBox);
            } else {
                ImgLoadUtil.loadOrigin(mContext, R.drawable.ic_lucky_box_golden_open, ivBox);
            }
        }else { //其他状态，各种倒计时
            ivBox.setScaleY(1f);
            ivBox.setScaleX(1f);
            // Only the box flagged as next shows a countdown, with openTime parsed as a long and
            // formatted mm:ss. LuckyBoxDialog.update(int) later rewrites just this label.
            if (item.isNext()) {
                tvBox.setText(DateUtil.millisToDate(StringParser.toLong(item.getOpenTime()), "mm:ss"));
                tvBox.setTextColor(Color.parseColor("#ffffff"));
                tvBox.setBackgroundResource(R.drawable.bg_lucky_box_text_unanable);
                if (item.isLast()){
                    ivBox.setImageResource(R.drawable.ic_lucky_box_bronze);
                }else {
                    ivBox.setImageResource(R.drawable.ic_luck_box_golden);
                }
            } else if (item.isLast()) {
                tvBox.setText("再等一下");
                tvBox.setTextColor(0xffb6bccb);
                tvBox.setBackgroundResource(R.drawable.bg_transparent);
                ivBox.setImageResource(R.drawable.ic_lucky_box_bronze_transparent);
            } else {
                tvBox.setText("再等一下");
                tvBox.setTextColor(0xffb6bccb);
                tvBox.setBackgroundResource(R.drawable.bg_transparent);
                ivBox.setImageResource(R.drawable.ic_lucky_box_silvery);
            }
        }
    }
}

/*
 * Shows a short ranking strip. At most ten cells are counted, and the last counted cell always
 * becomes a "more" entry instead of a ranked person. Other cells load the avatar inside a circular
 * background, shorten the nickname to six characters, show a marker when there are new posts, and
 * display one label, preferring the platform label over the level label. Any exception during
 * binding is printed, and the cell is left as far as binding got.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;

public class MaterialRankProAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * Caps the cells shown. With 15 ranked items, getItemCount reports 10, so positions 0–8 show
     * people and position 9 is the "more" cell.
     */
    public static final int maxCount = 10;
    private int dp_1 = (int) AppUtils.getDimension(R.dimen.dp_1);
    /**
     * Resolved to pixels once at construction; used as both width and height when loading the
     * avatar.
     */
    private int dp_32 = (int) AppUtils.getDimension(R.dimen.dp_32);

    public MaterialRankProAdapter() {
        super(R.layout.main_item_material_hot2);
    }

    /**
     * Clamps the data size to maxCount: an empty list yields 0, and a list of 3 yields 3.
     */
    @Override
    public int getItemCount() {
        if (getData().isEmpty()) {
            return 0;
        } else if (getData().size() > maxCount) {
            return maxCount;
        } else {
            return getData().size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean bean, int position) {
        try {
            ImageView imgurl = helper.itemView.findViewById(R.id.iv_anchor);
            ImageView iv = helper.itemView.findViewById(R.id.iv_anchor_bg);
            TextView tv = helper.itemView.findViewById(R.id.tv_red_continuous);
            TextView tv2 = helper.itemView.findViewById(R.id.tv_percent);
            MaterialLabelView layoutLabel = helper.itemView.findViewById(R.id.layout_label);
            tv.setVisibility(View.INVISIBLE);

            TextView tv1 = helper.itemView.findViewById(R.id.tv_name);

            // Position is compared with the clamped count. With 3 items, position 2 becomes the
            // "more" cell, and its bean is not shown.
            if (position == getItemCount() - 1) {
                // 最后一项显示为"更多"入口
                iv.setVisibility(View.INVISIBLE);
                imgurl.setImageDrawable(SkinCompatResources.getDrawable(this.mContext, R.drawable.bg_rank_more1));
                tv1.setText(AppUtils.getString(R.string.info_rank));
                tv.setVisibility(View.INVISIBLE);
                tv2.setText("");
                layoutLabel.setVisibility(View.GONE);
                tv2.setVisibility(View.INVISIBLE);
            } else {
                // The marker is visible only when the count of new items is positive.
                if (bean.getNewCount() > 0) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }

                iv.setVisibility(View.VISIBLE);
                Drawable drawable = SkinCompatResources.getDrawable(this.mContext, R.drawable.bg_cir_st_circle);
                iv.setBackground(drawable);
                ImgLoadUtil.loadWrapAvatar(mContext, bean.getHeadImgUrl(), imgurl,
                        dp_32,
                        dp_32);

                tv1.setText(SubStringUtil.subString(bean.getNickname(), 6));
                bean.getResponseRate();
                tv2.setVisibility(View.INVISIBLE);
                // The int labels are turned into strings for the creators. A null result means
                // there is no label of that kind, and that null drives the fallback below.
                MaterialLabel platformLabel = MaterialLabelCreator.platform("" + bean.getPlatformLabel()); //过滤无效标签
                MaterialLabel levelLabel = MaterialLabelCreator.level("" + bean.getLevelLabel());

                // The platform label wins. The level label is used only when there is no platform
                // label, and the view is removed when neither exists.
                if (platformLabel != null) {    //平台标签不为空显示平台标签
                    layoutLabel.setVisibility(View.VISIBLE);
                    layoutLabel.setLabel(platformLabel);
                } else { //平台标签为空，显示红人标签
                    if (levelLabel != null) {
                        layoutLabel.setVisibility(View.VISIBLE);
                        layoutLabel.setLabel(levelLabel);
                    } else {
                        layoutLabel.setVisibility(View.GONE);
                    }
                }

                // Visibility follows whether tv2 currently holds any text.
                if (TextUtils.isEmpty(tv2.getText())) {
                    tv2.setVisibility(View.INVISIBLE);
                } else {
                    tv2.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

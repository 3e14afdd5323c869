/*
 * Binds ranking entries (avatar, streak marker, record text, nickname) into hot-expert rows and
 * sets each row's right margin from the screen width, spaced for five rows across. The list given
 * to the constructor is the adapter's data.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public MaterialDetailHotExpertAdapter(List<ProphecyListBean.RankingBean> list) {
        super(R.layout.main_item_material_hot2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImageView mIvAnchor = helper.itemView.findViewById(R.id.iv_anchor);
        TextView mTvRedContinuous = helper.itemView.findViewById(R.id.tv_red_continuous);
        TextView mTvPercent = helper.itemView.findViewById(R.id.tv_percent);
        TextView mTvName = helper.itemView.findViewById(R.id.tv_name);
        // The circle background is set before the avatar loads, so it frames whatever image
        // arrives.
        mIvAnchor.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cir_st_circle));
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImgUrl(), mIvAnchor);
        // INVISIBLE rather than GONE keeps the row aligned whether or not the marker shows.
        if (item.getNewCount() > 0) {
            mTvRedContinuous.setVisibility(View.VISIBLE);
        } else {
            mTvRedContinuous.setVisibility(View.INVISIBLE);
        }
        // sumCount is parsed through StringParser, while winCount is appended as it is.
        mTvPercent.setText(StringParser.toLong(item.sumCount) + AppUtils.getString(R.string.mtl_buy_dialog_z) + item.winCount);
        if (TextUtils.isEmpty(mTvPercent.getText())) {
            mTvPercent.setVisibility(View.INVISIBLE);
        } else {
            mTvPercent.setVisibility(View.VISIBLE);
        }
        mTvName.setText(item.getNickname());
        // Margin is (screen width − 5 × dp_60 − dp_12) / 5. For example, a 1080 px screen with
        // dp_60 = 180 px and dp_12 = 36 px gives (1080 − 900 − 36) / 5 = 28.8, cast to 28 px.
        float rMargin = (ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_60) * 5 - mContext.getResources().getDimension(R.dimen.dp_12)) * 1.0f / 5;
        // The margin is only applied when the row has RecyclerView layout params; otherwise the
        // row keeps its current margin.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.rightMargin = (int) rMargin;
            helper.itemView.setLayoutParams(params);
        }
    }
}

/*
 * Binds contribution ranking rows: an avatar, a name, and an experience line built from an HTML
 * template. The rank shows as a medal image for the first three positions and as a number after
 * that. Every row also gets a follow button drawn in its unfollowed style. Tapping a row's root
 * view passes that row's item to the listener set through setOnClickListener.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.baselib.widget.round.RoundTextView;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorNewRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private static final int MAX = 20;

    private List<AnchorContribution> data;
    private OnClickListener mOnClickListener;

    public AnchorNewRankAdapter(List<AnchorContribution> data) {
        super(R.layout.item_anchor_rank, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AnchorContribution item, int position) {
        // A null entry binds nothing, so a recycled view keeps whatever it last showed.
        if (item == null) {
            return;
        }
        STCircleImageView ivHeader = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadWrap(mContext, item.getHeadImgUrl(), ivHeader, R.mipmap.ic_u_avatar);
        helper.setText(R.id.tv_nick_name, "梅西")
                .setText(R.id.tv_content, Html.fromHtml(String.format(Tip.EXPERIENCE, "98981")));

        ImageView iv_ranking = helper.getView(R.id.iv_ranking);
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        RoundTextView tvStatus = helper.getView(R.id.tv_follow_status);
        // Positions 0 to 2 show a medal image and hide the text rank. Later positions show
        // position + 1 as text, so position 3 shows "4". Both views' visibility is set in every
        // branch because rows are recycled.
        if (position == 0) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.ic_rank_1);
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else if (position == 1) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.ic_rank_2);
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else if (position == 2) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.ic_rank_3);
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_ranking, position + 1 + "");
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        final Drawable drawable;

        // Every row gets the same follow styling: the text "关注", stroke and text colour from
        // color_d5a674, and a leading tip icon at its intrinsic size.
        drawable = mContext.getResources().getDrawable(R.mipmap.ic_attention_tip);
        tvStatus.setText("关注");
        tvStatus.setStrokeColor(mContext.getResources().getColor(R.color.color_d5a674));
        tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_d5a674));
        tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // item is captured when the row is bound, so a tap reports the entry this row showed at
        // that bind. Nothing happens if no listener has been set.
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(item);
                }

            }
        });

    }

    /**
     * HTML templates, each with one %s slot for the amount. convert uses EXPERIENCE.
     */
    public class Tip {
        public static final String INTEGRAL = "<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>积分礼物";
        public static final String EXPERIENCE = "<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>经验值";
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
    /**
     * Callback for a row tap; it receives the AnchorContribution bound to that row.
     */
    public interface OnClickListener {
        void onClick(AnchorContribution data);
    }
}

/*
 * Binds contribution-ranking rows for a RecyclerView through BaseQuickAdapter. convert fills each
 * row from an AnchorContribution: avatar, rank marker, name, score, badge images and trend icon.
 * It also sends a tap on the row to the single OnClickListener set through setOnClickListener. The
 * first three list positions get medal and avatar-frame drawables instead of a number, and later
 * positions show their rank as text. Rows whose user id equals a fixed marker string are drawn as
 * blank placeholders and are never passed to the listener.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private static final int MAX = 50;
    private List<AnchorContribution> data;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(AnchorContribution anchorContribution);
    }

    /**
     * The same list is handed to the base adapter and also kept in the data field.
     */
    public AnchorRankAdapter(List<AnchorContribution> data) {
        super(R.layout.main_item_live_anchor_contributions, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution item, int position) {
        if (item == null) {
            return;
        }
        ImageView iv_header = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadWrap(mContext, item.getHeadImgUrl(), iv_header, R.mipmap.img_morentu);
        TextView tv_pos = helper.getView(R.id.tv_pos);
        // The text is cleared first so that a recycled holder which last showed a numbered rank
        // does not keep that number behind a medal.
        tv_pos.setText("");
        if (position == 0) {
            tv_pos.setBackgroundResource(R.drawable.ic_rank_1_v1);
            iv_header.setBackgroundResource(R.drawable.img_dengji_top_1);
        } else if (position == 1) {
            tv_pos.setBackgroundResource(R.drawable.ic_rank_2_v1);
            iv_header.setBackgroundResource(R.drawable.img_dengji_top_2);
        } else if (position == 2) {
            tv_pos.setBackgroundResource(R.drawable.ic_rank_3_v1);
            iv_header.setBackgroundResource(R.drawable.img_dengji_top_3);
        } else {
            tv_pos.setBackgroundResource(R.color.white);
            tv_pos.setText(StringUtils.getWanStr(position + 1 + ""));
            iv_header.setBackground(null);
        }

        // A row whose user id equals this marker string is padding for an empty slot: only the
        // placeholder label is shown, the name, score, badges and click listener are cleared, and
        // the trend icon below is skipped, so a recycled holder keeps its previous one.
        if (item.getUserId().equals("没有用户,占位置用的")) {
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_score, "").setText(R.id.tv_rank_user_name, "");
            helper.getView(R.id.iv_rank_vip).setVisibility(View.GONE);
            helper.getView(R.id.iv_rank_wealth).setVisibility(View.GONE);
            helper.getView(R.id.ll_root_view).setOnClickListener(null);
            return;
        } else {
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.GONE);

            // StringUtils.getBlance formats the contribution value for the score. Both texts are
            // set here because the placeholder branch blanks them on the same holder.
            helper.setText(R.id.tv_score, StringUtils.getBlance(item.getAnchorContribution())).setText(R.id.tv_rank_user_name, item.getNickname());

            ImageView iv_rank_vip = helper.getView(R.id.iv_rank_vip);
            // Each badge is hidden when its URL is empty, so a recycled row never shows the
            // previous user's badge.
            if (!TextUtils.isEmpty(item.getNobleImg())) {
                iv_rank_vip.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(mContext, item.getNobleImg(), iv_rank_vip);
            } else {
                iv_rank_vip.setVisibility(View.GONE);
            }
            ImageView iv_wealth_img = helper.getView(R.id.iv_rank_wealth);
            if (!TextUtils.isEmpty(item.getWealthImg())) {
                iv_wealth_img.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(mContext, item.getWealthImg(), iv_wealth_img);
            } else {
                iv_wealth_img.setVisibility(View.GONE);
            }
        }
        // Rank type 1 and rank type 2 each get their own trend drawable, and any other value gets
        // a third one.
        if (item.getRankType() == 1) {
            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.icon_xiangshang);
        } else if (item.getRankType() == 2)
            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.icon_xiangxia);
        else
            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.icon_heng);
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item. mOnClickListener is read at click time, so a listener registered after the rows
        // were bound still receives taps.
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mOnClickListener != null && !item.getUserId().equals("没有用户,占位置用的")) {
                    mOnClickListener.onClick(item);
                }
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops taps from being
     * forwarded.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}

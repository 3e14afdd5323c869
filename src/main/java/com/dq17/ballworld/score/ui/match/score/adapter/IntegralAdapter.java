/*
 * Binds a flat list of standings beans to three row layouts, chosen by each bean's item type:
 * group title rows, a column-header row and team content rows. The constructor registers each type
 * with its layout, and convert branches on that type. Header and content rows both fill their team
 * columns through setItemData, but only content rows get a rank marker and a background color.
 * Content-row binding runs inside a try block, so a bad color string or missing view is printed
 * and leaves that row partly bound instead of ending the list.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.IntegralUseData;
import com.yb.ballworld.score.R;

import java.util.List;

//积分
public class IntegralAdapter extends BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> {

    /**
     * Each item type must be registered here before the list binds, or the base adapter has no
     * layout to inflate for it.
     */
    public IntegralAdapter(List<IntegralUseData.IntegralBean> beans) {
        super(beans);
        addItemType(IntegralUseData.TYPE_GROUP, R.layout.integral_group_layout);
        addItemType(IntegralUseData.TYPE_HEADER, R.layout.integral_header_layout);
        addItemType(IntegralUseData.TYPE_CONTENT, R.layout.integral_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralUseData.IntegralBean item, int position) {
        if (item.getItemType() == IntegralUseData.TYPE_GROUP) {
            helper.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == IntegralUseData.TYPE_HEADER) {
            helper.setText(R.id.tv_integral_rank, item.getRank());
            setItemData(helper, item);
        } else {
            try {
                //积分排名
                View viewRank = helper.getView(R.id.rank_flag);
                // position is the adapter position, which counts group and header rows too, so the
                // marker shows on rows 0 to 5 of the whole list, not on the first six teams.
                viewRank.setVisibility(position < 6 ? View.VISIBLE : View.INVISIBLE);
                // Only positions 3, 4 and 5 get the fixed marker color; positions 0 to 2 keep
                // whatever background the marker view already has.
                if (position < 6 && position >= 3) {
                    viewRank.setBackgroundColor(Color.parseColor("#679dff"));
                }
                //积分排名
                TextView tv_integral_rank = (TextView) helper.getView(R.id.tv_integral_rank);
                //背景色
                if (!TextUtils.isEmpty(item.getBgColor())) {
                    // Color.parseColor throws on a string it cannot parse, and the surrounding
                    // catch absorbs that.
                    helper.getView(R.id.rl_foot_item_layout).setBackgroundColor(Color.parseColor(item.getBgColor()));
                } else {
                    helper.getView(R.id.rl_foot_item_layout).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                tv_integral_rank.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
                tv_integral_rank.setText(item.getRank());

                // Called last, so the shared team columns are filled after the rank and
                // background.
                setItemData(helper, item);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the team name, count and score columns shared by header and content rows. The
     * name-length view exists only in layouts that declare it, hence the null check. It shows when
     * the name has more than seven characters: an eight-character name shows it, a seven-character
     * one hides it. Its drawable depends on whether the row has a background color. Header beans
     * also come through here outside any try, so getTeamName must not be null for them.
     */
    private void setItemData(BaseViewHolder helper, IntegralUseData.IntegralBean item) {
        if (helper.getView(R.id.iv_team_name_length) != null) {
            helper.setVisible(R.id.iv_team_name_length, item.getTeamName().length() > 7);
            if (item.getTeamName().length() > 7) {
                helper.setBackgroundRes(R.id.iv_team_name_length, TextUtils.isEmpty(item.getBgColor()) ? R.drawable.img_zhezhao_bai : R.drawable.img_zhezhao_hui);
            }
        }

        //队名
        helper.setText(R.id.tv_integral_team, item.getTeamName())
                //场次
                .setText(R.id.tv_integral_math, item.getMath()).setText(R.id.tv_integral_lose, item.getWinType()).setText(R.id.tv_integral_win, item.getLose()).setText(R.id.tv_win_num, item.getWinNum())
                //积分
                .setText(R.id.tv_integral_integral, item.getIntegral());

        ImageView iv = helper.getView(R.id.iv_team_logo);
        // Only a non-null logo is loaded, and the placeholder shows while Glide fetches it.
        if (item.getTeamLogo() != null) {
            Glide.with(mContext).load(item.getTeamLogo())
                    .placeholder(R.drawable.ic_placeholder_match_event).into(iv);
        }
    }
}

/*
 * Binds basketball standings to group, header and team rows by item type, using
 * basketball-specific header and item layouts. A team row shows a rank color strip only when its
 * tab type is 1. It also gets a background color, grey shades on the streak and games-behind cells
 * chosen by a "-" marker, a formatted win rate and a logo. Tapping a team name routes to the team
 * detail screen with sport id 2. The Context passed in is used for logo loading, while routing
 * uses the base adapter's mContext.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmebex.sncomponent.chartlib.view.utils.NumberFormatUtil;
import com.yb.ballworld.baselib.api.data.IntegralBasketballUseData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

//积分
public class IntegralBasketAdapter extends BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> {
    private Context context;

    /**
     * context is stored for ImgLoadUtil, and the three layouts are registered before any data
     * binds.
     */
    public IntegralBasketAdapter(List<IntegralBasketballUseData.IntegralBean> beans, Context context) {
        super(beans);
        this.context = context;
        addItemType(IntegralBasketballUseData.TYPE_GROUP, R.layout.integral_group_layout);
        addItemType(IntegralBasketballUseData.TYPE_HEADER, R.layout.integral_basket_header_layout);
        addItemType(IntegralBasketballUseData.TYPE_CONTENT, R.layout.integral_baeket_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item, int position) {
        if (item.getItemType() == IntegralBasketballUseData.TYPE_GROUP) {
            helper.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == IntegralBasketballUseData.TYPE_HEADER) {
            setHeaderData(helper, item);
        } else {
            // Exceptions from setItemData, such as a null streak or an unparseable background
            // color, are printed and leave the row partly bound.
            try {
                setItemData(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setItemData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        //积分排名
        TextView tv_integral_rank = (TextView) helper.getView(R.id.tv_integral_rank);

        //背景色
        if (!TextUtils.isEmpty(item.getRankColor()) && item.getTabType() == 1) {
            helper.setVisible(R.id.vColor, true);
            // This has its own try, so a bad rank color only skips the strip's color and the rest
            // of the row still binds.
            try {
                helper.getView(R.id.vColor).setBackgroundColor(Color.parseColor(item.getRankColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setVisible(R.id.vColor, false);
        }
        //背景色
        if (!TextUtils.isEmpty(item.getBgColor())) {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(Color.parseColor(item.getBgColor()));
        } else {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        //积分排名
        tv_integral_rank.setText(item.getRank());
        //7.连胜连败
        if (item.getStreak().contains("-")) {
            helper.setTextColor(R.id.tv_integral_jk, Color.parseColor("#cbcbcb"));
        } else {
            helper.setTextColor(R.id.tv_integral_jk, Color.parseColor("#666666"));
        }
        //8.积分支排名差距
        helper.setTextColor(R.id.tv_integral_win_sc, item.getGameBehind().equals("-") ? Color.parseColor("#cbcbcb") : Color.parseColor("#666666"));
        ///////以上是设置item的数据

        if (helper.getView(R.id.iv_team_name_length) != null) {
            ImgLoadUtil.loadWrap(context,
                    item.getTeamLogo(),
                    (ImageView) helper.getView(R.id.iv_team_name_length)
            );
        }
        // The win rate is formatted by NumberFormatUtil here, while header rows show the bean's
        // getWinRateString as it is.
        helper.setText(R.id.tv_integral_win, NumberFormatUtil.formattedDecimalToPercentage1(item.getWinRate()));
        //队名
        helper.setText(R.id.tv_integral_team, item.getTeamName())
                //场次
                .setText(R.id.tv_integral_math, item.getMath())
                //胜场差
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                //近十场
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                //连胜连败
                .setText(R.id.tv_integral_jk, item.getWinType());

        // teamId goes through Integer.parseInt only when the name is tapped, so binding does not
        // depend on its format. The listener is replaced on every bind, so it always carries the
        // current item.
        helper.getView(R.id.tv_integral_team).setOnClickListener(v -> ARouter.getInstance()
                .build("/SCORE/MatchLibDetailTeamActivity")
                .withSerializable("sportId", 2)
                .withSerializable("teamId", Integer.parseInt(item.getTeamId()))
                .navigation(mContext));
    }

    /**
     * Header rows reuse the same bean type, with column labels in its fields; no colors, logo or
     * click handling are set on them.
     */
    private void setHeaderData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        //积分排名
        helper.setText(R.id.tv_integral_rank, item.getRank()).setText(R.id.tv_integral_math, item.getMath());
        //队名
        helper.setText(R.id.tv_integral_team, item.getTeamName())
                //胜率百分比
                .setText(R.id.tv_integral_win, item.getWinRateString())
                //胜场差
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                //近十场
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                //连胜连败
                .setText(R.id.tv_integral_jk, item.getWinType());
    }
}

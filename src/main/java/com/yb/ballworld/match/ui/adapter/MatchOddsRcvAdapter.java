/*
 * Binds one bookmaker row of the odds table: the company name, four odds values, and beside each
 * value an arrow whose direction comes from the sign of a matching change field. The home side and
 * the away side each have a 0-suffixed value and a plain value. Each of the four values has its
 * own change field and its own arrow view, and all four follow the same up, down or hidden rule.
 */
package com.yb.ballworld.match.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchOddsItem;

public class MatchOddsRcvAdapter extends BaseQuickAdapter<MatchOddsItem, BaseViewHolder> {

    public MatchOddsRcvAdapter() {
        super(R.layout.match_item_index);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsItem item, int position) {
        if (item == null) return;
        helper.setText(R.id.tv_item_name, item.getCompanyName());
        // String.valueOf turns each getter's result into text, which avoids the setText overload
        // that would read a number as a string resource id.
        helper.setText(R.id.tv_homeValue0, String.valueOf(item.getHomeValue0()));
        helper.setText(R.id.tv_homeValue, String.valueOf(item.getHomeValue()));
        helper.setText(R.id.tv_awayValue0, String.valueOf(item.getAwayValue0()));
        helper.setText(R.id.tv_awayValue, String.valueOf(item.getAwayValue()));
        ImageView ttvHomeValue0Arrow = helper.getView(R.id.iv_homeValue0);
        ImageView tvHomeValueArrow = helper.getView(R.id.iv_homeValue);
        ImageView tvAwayValue0Arrow = helper.getView(R.id.iv_awayValue0);
        ImageView tvAwayValueArrow = helper.getView(R.id.iv_awayValue);
        // 每个赔率旁的箭头：上涨、下跌或隐藏
        if (item.getHomeTeamAOddsUp0() > 0) {
            ttvHomeValue0Arrow.setVisibility(View.VISIBLE);
            ttvHomeValue0Arrow.setImageResource(R.drawable.icon_jiantou_shang);
        } else if (item.getHomeTeamAOddsUp0() < 0) {
            ttvHomeValue0Arrow.setVisibility(View.VISIBLE);
            ttvHomeValue0Arrow.setImageResource(R.drawable.icon_jiantou_xia);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the values stay in place when
            // nothing changed; it also clears an arrow left over on a recycled row.
            ttvHomeValue0Arrow.setVisibility(View.INVISIBLE);
        }
        // The remaining three blocks repeat the same rule: a positive change gives the up arrow, a
        // negative change the down arrow, and zero hides the arrow.
        if (item.getHomeTeamAOddsUp() > 0) {
            tvHomeValueArrow.setVisibility(View.VISIBLE);
            tvHomeValueArrow.setImageResource(R.drawable.icon_jiantou_shang);
        } else if (item.getHomeTeamAOddsUp() < 0) {
            tvHomeValueArrow.setVisibility(View.VISIBLE);
            tvHomeValueArrow.setImageResource(R.drawable.icon_jiantou_xia);
        } else {
            tvHomeValueArrow.setVisibility(View.INVISIBLE);
        }
        if (item.getAwayTeamAOddsUp0() > 0) {
            tvAwayValue0Arrow.setVisibility(View.VISIBLE);
            tvAwayValue0Arrow.setImageResource(R.drawable.icon_jiantou_shang);
        } else if (item.getAwayTeamAOddsUp0() < 0) {
            tvAwayValue0Arrow.setVisibility(View.VISIBLE);
            tvAwayValue0Arrow.setImageResource(R.drawable.icon_jiantou_xia);
        } else {
            tvAwayValue0Arrow.setVisibility(View.INVISIBLE);
        }
        if (item.getAwayTeamAOddsUp() > 0) {
            tvAwayValueArrow.setVisibility(View.VISIBLE);
            tvAwayValueArrow.setImageResource(R.drawable.icon_jiantou_shang);
        } else if (item.getAwayTeamAOddsUp() < 0) {
            tvAwayValueArrow.setVisibility(View.VISIBLE);
            tvAwayValueArrow.setImageResource(R.drawable.icon_jiantou_xia);
        } else {
            tvAwayValueArrow.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Binds career stat rows into a multi-text row view. A row with itemType 1 is treated as the
 * header and drawn on grey, other rows on white. The constructor flag picks the basketball or the
 * football column set.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

/**
 * A player's per-season averages; a row with itemType 1 is the column titles. Basketball shows
 * points, rebounds, assists, steals, blocks, turnovers and fouls, football goals and assists.
 */
public class BasketBallPlayerCareerStatAadapter extends BaseQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> {
    private final boolean basketball;

    public BasketBallPlayerCareerStatAadapter(boolean basketball) {
        super(R.layout.item_ana_mult_row, new ArrayList<>());
        this.basketball = basketball;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, BasketBallPlayerCareerStat item, int position) {
        boolean head = item.itemType == 1;
        // playerTime is cut to a whole number, e.g. 34.7 shows 34; a value of 0 shows "-", and the
        // header row shows its title instead.
        String time = head ? "时间" : item.playerTime != 0 ? "" + (int) item.playerTime : "-";
        // In football rows the goals column reads item.points.
        CharSequence[] cells = basketball
                ? head ? new CharSequence[]{"赛季", time, "得分", "篮板", "助攻", "抢断", "盖帽", "失误", "犯规"}
                : new CharSequence[]{v(item.seasonName), time, v(item.points), v(item.rebounds), v(item.assists), v(item.steals), v(item.blocks), v(item.turnovers), v(item.personalFouls)}
                : head ? new CharSequence[]{"赛季", time, "进球", "助攻"}
                : new CharSequence[]{v(item.seasonName), time, v(item.points), v(item.assists)};
        ((MultTextView<CharSequence>) helper.getView(R.id.mult_tv_01)).setTexts(cells);
        // The background is set on every bind because views are recycled between header rows and
        // data rows.
        helper.itemView.setBackgroundColor(head ? 0xfff6f7f9 : 0xffffffff);
    }

    private static String v(String s) {
        // Empty or null strings show as "-".
        return TextUtils.isEmpty(s) ? "-" : s;
    }
}

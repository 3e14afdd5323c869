/*
 * Binds one statistic per row: its name, each side's value with its suffix, and a ProgressBar
 * whose filled part is the host's share of the two values.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsUD;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

/**
 * Tennis technical statistics, one item per row: both players' values and a bar of the first
 * player's share.
 */
public class TennisMatchStatisticsAdapter extends BaseQuickAdapter<TennisMatchStatisticsUD, BaseViewHolder> {

    public TennisMatchStatisticsAdapter() {
        super(R.layout.item_tennis_match_statistics, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchStatisticsUD item, int position) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_host, item.getHost() + item.getHostSuffix());
        helper.setText(R.id.tv_guest, item.getGuest() + item.getGuestSuffix());
        ProgressBar bar = helper.getView(R.id.pb_rate);
        // With host 3 and guest 1 the bar gets max 4 and progress 3. When both are 0, max 2 and
        // progress 1 draw an even half instead of an empty bar.
        int sum = item.getHost() + item.getGuest();
        bar.setMax(sum == 0 ? 2 : sum);
        bar.setProgress(sum == 0 ? 1 : item.getHost());
    }
}

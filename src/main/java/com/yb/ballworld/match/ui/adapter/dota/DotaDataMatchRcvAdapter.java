/*
 * Binds a match-record list. Its title row sums up one team's record, and its common rows show
 * single matches with league, time, best-of count, both teams, scores, odds and winner marks. Each
 * row registers a click on the current-league filter view so the host's child-click listener can
 * react to it. The title row shows that filter only when the item asks for it. The win rate is
 * worked out here from the count strings the item carries.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.DotaDataMatch;

import java.util.ArrayList;

/**
 * 数据比赛界面 queckAdapter
 */
public class DotaDataMatchRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataMatch, BaseViewHolder> {

    private Context context;

    public DotaDataMatchRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_data_match_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_dota_data_match);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataMatch item, int position) {
        if (item == null) {
            return;
        }
        // Registered before the type branch, so it is attached on both row kinds.
        helper.addOnClickListener(R.id.ll_item_current_league);
        if (helper.getItemViewType() == ListItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }

    }

    private void setTitleData(BaseViewHolder helper, DotaDataMatch item) {
        // The title frame is shown only for items flagged as host; for others it is gone.
        helper.setGone(R.id.fl_item_title, item.isHostFlag());

        helper.setText(R.id.tv_item_title, "比赛记录");
        helper.setText(R.id.tv_item_team_name, item.getTitleTeamName());
        ImgLoadUtil.loadOriginTeamLogo(context, item.getTitleTeamLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));
        String winStr = item.getWinCount();//胜
        String matchStr = item.getMatchCount();//比赛场次
        String drawStr = item.getDrawCount();//平

        // A match count of "0" gives "0%" directly, so the division never runs on zero. Otherwise
        // wins over matches is taken at two decimals and then multiplied by 100 at zero decimals,
        // so 3 wins in 4 matches goes 0.75 → 75 → "75%".
        String winRateStr;
        if ("0".equals(matchStr)) {
            winRateStr = "0%";
        } else {
            winRateStr = ArithUtil.mul(ArithUtil.divUp(winStr, matchStr, 2), Integer.valueOf(100), 0) + "%";
        }

        // The draw label and count are removed when there are no draws and are shown with the
        // count otherwise.
        if ("0".equals(drawStr)) {
            helper.setGone(R.id.tv_item_draw_flag, false);
            helper.setGone(R.id.tv_item_draw_count, false);
        } else {
            helper.setVisible(R.id.tv_item_draw_flag, true);
            helper.setVisible(R.id.tv_item_draw_count, true);
            helper.setText(R.id.tv_item_draw_count, drawStr);
        }

        helper.setText(R.id.tv_item_win_count, winStr);
        helper.setText(R.id.tv_item_lose_count, item.getFailCount());
        helper.setText(R.id.tv_item_win_rate, winRateStr);

        if (item.isShowFilterLeague()) {
            LinearLayout llItemLeague = helper.getView(R.id.ll_item_current_league);
            llItemLeague.setVisibility(View.VISIBLE);
            llItemLeague.setSelected(item.isFilterLeague());
        }
    }

    private void setCommonData(BaseViewHolder helper, DotaDataMatch item) {
        helper.itemView.setBackgroundColor(item.getBgColor());

        // The league header frame appears only on rows whose item sets showLeague. On other rows
        // it is gone and its name and logo are not loaded.
        if (item.isShowLeague()) {
            helper.setVisible(R.id.fl_item_league, true);
            helper.setText(R.id.tv_item_league_name, item.getLeagueName());
            ImgLoadUtil.loadOriginTeamLogo(context, item.getLeagueLogo(), (ImageView) helper.getView(R.id.iv_item_league_logo));
        } else {
            helper.setGone(R.id.fl_item_league, false);
        }

        helper.setText(R.id.tv_item_time, item.getMatchTimeStr());
        helper.setText(R.id.tv_item_bo, "BO" + item.getBo());
        ImgLoadUtil.loadOriginTeamLogo(context, item.getHomeTeamLogo(), (ImageView) helper.getView(R.id.iv_item_host_logo));
        ImgLoadUtil.loadOriginTeamLogo(context, item.getAwayTeamLogo(), (ImageView) helper.getView(R.id.iv_item_away_logo));

        helper.setText(R.id.tv_item_host_name, item.getHomeTeamName());
        helper.setText(R.id.tv_item_away_name, item.getAwayTeamName());

        helper.setText(R.id.tv_item_host_score, item.getHomeTeamScore());
        helper.setText(R.id.tv_item_away_score, item.getAwayTeamScore());

        helper.setText(R.id.tv_item_host_odds, item.getHomeValue());
        helper.setText(R.id.tv_item_away_odds, item.getAwayValue());

        // hostWinFlag 1 marks the host as winner and -1 marks the away team. Any other value, such
        // as 0, leaves both win icons invisible.
        helper.setVisible(R.id.iv_item_host_win_flag, item.getHostWinFlag() == 1);
        helper.setVisible(R.id.iv_item_away_win_flag, item.getHostWinFlag() == -1);
    }
}

/*
 * Shows team match data from a KogData list in two row types. A title row holds a team summary
 * with its win, loss, draw and rate counts. A common row holds one match with a league header, the
 * two teams, their scores and a time. The adapter starts with an empty list that is filled later
 * through the base adapter. convert sends each row to a binder by view type. The common-row binder
 * reads the previous item in getData() to decide whether the league header is shown, so rows need
 * to be ordered with matches from the same league next to each other.
 */
package com.yb.ballworld.match.ui.adapter.kog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.kog.KogData;

import java.util.ArrayList;

public class KogDataRcvAdapter extends BaseMultiItemQuickAdapter<KogData, BaseViewHolder> {

    private Context context;

    public KogDataRcvAdapter(Context context){
        // Starts with an empty, mutable backing list.
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_kog_data_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_kog_data_common);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, KogData data, int position) {
        if(data == null) {
            return;
        }
        if(holder.getItemViewType() == ListItemType.TITLE) {
            setTitleData(holder, data);
        }else {
            setCommonData(holder, data);
        }
    }

    private void setTitleData(BaseViewHolder holder, KogData data) {
        //标题
        String title = data.getTitle();
        // setGone takes true to show and false to hide. An empty or null title hides both the flag
        // icon and the title text.
        if(TextUtils.isEmpty(title)){
            holder.setGone(R.id.iv_item_flag, false);
            holder.setGone(R.id.tv_item_title,false);
        }else {
            holder.setGone(R.id.iv_item_flag, true);
            holder.setGone(R.id.tv_item_title,true);
            holder.setText(R.id.tv_item_title, title);
        }
        //队伍名称
        holder.setText(R.id.tv_item_team_name, data.getTitleTeamName());
        holder.setText(R.id.tv_item_win, data.getWinCount());
        holder.setText(R.id.tv_item_lose, data.getLoseCount());
        holder.setText(R.id.tv_item_win_rate, data.getWinRate());
        ImgLoadUtil.loadOriginTeamLogo(context, data.getTitleTeamLogo(), (ImageView) holder.getView(R.id.iv_item_team_logo));
        //平局数不为0时显示
        if(!"0".equals(data.getAvgCount())) {
            holder.setText(R.id.tv_item_draw, data.getAvgCount());
            holder.setVisibleGone(R.id.tv_flag_draw, true);
            holder.setVisibleGone(R.id.tv_item_draw, true);
        }else {
            holder.setVisibleGone(R.id.tv_flag_draw, false);
            holder.setVisibleGone(R.id.tv_item_draw, false);
        }
        View flagView = holder.getView(R.id.view_item_flag);
        // The color bar takes one of two colors depending on isHostFlag.
        if(data.isHostFlag()) {
            flagView.setBackgroundColor(0xFF4980F1);
        }else{
            flagView.setBackgroundColor(0xFFF84442);
        }
    }

    private void setCommonData(BaseViewHolder holder, KogData data) {
        //是否显示联赛名称
        final int position = holder.getAdapterPosition();
        final FrameLayout leagueLayout = holder.getView(R.id.fl_item_league);
        // At position 0 neither branch runs, so the header keeps the visibility it already has
        // from the layout or an earlier bind.
        if(position > 0){
            // The size check keeps get(position - 1) inside the list when the holder's position
            // runs past the data.
            if(position - 1 < getData().size()
                    && !StringUtils.equals(data.getLeagueId(), getData().get(position - 1).getLeagueId())){
                leagueLayout.setVisibility(View.VISIBLE);
            }else{
                leagueLayout.setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.tv_league_name, data.getLeagueName());
        ImgLoadUtil.loadOriginTeamLogo(context, data.getLeagueLogo(), ((ImageView) holder.getView(R.id.iv_league_logo)));
        // Builds the series label from the item, for example "3" becomes "BO3".
        holder.setText(R.id.tv_item_bo, "BO".concat(data.getBo()));
        holder.setText(R.id.tv_top_team_name, data.getHomeTeamName());
        holder.setText(R.id.tv_bottom_team_name, data.getAwayTeamName());
        ImgLoadUtil.loadOriginTeamLogo(context, data.getHomeTeamLogo(), ((ImageView) holder.getView(R.id.iv_top_team_logo)));
        ImgLoadUtil.loadOriginTeamLogo(context, data.getAwayTeamLogo(), ((ImageView) holder.getView(R.id.iv_bottom_team_logo)));

        // Scores are turned into strings with String.valueOf because an int passed to setText
        // would be taken as a resource id.
        holder.setText(R.id.tv_top_team_score, String.valueOf(data.getHomeTeamScore()));
        holder.setText(R.id.tv_bottom_team_score, String.valueOf(data.getAwayTeamScore()));

        holder.setText(R.id.tv_item_date, data.getMatchTime());
    }
}

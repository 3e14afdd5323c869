/*
 * Binds KogLeague standings rows to a single layout. Each row can show a league title above it and
 * shows the rank, team, win/draw/loss counts, the score field and the total. One row can be
 * highlighted as selected. Every bind sets the title visibility, background and text colors in
 * both branches, so a recycled view does not carry these over from the row it showed before.
 */
package com.yb.ballworld.match.ui.adapter.kog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.kog.KogLeague;

public class KogLeagueRcvAdapter extends BaseQuickAdapter<KogLeague, BaseViewHolder> {

    private Context context;

    public KogLeagueRcvAdapter(Context context){
        super(R.layout.match_item_kog_league_common);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, KogLeague item, int position) {
        if(item == null) {
            return;
        }
        //联赛标题
        FrameLayout leagueLayout = holder.getView(R.id.fl_item_league);
        // The title text is written only when the section is visible; a hidden section keeps its
        // old text.
        if(item.isShowTitle()){
            leagueLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_title, item.getTitle());
        }else {
            leagueLayout.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_item_rank, String.valueOf(item.getRank()));
        holder.setText(R.id.tv_item_team_name, item.getTeamName());
        ImgLoadUtil.loadOriginTeamLogo(context, item.getTeamLogo(), ((ImageView) holder.getView(R.id.iv_item_team_logo)));
        holder.setText(R.id.tv_item_win, String.valueOf(item.getWinCount()));
        holder.setText(R.id.tv_item_draw, String.valueOf(item.getAvgCount()));
        holder.setText(R.id.tv_item_lose, String.valueOf(item.getLoseCount()));
        holder.setText(R.id.tv_item_small_score, item.getScore());
        holder.setText(R.id.tv_item_integral, String.valueOf(item.getTotalScore()));
        //选中项高亮显示
        final int textColor;
        // A selected row gets a fixed highlight background and 0xFF387FD2 text. Other rows use the
        // background color stored on the item and 0xFF333333 text.
        if(item.isShowSelect()){
            holder.setBackgroundColor(R.id.ll_item_data, 0xFFEAF0FF);
            textColor = 0xFF387FD2;
        }else {
            holder.setBackgroundColor(R.id.ll_item_data, item.getItemColor());
            textColor = 0xFF333333;
        }
        // All seven text fields get the same color, so the whole row switches together between the
        // selected and normal look.
        holder.setTextColor(R.id.tv_item_rank, textColor);
        holder.setTextColor(R.id.tv_item_team_name, textColor);
        holder.setTextColor(R.id.tv_item_win, textColor);
        holder.setTextColor(R.id.tv_item_draw, textColor);
        holder.setTextColor(R.id.tv_item_lose, textColor);
        holder.setTextColor(R.id.tv_item_small_score, textColor);
        holder.setTextColor(R.id.tv_item_integral, textColor);
    }
}

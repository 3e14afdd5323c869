/*
 * Binds map ranking rows: a round-cornered map image, the CT and T win rates each followed by a
 * percent sign, the map name, and the match count with a count suffix. All values come straight
 * from MapRankingBean fields with no formatting beyond string joining.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MapRankingBean;

import java.util.List;

public class MapRandingRcvAdapter extends BaseQuickAdapter<MapRankingBean, BaseViewHolder> {

    public MapRandingRcvAdapter(@Nullable List<MapRankingBean> data) {
        super(R.layout.item_map_ranking_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapRankingBean item, int pos) {
        ImgLoadUtil.loadRoundCornerWrap(mContext,item.mapLogoUrl,(ImageView) helper.getView(R.id.iv_mag_bg),0, 12,false);
        // The rate is shown as stored, with only "%" appended, e.g. a winRateCt of 55 shows 55%;
        // no rounding happens here.
        helper.setText(R.id.tv_ct_rate,item.winRateCt+"%");
        helper.setText(R.id.tv_map_name,item.mapName);
        helper.setText(R.id.tv_game_turn,item.matchCount+"场");
        helper.setText(R.id.tv_t_rate,item.winRateT+"%");
    }


}

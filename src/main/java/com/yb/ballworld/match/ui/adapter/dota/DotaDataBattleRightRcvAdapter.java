/*
 * Binds the right-hand column of the battle list: a title row naming the stat columns, and one
 * common row per game with win mark, score, duration and first-event icons. matchType stays 0
 * until setMatchType is called. It is compared with the LOL code to add the dragon columns, and
 * any other value gives the plain layout.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

public class DotaDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    private  int matchType;

    public DotaDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_data_battle_right_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_dota_data_battle_right);
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataBattle item, int position) {
        if (item == null) {
            return;
        }
        if (helper.getItemViewType() == ListItemType.TITLE) {
            setTitleData(helper, item);
        } else {
            setCommonData(helper, item);
        }

    }

    private void setTitleData(BaseViewHolder helper, DotaDataBattle item) {
        // For LOL the first-tower header also names the first small dragon and the big-dragon
        // header appears. For every other type that header is gone.
        if (matchType == MatchEnum.LOL.code) {
            helper.setText(R.id.tv_item_first_tower, "一塔/首小龙");
        } else {
            helper.setText(R.id.tv_item_first_tower, "一塔");
        }
        helper.setGone(R.id.tv_item_big_dragon, matchType == MatchEnum.LOL.code);
    }

    private void setCommonData(BaseViewHolder helper, DotaDataBattle item) {

        ImageView viewWin = (ImageView) helper.getView(R.id.iv_item_win);
        // The win icon is put in its selected state only when isWinner equals 1; any other value
        // leaves it unselected.
        viewWin.setSelected(item.getIsWinner() == 1);

        // An empty score string counts as 0, so a game with left "" and right "2" shows "0-2".
        String leftScore = TextUtils.isEmpty(item.getLeftScore()) ? "0" : item.getLeftScore();
        String rightScore = TextUtils.isEmpty(item.getRightScore()) ? "0" : item.getRightScore();
        String score = leftScore + "-" + rightScore;
        helper.setText(R.id.tv_item_score, score);
        helper.setText(R.id.tv_item_duration, item.getDurationStr());
        helper.setImageResource(R.id.iv_item_first_blood, item.getFirstBloodId());
        helper.setImageResource(R.id.iv_item_five_kill, item.getFiveKillId());
        helper.setImageResource(R.id.iv_item_ten_kill, item.getTenKillId());

        helper.setImageResource(R.id.iv_item_first_tower, item.getFirstTowerId());

        // Both branches set the dragon views' visibility because a recycled row keeps the state
        // the previous item left. LOL makes them visible and loads their icons, and other types
        // remove them from the layout.
        if (matchType == MatchEnum.LOL.code) {
            helper.setVisible(R.id.iv_item_small_dragon,  true);
            helper.setVisible(R.id.fl_item_big_dragon,true);
            helper.setImageResource(R.id.iv_item_small_dragon, item.getSmallDragonId());
            helper.setImageResource(R.id.iv_item_big_dragon, item.getBigDragonId());
        } else {
            helper.setGone(R.id.iv_item_small_dragon, false);
            helper.setGone(R.id.fl_item_big_dragon, false);
        }
        helper.itemView.setBackgroundColor(item.getBgColor());
    }
}

/*
 * Binds the right column of a CS battle-history list, next to the left adapter's rows. Title rows
 * are left as inflated. Common rows show a win marker, the score, the map, four icons whose
 * resource ids the item supplies, and the item's background colour.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.CsDataBattle;

import java.util.ArrayList;

public class CsDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    public CsDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.match_item_cs_data_battle_right_title);
        addItemType(ListItemType.COMMON, R.layout.match_item_cs_data_battle_right);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CsDataBattle item, int position) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TITLE) {
            setTitleData(holder, item);
        } else {
            setCommonData(holder, item);
        }
    }

    /**
     * Title rows keep the content of their layout; nothing item-specific is bound.
     */
    private void setTitleData(BaseViewHolder holder, CsDataBattle item) {

    }

    private void setCommonData(BaseViewHolder holder, CsDataBattle item) {
        ((ImageView) holder.getView(R.id.iv_item_win)).setSelected(item.getIsWinner() == 1);
        // A null or empty score becomes a blank on its side of the dash; for example, left "16"
        // and right null give "16-", and both missing give "-".
        String left = item.getLeftScore();
        if (TextUtils.isEmpty(left)) {
            left = "";
        }
        String rigth = item.getRightScore();
        if (TextUtils.isEmpty(rigth)) {
            rigth = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(left).append("-").append(rigth);
        holder.setText(R.id.tv_item_score, sb.toString());
        holder.setText(R.id.tv_item_map, item.getMapName());
        // These getters return drawable resource ids that are passed straight to setImageResource,
        // so they must be valid ids.
        holder.setImageResource(R.id.iv_item_r1, item.getR1Id());
        holder.setImageResource(R.id.iv_item_r10, item.getR16Id());
        holder.setImageResource(R.id.iv_item_first_five, item.getFirstFiveId());
        holder.setImageResource(R.id.iv_item_first_ten, item.getFirstTenId());
        // The stripe colour comes from the item, so whoever builds the list must set it on every
        // row.
        holder.itemView.setBackgroundColor(item.getBgColor());
    }

}

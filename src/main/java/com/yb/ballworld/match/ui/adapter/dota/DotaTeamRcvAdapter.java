/*
 * Shows a list that mixes title rows and battle rows, both built from DotaTeamBattle. The
 * constructor maps ListItemType.COMMON and ListItemType.TITLE to separate layouts. convert then
 * picks the binder from the holder's view type: title rows get only their title text, and battle
 * rows get a logo, a name and four stat fields.
 */
package com.yb.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.DotaTeamBattle;

import java.util.List;

public class DotaTeamRcvAdapter extends BaseMultiItemQuickAdapter<DotaTeamBattle, BaseViewHolder> {

    private Context context;

    public DotaTeamRcvAdapter(Context context, List<DotaTeamBattle> list) {
        super(list);
        addItemType(ListItemType.COMMON, R.layout.match_item_dota_battle);
        addItemType(ListItemType.TITLE, R.layout.match_item_dota_team_title);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaTeamBattle item, int position) {
        // Null entries are skipped, so their holder keeps whatever it last showed.
        if(item == null) {
            return;
        }
        if(helper.getItemViewType() == ListItemType.TITLE) {
            setTitleView(helper, item);
        }else {
            setCommonView(helper, item);
        }
    }

    private void setTitleView(BaseViewHolder helper, DotaTeamBattle item) {
        helper.setText(R.id.tv_title_team_name, item.getTitle());
    }

    private void setCommonView(BaseViewHolder helper, DotaTeamBattle item) {
        // Striping uses the item's own color index, not the adapter position, so title rows placed
        // between battle rows do not break the alternation. For example, index 0 gets 0xFFF8FAFD
        // and index 1 gets opaque white.
        if(item.getItemColorIndex() % 2 == 0) {
            helper.itemView.setBackgroundColor(0xFFF8FAFD);
        }else {
            helper.itemView.setBackgroundColor(0xFFFFFFFF);
        }
        // The logo view is cast from the holder because the loader takes an ImageView.
        ImgLoadUtil.loadOriginAvatar2(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_battle_hero_logo));
        helper.setText(R.id.tv_battle_hero_name, item.getName());
        helper.setText(R.id.tv_battle_pick, item.getPick());
        helper.setText(R.id.tv_battle_ban, item.getBan());
        helper.setText(R.id.tv_battle_win_rate, item.getWinRate());
        helper.setText(R.id.tv_battle_kda, item.getKda());
    }
}

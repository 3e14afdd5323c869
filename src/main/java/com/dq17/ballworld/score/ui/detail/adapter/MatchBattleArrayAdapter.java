/*
 * Maps each item type to its layout in the constructor and binds each row in convert. Divider rows
 * get a fixed 替补 title and nothing else. Coach and player rows both get the names and photos of
 * each side, and only player rows add numbers and positions.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchBattleArrayItem;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * Line-up list of both teams side by side: coaches (HEADER), then starters, a divider before the
 * substitutes, then substitutes (CONTENT rows: photo, number, name, position of each side).
 */
public class MatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {
    private final Context context;
    private final int sportType;

    public MatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data, int sportType) {
        // Every type that appears in the data needs a layout registered here.
        super(data);
        this.context = context;
        this.sportType = sportType;
        addItemType(MatchBattleArrayItem.HEADER, R.layout.item_match_battle_array_coach);
        addItemType(MatchBattleArrayItem.DIVIDER, R.layout.item_match_battle_array_divider);
        addItemType(MatchBattleArrayItem.CONTENT, R.layout.item_match_battle_array_player);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchBattleArrayItem item, int position) {
        if (item.getItemType() == MatchBattleArrayItem.DIVIDER) {
            helper.setText(R.id.tv_divider, "替补");
            return;
        }
        // Header rows bind only the names and photos.
        boolean player = item.getItemType() == MatchBattleArrayItem.CONTENT;
        helper.setText(R.id.tv_host_name, s(item.getHostName()));
        helper.setText(R.id.tv_guest_name, s(item.getGuestName()));
        if (player) {
            helper.setText(R.id.tv_host_num, s(item.getHostNum()));
            helper.setText(R.id.tv_guest_num, s(item.getGuestNum()));
            // position names are shown for basketball line-ups only
            helper.setText(R.id.tv_host_position, sportType == 2 ? s(item.getHostPositionOften()) : "");
            helper.setText(R.id.tv_guest_position, sportType == 2 ? s(item.getGuestPositionOften()) : "");
        }
        // Photos load on every row that is not a divider, for coaches as well as players.
        ImgLoadUtil.loadOriginPlayerLogo(context, item.getHostPicUrl(), helper.getView(R.id.iv_host_pic));
        ImgLoadUtil.loadOriginPlayerLogo(context, item.getGuestPicUrl(), helper.getView(R.id.iv_guest_pic));
    }

    private static String s(String v) {
        // null shows as an empty string, so a recycled row never keeps an older name or number.
        return v == null ? "" : v;
    }
}

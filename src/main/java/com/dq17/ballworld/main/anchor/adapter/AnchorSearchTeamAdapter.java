/*
 * Binds one Teams entry to each row of item_search_anchor_team. BaseQuickAdapter calls convert for
 * every visible position of the list given to the constructor.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * Team rows of the live search: logo, name and the win/draw/loss record.
 */
public class AnchorSearchTeamAdapter extends BaseQuickAdapter<Teams, BaseViewHolder> {

    public AnchorSearchTeamAdapter(List<Teams> data) {
        super(R.layout.item_search_anchor_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teams item, int position) {
        // A null entry is skipped before any getter runs on it.
        if (item == null) return;
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getTeamName());
        // The three counts are joined with their labels. For example, win 5, draw 2 and lost 1
        // show as "5胜2平1负".
        helper.setText(R.id.tv_record, item.getWin() + "胜" + item.getDraw() + "平" + item.getLost() + "负");
    }
}

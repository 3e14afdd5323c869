/*
 * Shows a list of team archive stat names in which each row's selected look comes from its item.
 * Clicks are passed on as adapter positions through an optional listener set by the caller.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamArchiveRcvAdapter extends BaseQuickAdapter<TeamArchive, BaseViewHolder> {

    private OnTeamItemClickListener clickListener;

    public MatchLibTeamArchiveRcvAdapter(List<TeamArchive> data) {
        super(R.layout.score_item_match_lib_team_archive, data);
    }

    public void setOnTeamItemClickListener(OnTeamItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamArchive item, int position) {
        TextView tvTitle = helper.getView(R.id.tv_item_team_archive_name);
        tvTitle.setText(item.getStatName());
        // Selected state and underline visibility both follow isSelectEnable(), so a chosen row is
        // highlighted and underlined together.
        tvTitle.setSelected(item.isSelectEnable());
        helper.setVisible(R.id.line_item_team_archive, item.isSelectEnable());
        // The position is the one captured at bind time; if the list changes without a rebind, a
        // click reports the old index. With no listener set, clicks do nothing.
        helper.getView(R.id.fl_item_team_archive_root).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTeamItemClick(position);
            }
        });
    }

    /**
     * Receives the clicked row's position; updating selection state is left to the caller.
     */
    public interface OnTeamItemClickListener {
        void onTeamItemClick(int position);
    }
}

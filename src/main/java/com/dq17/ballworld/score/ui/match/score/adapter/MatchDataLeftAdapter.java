/*
 * Left, fixed column of the match data table: type-1 rows are the header band, and type-2 rows
 * show a rank and a team name. Tapping a team row opens its team detail screen with sport id 1.
 * The adapter starts on an empty LinkedList, so its data arrives later through the base adapter's
 * setters.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.score.R;

import java.util.LinkedList;

public class MatchDataLeftAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    public MatchDataLeftAdapter() {
        super(new LinkedList<>());
        addItemType(1, R.layout.match_data_left_title);
        addItemType(2, R.layout.match_data_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) {
            return;
        }
        LinearLayout layout = helper.getView(R.id.layout_container);
        if (item.getItemType() == 1) {
            // Title rows get only a background; their text comes from the layout itself.
            layout.setBackgroundColor(0xFFF6F7F9);
        } else if (item.getItemType() == 2) {
            // The rank is the adapter position itself, so if one title row sits at position 0, the
            // first team shows 1.
            helper.setText(R.id.rank, position + "");
            helper.setText(R.id.name, item.getName());
            layout.setOnClickListener(v -> ARouter.getInstance()
                    .build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId", 1)
                    .withSerializable("teamId", item.getTeamId())
                    .navigation(mContext));
        }
    }
}

/*
 * Binds each String array in a dialog list to up to three text views, filling them in order from
 * the array's elements.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.score.R;

import java.util.List;

public class MatchLibTeamDetailInfoHisteryDialogSubAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
    public MatchLibTeamDetailInfoHisteryDialogSubAdapter(List<String[]> data) {
        super(R.layout.match_lib_team_detail_info_history_sub_dialog,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String[] strings, int position) {
        ((TextView)holder.getView(R.id.tv_text1)).setText(strings[0]);
        // A one-element array fills only tv_text1, and a two-element array also fills tv_text2.
        if(strings.length>1){
            ((TextView)holder.getView(R.id.tv_text2)).setText(strings[1]);
        }
        if(strings.length>2){
            ((TextView)holder.getView(R.id.tv_text3)).setText(strings[2]);
        }
    }
}

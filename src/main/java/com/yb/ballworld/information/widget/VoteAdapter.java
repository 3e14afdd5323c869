/*
 * Binds each vote option to a row with a progress bar, the option text and a vote count, in one of
 * two looks chosen by a flag. Before voting, a row shows only the centred option. After voting, it
 * shows the option's percentage as progress plus its vote total. The flag is read on every bind,
 * so setVote must be called before the data is set again for the rows to change.
 */
package com.yb.ballworld.information.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.VoteItem;

import java.util.List;

public class VoteAdapter extends BaseQuickAdapter<VoteItem, BaseViewHolder> {
    private boolean isVote;
    public VoteAdapter(List<VoteItem> data) {
        super(R.layout.item_vote_show_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteItem item,int pos) {
        if(item==null){
            return;
        }
        ProgressBar progressBar = helper.itemView.findViewById(R.id.progress_bar);
        TextView tvContent = helper.itemView.findViewById(R.id.tv_content);
        TextView tvNum = helper.itemView.findViewById(R.id.tv_num);
        if(isVote){
            // ratio is the integer percentage string written by VoteLayout.bindData; for example,
            // "42" gives progress 42, and any fraction would be truncated by the cast.
            progressBar.setProgress((int)StringParser.toFloat(item.getRatio()));
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(item.getVoteSum()+ BaseCommonConstant.Ticket);
            tvContent.setTextColor(Color.parseColor("#787878"));
            tvContent.setGravity(Gravity.LEFT);
            tvContent.setText(item.getVoteOption());
        }else{
            // Progress is reset explicitly because RecyclerView reuses rows, and a reused row may
            // still show an earlier bar.
            progressBar.setProgress(0);
            tvNum.setVisibility(View.GONE);
            tvContent.setTextColor(Color.parseColor("#b5d88e"));
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setText(item.getVoteOption());
        }
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }
}

/*
 * Renders one card per match half. Each card has a title taken from the half number, host and away
 * logos loaded with Glide from the shared MatchInfo, and a nested grid of rounds. A new layout
 * manager and a new CsOutsRoundRcvAdapter are built on every bind. The round adapter receives the
 * rounds, the column count, the host id and both half scores.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsOutsHalf;

import java.util.ArrayList;

public class CsOutsHalfRcvAdapter extends BaseQuickAdapter<CsOutsHalf, BaseViewHolder> {

    private final MatchInfo matchInfo;
    private Context context;

    public CsOutsHalfRcvAdapter(MatchInfo matchInfo, Context context) {
        super(R.layout.match_item_cs_outs_half);
        this.matchInfo = matchInfo;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsOutsHalf item, int position) {
        // Without MatchInfo nothing is bound, because both the logos and the host id for the round
        // grid come from it.
        if (item == null || matchInfo == null) {
            return;
        }
        //轮次
        helper.setText(R.id.tv_item_title, getTitle(item.getHalf()));

        //主客队logo
        if (matchInfo != null) {
            ImageView ivHostLogo = helper.getView(R.id.iv_item_host_logo);
            Glide.with(context).load(matchInfo.getHostLogo()).into(ivHostLogo);
            ImageView ivAwayLogo = helper.getView(R.id.iv_item_away_logo);
            Glide.with(context).load(matchInfo.getAwayLogo()).into(ivAwayLogo);
        }

        //回合
        initRoundRcv(helper, item);
    }

    private void initRoundRcv(BaseViewHolder helper, CsOutsHalf item) {
        // Replaces null rounds on the item itself, so the nested adapter always gets a list,
        // possibly an empty one.
        if (item.getRounds() == null) {
            item.setRounds(new ArrayList<>());
        }

        // Halves 1 and 2 use 15 columns; half 3 uses 9.
        int c = 15;
        if(item.getHalf() == 3){
            c = 9;
        }
        //回合
        RecyclerView rcvRound = helper.getView(R.id.rcv_item_round_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, c);
        rcvRound.setLayoutManager(gridLayoutManager);
        CsOutsRoundRcvAdapter csOutsRoundRcvAdapter = new CsOutsRoundRcvAdapter(context, item.getRounds(), c, matchInfo.getHostId(),
                item.getHostHalfScore(), item.getAwayHalfScore());
        rcvRound.setAdapter(csOutsRoundRcvAdapter);
        rcvRound.setNestedScrollingEnabled(false);

        int finalC = c;
        // With 9 columns, position 3 takes two cells. Positions 0 to 3 fill columns 0 to 4 and
        // positions 4 to 7 fill columns 5 to 8, so the first row holds 8 rounds instead of 9. With
        // 15 columns every item takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(finalC == 15){
                    return 1;
                }
                if(position == 3){
                    return 2;
                }
                return 1;
            }
        });
    }


    /**
     * Any half value other than 1, 2 or 3 gives an empty title.
     */
    private String getTitle(int half) {
        if (half == 1) {
            return "上半场";
        } else if (half == 2) {
            return "下半场";
        } else if (half == 3) {
            return "加时";
        } else {
            return "";
        }
    }

}

/*
 * Binds odds-index rows whose text comes from a swappable IndexDetailStrategy, which receives each
 * item together with the item after it. When no strategy is set, nothing is bound.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.common.utils.MatchIndexUtil;
import com.dq17.ballworld.score.ui.match.score.adapter.IndexDetailStrategy;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.ArrayList;

public class IndexDetailAdapter extends BaseQuickAdapter<MatchIndex, BaseViewHolder> {

    boolean isShow = false;

    /**
     * Swapping the strategy does not refresh rows already bound; the caller must notify the
     * adapter.
     */
    public void setStrategy(IndexDetailStrategy strategy) {
        isShow = false;
        this.strategy = strategy;
    }
    private IndexDetailStrategy strategy;

    public IndexDetailAdapter(IndexDetailStrategy strategy) {
        super(R.layout.item_index_detail,new ArrayList<>());
        this.strategy = strategy;
    }
    @Override
    protected void convert(BaseViewHolder helper, MatchIndex item, int position) {
        if(strategy == null){
            return;
        }
        // Applied to the item on every bind, before the strategy reads it.
        MatchIndexUtil.changeIndex(item);
        MultTextView multTextView = helper.getView(R.id.mult_tv);
        TextView tvScore = helper.getView(R.id.tv_score);
        multTextView.setTexts(strategy.getValue(item, getNext(position)));
        if(item.isShowIcon()) {
            tvScore.setVisibility(View.VISIBLE);
        }else{
            tvScore.setVisibility(View.GONE);
        }


    }

    /**
     * Returns the following item, or an empty MatchIndex for the last row, so the strategy always
     * receives a non-null neighbour.
     */
    private MatchIndex getNext(int position){
        MatchIndex nextItem = position < (getItemCount() - 1) ? getItem(position + 1) : null;
        if(nextItem == null){
            nextItem = new MatchIndex();
        }
        return nextItem;
    }

}

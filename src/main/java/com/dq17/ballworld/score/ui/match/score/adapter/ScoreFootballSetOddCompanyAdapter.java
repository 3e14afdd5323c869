/*
 * Shows a single-choice list of odds companies, checking the row whose position equals selIndex
 * and unchecking the rest. A tap on another row moves selIndex, rebinds the old row so it
 * unchecks, and checks the tapped view directly. The optional callback then gets the item and
 * position, even when the already selected row is tapped again.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.widget.CheckableTextView;
import com.yb.ballworld.common.callback.Action2;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.QueryOddsBookBeen;

import java.util.List;

public class ScoreFootballSetOddCompanyAdapter extends BaseQuickAdapter<QueryOddsBookBeen, BaseViewHolder> {
    /**
     * Public and starting at 0, so the first row is selected by default; a caller that sets it
     * must rebind rows for the change to show.
     */
    public int selIndex;
    private Action2<QueryOddsBookBeen,Integer> clickListenre;

    public ScoreFootballSetOddCompanyAdapter(List<QueryOddsBookBeen> list) {
        super(R.layout.item_foot_score_set_odd_company, list);
    }

    @Override
    protected void convert(BaseViewHolder helper,  QueryOddsBookBeen item, int position) {
        CheckableTextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        if (position == selIndex) {
            textView.setChecked(true);
        } else {
            textView.setChecked(false);
        }
        helper.itemView.setOnClickListener(v -> {
            if (position != selIndex) {
                int lastSel = selIndex;
                selIndex = position;
                notifyItemChanged(lastSel);
                textView.setChecked(true);
            }
            if(clickListenre!=null){
                clickListenre.call(item,position);
            }
        });
    }

    /**
     * Returns the item at selIndex, so selIndex must lie inside the list and an empty list makes
     * the get throw.
     */
    public QueryOddsBookBeen getSelData(){
        return mData.get(selIndex);
    }

    public void setClickListenre(Action2<QueryOddsBookBeen,Integer> clickListenre) {
        this.clickListenre = clickListenre;
    }
}

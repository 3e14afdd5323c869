/*
 * Builds a two-level football standings list. Type-1 rows show a group name, and type-2 rows host
 * a nested RecyclerView that lists that group's team stats through IntegralScoreSubAdapter.
 * floatTabType is copied into each nested adapter when that adapter is built, so a change only
 * reaches rows bound afterwards.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.data.ScoreDataBean;
import com.yb.ballworld.score.R;

import java.util.List;

//积分
public class IntegralScoreAdapter extends BaseMultiItemQuickAdapter<ScoreData, BaseViewHolder> {
    /**
     * Forwarded to every nested adapter, where the value 1 turns on the promotion color flag.
     */
    private int floatTabType;

    public int getFloatTabType() {
        return floatTabType;
    }
    public void setFloatTabType(int floatTabType) {
        this.floatTabType = floatTabType;
    }
    public IntegralScoreAdapter(List<ScoreData> scoreData) {
        super(scoreData);

        // Item types other than 1 or 2 have no layout registered and get nothing in convert.
        addItemType(1, R.layout.layout_integral_header_new);
        addItemType(2, R.layout.layout_integral_score_sub);
    }
    @Override
    protected void convert(BaseViewHolder helper, ScoreData item, int pos) {
        List<Promotion> promotions = item.getPromotions();

        List<ScoreDataBean> stat = item.getStat();
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_integral_title_match_type, item.getGroupName());
        } else if (item.getItemType() == 2) {
            RecyclerView rcv = helper.getView(R.id.rcv_integral_sub);
            rcv.setLayoutManager(new LinearLayoutManager(mContext));
            // A new layout manager and adapter are built on every bind, so the nested list always
            // reflects the current item's stats, promotions and floatTabType.
            rcv.setAdapter(new IntegralScoreSubAdapter(stat,promotions,floatTabType));
        }
    }
}

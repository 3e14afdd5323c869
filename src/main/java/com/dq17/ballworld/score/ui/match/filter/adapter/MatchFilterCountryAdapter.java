/*
 * Lists country filter sections, each a title over a nested grid of selectable countries. Each
 * holder builds its own inner RecyclerView, MatchCountryFilterItemAdapter and grid decoration in
 * onBindView. onBindData then shows or hides the title and hands the section's country list to
 * that inner adapter. The filter id, column count and filter type given to the constructor reach
 * the inner adapter, the grid span and the decoration spacing. Selection changes travel from the
 * inner cells over LiveEventBus rather than through this adapter.
 */
package com.dq17.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.baselib.base.recycler.BaseRecyclerAdapter;
import com.yb.ballworld.baselib.base.recycler.BaseViewHolder;
import com.yb.ballworld.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.List;

public class MatchFilterCountryAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {
    private int filterId, clsCount, filterType;


    /**
     * Holders need a clsCount of at least 1 for their GridLayoutManager, which rejects smaller
     * span counts, and this constructor leaves clsCount at 0.
     */
    public MatchFilterCountryAdapter(Context context, List<MatchFilterDataTitleListBean> data) {
        super(context, data);
    }

    public MatchFilterCountryAdapter(Context context, int filterId, int clsCount, int filterType) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
        this.filterType = filterType;
    }

    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateHolder(ViewGroup parent, int viewType) {
        return new MatchEventFilterHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {
        MatchCountryFilterItemAdapter adapter;
        GridItemCustomDecoration decoration;

        public MatchEventFilterHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        protected void onBindView(Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            adapter = new MatchCountryFilterItemAdapter(context, filterId, clsCount);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            decoration = createDecoration(MatchFilterConstants.isNeedWords(filterType, filterId));
            recyclerView.addItemDecoration(decoration);
        }

        private GridItemCustomDecoration createDecoration(boolean isNeedWords) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(clsCount);
            decoration.setMidHeight(ViewUtils.dp2px(5));
            // The cast truncates, so the gap between columns is dp2px(2) when words are needed and
            // dp2px(4) otherwise.
            decoration.setMidWidth(ViewUtils.dp2px((int) (isNeedWords ? 2.5f : 4.5f)));
            decoration.setTopBottomMargin(ViewUtils.dp2px(10));
            decoration.setStartEndMargin(ViewUtils.dp2px(5));
            return decoration;
        }

        @Override
        public void onBindData(MatchFilterDataTitleListBean data) {
            // Titles show only for main filter ids, and the one-character title 热 is widened to
            // 热门. A null title would throw on equals.
            if (MatchFilterConstants.isMainFilterId(filterId)) {
                if (data.getTitle().equals("热"))
                    setText(R.id.tvMatchFilterTitle, "热门");
                else
                    setText(R.id.tvMatchFilterTitle, data.getTitle());
            } else {
                setGone(R.id.tvMatchFilterTitle);
            }
            if (getAllData().indexOf(data) < getAllData().size())
                decoration.setBottomMargin(0);
            // Replaces the inner grid's items with this section's countries; selection state lives
            // in those beans.
            adapter.setData(data.getResultList());
        }

        public void setTextSize(int resId, Float sizeSp) {
            View view = findView(resId);
            if (view != null) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(sizeSp);
                }
            }
        }

        public void setTextSize(TextView view, Float sizeSp) {
            if (view != null) {
                view.setTextSize(sizeSp);
            }
        }
    }
}

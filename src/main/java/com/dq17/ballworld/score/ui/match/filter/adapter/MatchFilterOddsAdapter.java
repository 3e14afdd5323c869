/*
 * Lists odds filter sections, each an optional title over a three-column grid of selectable odds
 * lines. Each holder creates its own MatchEventOddsFilterItemAdapter and passes on the refresh
 * type. Binding hands that adapter the section's result list. Unlike the data-title adapters, the
 * column count is fixed, and the title depends only on whether it is empty.
 */
package com.dq17.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.base.recycler.BaseRecyclerAdapter;
import com.yb.ballworld.baselib.base.recycler.BaseViewHolder;
import com.yb.ballworld.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchFilterOddsTitleListBean;

public class MatchFilterOddsAdapter extends BaseRecyclerAdapter<MatchFilterOddsTitleListBean> {
    private int refreshType;
    /**
     * The fixed span count is used by both the GridLayoutManager and the decoration.
     */
    private final int clsCount = 3;

    public MatchFilterOddsAdapter(Context context, int refreshType) {
        super(context);
        this.refreshType = refreshType;
    }

    @Override
    public BaseViewHolder<MatchFilterOddsTitleListBean> onCreateHolder(ViewGroup parent, int viewType) {
        return new MatchEventFilterHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterOddsTitleListBean> {
        MatchEventOddsFilterItemAdapter adapter;

        public MatchEventFilterHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        protected void onBindView(Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            adapter = new MatchEventOddsFilterItemAdapter(context, refreshType);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            // Passing false gives the wider column gap, dp2px(4) after 4.5f is truncated.
            recyclerView.addItemDecoration(createDecoration(false));
        }

        /**
         * Sets a row gap of dp2px(5), a top and bottom margin of dp2px(10) and a start and end
         * margin of dp2px(5). The column gap is dp2px(2) or dp2px(4) because the cast truncates
         * 2.5f or 4.5f.
         */
        private GridItemCustomDecoration createDecoration(boolean isNeedWords) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(clsCount);
            decoration.setMidHeight(ViewUtils.dp2px(5));
            decoration.setMidWidth(ViewUtils.dp2px((int) (isNeedWords ? 2.5f : 4.5f)));
            decoration.setTopBottomMargin(ViewUtils.dp2px(10));
            decoration.setStartEndMargin(ViewUtils.dp2px(5));
            return decoration;
        }

        @Override
        public void onBindData(MatchFilterOddsTitleListBean data) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the title; a present
            // title is drawn at 14 sp.
            if (!TextUtils.isEmpty(data.getTitle())) {
                setText(R.id.tvMatchFilterTitle, data.getTitle());
                setTextSize(R.id.tvMatchFilterTitle, 14f);
            } else {
                setGone(R.id.tvMatchFilterTitle);
            }
            adapter.setData(data.getResultList());
        }

        /**
         * Finds the view by id and resizes it only if it is a TextView; a null Float throws when
         * unboxed.
         */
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

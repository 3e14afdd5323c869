/*
 * Lists league filter sections, each a title over a nested grid of selectable leagues. Each holder
 * builds its own inner RecyclerView, MatchEventFilterItemAdapter and decoration in onBindView.
 * onBindData shows or hides the title and passes the section's league list down. The filter id and
 * column count given to the constructor feed the inner adapter's layout choice, the grid span and
 * the decoration, while the filter type only affects spacing. Apart from the inner adapter type,
 * it matches the country section adapter.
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

public class MatchFilterSubAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {
    private int filterId, clsCount, filterType;

    /**
     * Leaves filterId, clsCount and filterType at 0. GridLayoutManager rejects a span count of 0,
     * so holders need the four-argument constructor.
     */
    public MatchFilterSubAdapter(Context context, List<MatchFilterDataTitleListBean> data) {
        super(context, data);
    }

    public MatchFilterSubAdapter(Context context, int filterId, int clsCount, int filterType) {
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
        MatchEventFilterItemAdapter adapter;
        GridItemCustomDecoration decoration;

        public MatchEventFilterHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        protected void onBindView(Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            adapter = new MatchEventFilterItemAdapter(context, filterId, clsCount);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            // isNeedWords depends on both the filter type and the filter id; true narrows the
            // column gap to dp2px(2), and false gives dp2px(4).
            decoration = createDecoration(MatchFilterConstants.isNeedWords(filterType, filterId));
            recyclerView.addItemDecoration(decoration);
        }

        private GridItemCustomDecoration createDecoration(boolean isNeedWords) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(clsCount);
            decoration.setMidHeight(ViewUtils.dp2px(5));
            decoration.setMidWidth(ViewUtils.dp2px((int) (isNeedWords ? 2.5f : 4.5f)));
            decoration.setTopBottomMargin(ViewUtils.dp2px(10));
            decoration.setStartEndMargin(ViewUtils.dp2px(5));
            return decoration;
        }

        @Override
        public void onBindData(MatchFilterDataTitleListBean data) {
            // For main filter ids the title is shown, with 热 widened to 热门; otherwise the title
            // view is hidden. getTitle() must not be null on the main path.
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
            // The inner adapter gets the section's league beans, which the cells toggle in place
            // on tap.
            adapter.setData(data.getResultList());
        }

        public void setTextSize(int resId, Float sizeSp) {
            View view = findView(resId);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(sizeSp);
            }
        }

        /**
         * Null-checked overload for an already-found view; the Float is unboxed when passed to
         * setTextSize.
         */
        public void setTextSize(TextView view, Float sizeSp) {
            if (view != null) {
                view.setTextSize(sizeSp);
            }
        }
    }


}

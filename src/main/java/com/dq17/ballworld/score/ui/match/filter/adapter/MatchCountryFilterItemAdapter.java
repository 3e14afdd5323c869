/*
 * Shows each country of a filter section as a selectable grid cell and announces taps on it. The
 * outer country adapter builds it with a filter id and a column count, and here the count only
 * picks the item layout. Binding writes the country name and match count and colours them from the
 * bean's selected flag. A tap flips that flag on the bean and posts a MatchFilterSingleEvent on
 * the LiveEventBus key that the other item adapters also use.
 */
package com.dq17.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.score.common.event.MatchFilterSingleEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.base.recycler.BaseRecyclerAdapter;
import com.yb.ballworld.baselib.base.recycler.BaseViewHolder;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;

public class MatchCountryFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {
    private int filterId, clsCount;

    public MatchCountryFilterItemAdapter(Context context) {
        super(context);
    }

    /**
     * filterId is only copied into posted events, and clsCount only chooses the item layout.
     */
    public MatchCountryFilterItemAdapter(Context context, int filterId, int clsCount) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
    }

    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(ViewGroup parent, int viewType) {
        // Only a count of exactly 1 selects the single-column layout; any other count, including
        // the default 0, gets the multi-column one.
        return new MatchEventFilterItemHolder(getContext(), parent, clsCount == 1 ? R.layout.holder_match_event_filter_item_one : R.layout.holder_match_event_filter_item);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchEventFilterItemHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        public MatchEventFilterItemHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void onBindData(MatchFilterDataLeagueBean data) {
            //国家名称
            setText(R.id.tvMatchEventFilterLeagueName, data.getCountry());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getMatchCount()));
            ImageView ivSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // Both branches set the drawable and both text colours, so a recycled cell never keeps
            // the previous item's look.
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageResource(ivSelect, R.drawable.ic_match_event_filter_radio_chosen);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(0xFF73C966);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(0xFF73C966);
            } else {
                setImageResource(ivSelect, R.drawable.ic_match_event_filter_radio_default);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(0xFFB6BCCB);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(0xFFB6BCCB);
            }
        }

        @Override
        protected void onItemClick(MatchFilterDataLeagueBean data) {
            super.onItemClick(data);
            // The flag is flipped before the event is built, so the event carries the new state.
            // The item is identified by its category id, and 3 is passed as the second argument.
            data.setSelected(!data.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(new MatchFilterSingleEvent(data.getCategoryId(), 3, filterId, data.getMatchCount(), data.isSelected()));
        }

        /**
         * Changes the size only when the id resolves to a TextView; the Float is unboxed, so a
         * null size throws.
         */
        public void setTextSize(int resId, Float sizeSp) {
            View view = findView(resId);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(sizeSp);
            }
        }

        public void setTextSize(TextView view, Float sizeSp) {
            if (view != null) {
                view.setTextSize(sizeSp);
            }
        }
    }
}

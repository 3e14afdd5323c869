/*
 * Shows each league of a filter section as a selectable grid cell and announces taps on it. The
 * sub-filter adapter builds one of these per section row, passing the filter id and column count,
 * and feeds it that row's league list. Binding writes the league alias and match count, coloured
 * by the bean's selected flag. A tap flips the flag on the bean and posts a MatchFilterSingleEvent
 * carrying the league id. It matches the country item adapter except for the name shown and the id
 * and type sent in the event.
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

public class MatchEventFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {
    private int filterId, clsCount;

    /**
     * Leaves filterId and clsCount at 0, which gives the multi-column layout and events with
     * filter id 0.
     */
    public MatchEventFilterItemAdapter(Context context) {
        super(context);
    }

    public MatchEventFilterItemAdapter(Context context, int filterId, int clsCount) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
    }

    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(ViewGroup parent, int viewType) {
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
            //赛事名称
            setText(R.id.tvMatchEventFilterLeagueName, data.getCnAlias());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getMatchCount()));
            ImageView ivSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // The branch follows the boolean returned by setViewSelectedStatus. The chosen side
            // pairs the radio-on drawable with an opaque ARGB accent on both texts.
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
            // The event is built after the toggle, so it reports the new state. The type argument
            // here is 1, against 3 in the country adapter.
            data.setSelected(!data.isSelected());
            MatchFilterSingleEvent event = new MatchFilterSingleEvent(data.getId(), 1, filterId, data.getMatchCount(), data.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(event);
        }

        /**
         * Null and non-TextView results are ignored; the Float size is unboxed, so a null size
         * throws.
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

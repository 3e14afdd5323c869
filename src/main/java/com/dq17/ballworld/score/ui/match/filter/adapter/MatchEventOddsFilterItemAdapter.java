/*
 * Shows each odds line of a section as a selectable grid cell, together with the number of matches
 * at that line, and announces taps on it. The odds section adapter creates it with a refresh type
 * and feeds it one title's list of FilterOddsBean items. The chosen colour comes from the skin
 * support library and the unselected colour from a plain colour resource, so only the chosen
 * colour follows the active skin. A tap flips the bean's selected flag and posts a
 * MatchFilterSingleEvent, keyed by the bean's select key, on the same LiveEventBus channel as the
 * league and country adapters.
 */
package com.dq17.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.score.common.event.MatchFilterSingleEvent;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.base.recycler.BaseRecyclerAdapter;
import com.yb.ballworld.baselib.base.recycler.BaseViewHolder;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.FilterOddsBean;

import java.util.List;

public class MatchEventOddsFilterItemAdapter extends BaseRecyclerAdapter<FilterOddsBean> {
    /**
     * Passed through unchanged as the event type; the constructors that do not take it leave it at
     * 0.
     */
    private int refreshType;

    public MatchEventOddsFilterItemAdapter(Context context) {
        super(context);
    }

    public MatchEventOddsFilterItemAdapter(Context context, List<FilterOddsBean> data) {
        super(context, data);
    }

    public MatchEventOddsFilterItemAdapter(Context context, int refreshType) {
        super(context);
        this.refreshType = refreshType;
    }

    @Override
    public BaseViewHolder<FilterOddsBean> onCreateHolder(ViewGroup parent, int viewType) {
        // Unlike the league and country adapters, this adapter has no one-column layout variant.
        return new MatchEventFilterItemHolder(getContext(), parent, R.layout.holder_match_event_filter_item);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<FilterOddsBean> {

        public MatchEventFilterItemHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        public MatchEventFilterItemHolder(Context context, View itemView) {
            super(context, itemView);
        }

        /**
         * Requires a non-null odds value, since equals is called on it. The suffix is appended for
         * every value other than the not-open marker, and the count shown is the bean's size.
         */
        @Override
        public void onBindData(FilterOddsBean data) {
            //盘口值，未开盘时不加"球"
            setText(R.id.tvMatchEventFilterLeagueName, data.getoValue() + (data.getoValue().equals("未开盘") ? "" : "球"));
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getSize()));
            ImageView ivSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageResource(ivSelect, R.drawable.ic_match_event_filter_radio_chosen);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
            } else {
                setImageResource(ivSelect, R.drawable.ic_match_event_filter_radio_default);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(getColor(R.color.color_b6bccb));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(getColor(R.color.color_b6bccb));
            }
        }

        @Override
        protected void onItemClick(FilterOddsBean data) {
            super.onItemClick(data);
            data.setSelected(!data.isSelected());
            // Uses the four-argument event constructor: there is no filter id, the refresh type is
            // passed as the type, and the bean's size is passed as the count.
            MatchFilterSingleEvent event = new MatchFilterSingleEvent(data.getSelectKey(), refreshType, data.getSize(), data.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(event);
        }

        /**
         * Only a TextView result is resized; a null Float size throws on unboxing.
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

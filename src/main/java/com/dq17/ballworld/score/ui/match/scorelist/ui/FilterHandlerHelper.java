/*
 * Shows a filter hint on a list header for three seconds and then hides it again, using a
 * main-looper Handler with delayed messages. bindData must supply the owning list fragment, the
 * filter config and the header view before any message is handled, because handleMessage reads the
 * fragment. showFilterHeader toggles the whole header, while showFilterHeader4Other toggles only
 * the hint view inside it. Showing either one clears its pending hide message and schedules a new
 * one, so repeated shows restart the three-second timer.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.R;

public class FilterHandlerHelper {
    public static final int MSG_HIDEN = 1;
    public static final int MSG_HIDEN_4_OTHER = 41;
    public static final int MSG_SHOW = 2;
    public static final int MSG_REFRESH = 3;
    /**
     * Time in milliseconds, 3000, between showing the hint and the delayed hide message.
     */
    public static final long SHOW_DURATION = 3 * 1000L;

    private BaseScoreListFragment baseScoreListFragment;
    private MatchFilterConfig matchFilterConfig;
    private FilterHeaderView filterHeaderView;

    /**
     * Messages are dropped once the fragment has no activity or its activity is finishing, so no
     * view is touched after the screen is closing.
     */
    Handler filterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (baseScoreListFragment.getActivity() == null || baseScoreListFragment.getActivity().isFinishing()) {
                return;
            }
            if (MSG_HIDEN == msg.what) {
                showFilterHeader(false);
            } else if (MSG_HIDEN_4_OTHER == msg.what) {
                showFilterHeader4Other(false);
            } else if (MSG_SHOW == msg.what) {
                showFilterHeader(true);
            }
            super.handleMessage(msg);
        }
    };

    public void bindData(BaseScoreListFragment fragment, MatchFilterConfig filterConfig, FilterHeaderView headerView) {
        this.baseScoreListFragment = fragment;
        this.matchFilterConfig = filterConfig;
        this.filterHeaderView = headerView;
    }

    public void showFilterHeader(boolean isShow) {
        // The hint is shown only when a view and a config with a non-empty name are bound;
        // otherwise the header is hidden.
        if (filterHeaderView != null && matchFilterConfig != null && !TextUtils.isEmpty(matchFilterConfig.getName())) {
            if (isShow) {
                // Removing the pending hide before posting a new one makes a repeated show extend
                // the display to a full three seconds.
                filterHandler.removeMessages(MSG_HIDEN);
                filterHeaderView.showFilterHint(AppUtils.getString(R.string.filterName, matchFilterConfig.getName()));
                if (filterHeaderView.getVisibility() != View.VISIBLE) {
                    filterHeaderView.setVisibility(View.VISIBLE);
                }
                filterHandler.sendEmptyMessageDelayed(MSG_HIDEN, SHOW_DURATION);
            } else {
                // A queued show is cancelled so it cannot re-open the header after this hide.
                filterHandler.removeMessages(MSG_SHOW);
                if (filterHeaderView.getVisibility() != View.GONE) {
                    filterHeaderView.setVisibility(View.GONE);
                }
            }
        } else {
            if (filterHeaderView != null) {
                if (filterHeaderView.getVisibility() != View.GONE) {
                    filterHeaderView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showFilterHeader4Other(boolean isShow) {
        if (filterHeaderView != null && matchFilterConfig != null && !TextUtils.isEmpty(matchFilterConfig.getName())) {
            if (isShow) {
                filterHandler.removeMessages(MSG_HIDEN_4_OTHER);
                filterHeaderView.showFilterHint(AppUtils.getString(R.string.filterName, matchFilterConfig.getName()));
                if(filterHeaderView.getFilterHintView().getVisibility() != View.VISIBLE){
                    filterHeaderView.getFilterHintView().setVisibility(View.VISIBLE);
                }
                filterHandler.sendEmptyMessageDelayed(MSG_HIDEN_4_OTHER, SHOW_DURATION);
            } else {
                filterHandler.removeMessages(MSG_SHOW);
                if(filterHeaderView.getFilterHintView().getVisibility() != View.GONE){
                    filterHeaderView.getFilterHintView().setVisibility(View.GONE);
                }
            }
        } else {
            if (filterHeaderView != null) {
                if(filterHeaderView.getFilterHintView().getVisibility() != View.GONE){
                    filterHeaderView.getFilterHintView().setVisibility(View.GONE);
                }
            }
        }
        // When the whole header is GONE, the hint view is set back to VISIBLE, so hint visibility
        // only matters while the header itself is shown.
        if(filterHeaderView != null && filterHeaderView.getVisibility() == View.GONE){
            filterHeaderView.getFilterHintView().setVisibility(View.VISIBLE);
        }
    }
}

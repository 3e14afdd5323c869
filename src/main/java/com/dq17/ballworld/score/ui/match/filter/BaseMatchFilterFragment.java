/*
 * Abstract base for the match filter tabs. Subclasses supply select-all, invert, count feedback,
 * save and restore. The base shows the empty or error page and re-runs initData on retry.
 */
package com.dq17.ballworld.score.ui.match.filter;

import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.score.R;

public abstract class BaseMatchFilterFragment extends BaseRefreshFragment {

    /**
     * Returns 0 unless overridden. The activity checks this id against each event's filter id
     * before it updates its counts.
     */
    public int getFitlerId(){
        return 0;
    }

    public abstract void allSelect();

    public abstract void invertSelect();

    public abstract void feedbackCount();

    public abstract void saveFilters();

    public abstract void restoreSelect();

    public void showEmpty(){
        hidePageLoading();
        showPageEmpty(getString(R.string.no_data));
    }

    public void showError(){
        hidePageLoading();
        showPageError(getString(R.string.app_recycler_error));
    }

    @Override
    protected void bindEvent() {
        if(getPlaceholderView()!=null) {
            getPlaceholderView().setPageErrorRetryListener(v -> initData());
        }
    }

}

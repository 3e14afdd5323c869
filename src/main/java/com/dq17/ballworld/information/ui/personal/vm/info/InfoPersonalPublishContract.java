/*
 * Defines the calls a publication list receives from its presenter: loading, first-page results,
 * refresh outcomes and load-more outcomes, each reported through its own method.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * Contract between a user's news publication list and its presenter.
 */
public interface InfoPersonalPublishContract {

    /**
     * Every method is a one-way report to the view and returns nothing. InfoDynamicPresenter calls
     * them only while a view is attached.
     */
    interface InfoPublishView {
        /** the view starts listening for changes of its items */
        void requestLoading();

        /** a page of items; type 1 the first page (replaces the list), higher pages append */
        void resultSuccess(List<InfoNews> list, int type);

        /** first page failed: FailStateConstant TYPE_ERROR or TYPE_EMPTY */
        void resultFail(int type, String errorMessage);

        /**
         * Sent before the page-1 resultSuccess of a refresh, so the view can end its refresh state
         * first.
         */
        void resultRefreshSuccess();

        void resultRefreshFail(String msg);

        /** LoadMoreType TYPE_SUCCESS, or TYPE_ALL_DATA when no page is left */
        void resultLoadMoreSuccess(int type);

        /**
         * Paging stays where it was, so the next load-more asks for the same page.
         */
        void resultLoadMoreFail(String msg);
    }
}

/*
 * Shows a basketball score list that is either the full list (index 0) or the list at index 5,
 * behind the filter and event handling of BaseBasketballFragment. A network response is merged
 * into the BasketballDataManager singleton on a worker thread, and the rebuilt list is then shown
 * on the UI thread. The fragment also records whether it is resumed, which the base class uses to
 * decide whether a global refresh applies to it.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.List;

public class AllBasketballFragment extends BaseBasketballFragment {
    /**
     * Declared here, so it hides any index field in the superclass; getStatus reads this field.
     */
    int index;

    /**
     * Writes the index into the arguments Bundle and also into the field, so getStatus still works
     * after the system recreates the fragment from its arguments.
     */
    public static AllBasketballFragment newInstance(int index) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        fragment.index = index;
        return fragment;
    }

    public static AllBasketballFragment newInstance(int index, int leagueId) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int getStatus() {
        // Prefers the argument value and falls back to the field, so getStatus gives the same
        // answer before and after recreation. Index 0 maps to status 0, and every other index maps
        // to status 5.
        if (getArguments() != null) {
            index = getArguments().getInt("index", index);
        }
        if (index == 0) {
            return 0;
        } else {
            return 5;
        }

    }

    @Override
    protected void handlerNetResult(final MatchScheduleTodayResponse data, final RefreshType refreshType) {

        // The order inside doInThread matters: updateAllData must merge the response before
        // getAllDataList builds the list that is handed to the UI thread.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse,List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse todayResponse) {
                BasketballDataManager.getInstance().updateAllData(todayResponse,refreshType);
                return BasketballDataManager.getInstance().getAllDataList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                // 通知主线程
                hidePageLoading();
                showDataList(multiItemEntities,refreshType);
            }
        });
    }

    @Override
    protected void showDataList(List<MultiItemEntity> dataList, RefreshType refreshType){
        super.showDataList(dataList,refreshType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base class's KEY_DataRefresh observer checks isResume, so only the page on screen
        // scrolls to the top and auto-refreshes.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }
}

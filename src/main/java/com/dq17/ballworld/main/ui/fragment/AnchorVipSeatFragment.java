/*
 * Lists an anchor's VIP seat entries with refresh and load-more paging. newInstance stores the
 * anchor id in the arguments, initVM hands it to the view model, and bindEvent observes the view
 * model's refreshData and loadMoreData results. A refresh result with error code Integer.MIN_VALUE
 * shows the empty page; a load-more result with Integer.MAX_VALUE marks the list as having no more
 * data.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.ui.adapter.AnchorVipSeatAdapter;
import com.dq17.ballworld.main.vm.AnchorVipSeatVM;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorVipSeat;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorVipSeatFragment extends BaseRcvFragment {
    private AnchorVipSeatAdapter adapter = new AnchorVipSeatAdapter(new ArrayList());
    private AnchorVipSeatVM mPresenter;
    private String anchorId;


    /**
     * The anchor id travels in the arguments bundle under "anchorId" so initVM can read it back.
     */
    public static AnchorVipSeatFragment newInstance(String anchorId) {
        AnchorVipSeatFragment fragment = new AnchorVipSeatFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorVipSeatVM.class);
        Bundle arguments = getArguments();
        if(null != arguments){
            // A missing key gives ""; without any arguments anchorId stays null and is still
            // passed to the view model.
            anchorId = arguments.getString("anchorId", "");
        }
        mPresenter.setAnchorId(anchorId);
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AnchorVipSeat>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorVipSeat>> result) {
                onDataLoadComplete();
                if (null == result) return;
                if (result.isSuccessed()) {
                    List<AnchorVipSeat> data = result.getData();
                    // An empty refresh only turns load more off; the rows already shown stay and
                    // no empty page appears.
                    if (null == data || data.size() <= 0) {
                        enableLoadMore(false);
                    } else {
                        adapter.setNewData(data);
                        enableLoadMore(true);
                    }
                } else {
                    // MIN_VALUE, or any failure while online, clears the list and shows a blank
                    // empty page; offline, the error page appears and the old rows remain.
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        adapter.setNewData(new ArrayList<AnchorVipSeat>());
                        enableLoadMore(false);
                        showPageEmpty("");
                    } else {
                        if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                            adapter.setNewData(new ArrayList<AnchorVipSeat>());
                            enableLoadMore(false);
                            showPageEmpty("");
                        } else {
                            showPageError(result.getErrorMsg());
                        }
                    }
                }
            }
        });


        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<AnchorVipSeat>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorVipSeat>> result) {
                onDataLoadComplete();
                if (null == result) return;
                if (result.isSuccessed()) {
                    List<AnchorVipSeat> data = result.getData();
                    // New rows are appended in place and the whole list is redrawn; replaceData is
                    // used only when the adapter has no list.
                    if (null != data && data.size() > 0) {
                        List<AnchorVipSeat> list = adapter.getData();
                        if (null == list) {
                            adapter.replaceData(data);
                        } else {
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Only MAX_VALUE ends paging; other load-more failures just stop the loading
                    // animation.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

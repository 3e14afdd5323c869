/*
 * Shared base for the material list screens. It reads a MaterialParams from the "params" argument,
 * falls back to a default instance, and lets subclasses supply the view model, adapter and refresh
 * layout. bindEvent connects the view model's refreshData and loadMoreData streams to
 * handleRefresh and handleLoadMore. Those two methods rebuild or extend the adapter's list and
 * update the refresh layout and placeholder page. Row and child clicks open the material detail or
 * the author's personal page. Purchase and publish events on LiveEventBus go to the onEventRefresh
 * hook, which does nothing unless a subclass overrides it.
 */
package com.dq17.ballworld.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.dq17.ballworld.material.model.entity.EventMtlBuyBean;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.MaterialPublishSuccessEvent;
import com.dq17.ballworld.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMaterialListFragment extends BaseRefreshFragment {

    /**
     * Filled by initVM; once that returns it is never null, so subclasses read it without checks.
     */
    protected MaterialParams params;
    /**
     * Created by subclasses in their initView; refresh, load-more and click handling all skip
     * their work while it is still null.
     */
    protected MaterialAdapter adapter;

    @Override
    public void initVM() {
        Bundle arguments = getArguments();
        if (arguments != null) {

            // A missing key or a value of another Serializable type both leave params null, and
            // the fallback below then replaces it.
            Serializable serializable = arguments.getSerializable("params");
            if (serializable != null) {
                if (serializable instanceof MaterialParams) {
                    this.params = (MaterialParams) serializable;
                }
            }
        }
        // The fallback keeps params non-null when the fragment was built without newInstance or
        // with a null params argument.
        if (params == null) {
            this.params = new MaterialParams();
        }
    }

    /**
     * Replaces the list with the first page. Both finish calls run whichever gesture started the
     * request. resetNoMoreData clears a no-more-data footer left by an earlier load-more, so
     * paging can start again.
     */
    protected void handleRefresh(LiveDataResult<List<MaterialData>> result) {
        hidePageLoading();
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        getSmartRefreshLayout().resetNoMoreData();
        if (result != null && adapter != null) {
            if (result.isSuccessed()) {
                // The existing list is cleared in place and the new page is appended to that same
                // list object, so the adapter keeps its own list reference.
                List<MaterialData> data = adapter.getData();
                if (data != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    data = new ArrayList<>();
                }
                data.addAll(result.getData());
                // An empty first page shows the empty placeholder with getEmptyMsg. Load-more
                // stays disabled until a refresh returns at least one item.
                if (!data.isEmpty()) {
                    adapter.notifyDataSetChanged();
                } else {
                    showPageEmpty(getEmptyMsg());
                }
                getSmartRefreshLayout().setEnableLoadMore(!data.isEmpty());
            } else {
                // On failure the list is emptied. An error code of Integer.MIN_VALUE is treated as
                // empty data and shows the empty message; any other code shows the network error
                // page.
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    showPageEmpty(getEmptyMsg());
                } else {
                    showPageError(getString(R.string.info_net_exception));
                }
            }
        }
    }

    /**
     * Appends the next page to the current list and, unlike handleRefresh, does not reset the
     * no-more-data state. A failed result with error code Integer.MAX_VALUE marks the end of the
     * list. Any other failure only stops the footer spinner and leaves the loaded items in place.
     */
    protected void handleLoadMore(LiveDataResult<List<MaterialData>> result) {
        hidePageLoading();
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        if (result != null && adapter != null) {
            if (result.isSuccessed()) {
                if (adapter.getData() == null) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    protected void bindEvent() {

        // The observers follow this fragment's lifecycle. If getPresenter still returns null when
        // bindEvent runs, no results ever reach handleRefresh or handleLoadMore, so subclasses
        // must create the view model before bindEvent.
        if (getPresenter() != null) {
            getPresenter().refreshData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> result) {
                    handleRefresh(result);
                }
            });
            getPresenter().loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> result) {
                    handleLoadMore(result);
                }
            });
        }

        // Click listeners are attached only if the adapter already exists, so it has to be created
        // before bindEvent. The adapter parameter passed to each callback is ignored in favour of
        // the field.
        if (adapter != null) {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onAdapterItemChildClick(BaseMaterialListFragment.this.adapter, view, position);
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onAdapterItemClick(BaseMaterialListFragment.this.adapter, view, position);
                }
            });
        }

        //消费Dot数据更新
        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class)
                .observe(this, new Observer<EventMtlBuyBean>() {
                    @Override
                    public void onChanged(EventMtlBuyBean eventMtlBuyBean) {
                        // A null event still triggers a refresh, with an empty product id. Type 1
                        // is passed for purchases and type 0 for publishes below.
                        String proId = "";
                        if (eventMtlBuyBean != null) {
                            proId = eventMtlBuyBean.getProId();
                        }
                        onEventRefresh(proId, 1);
                    }
                });
        //发布成功
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent eventMtlBuyBean) {
                        onEventRefresh("", 0);
                    }
                });
    }

    //刷新数据
    protected void onEventRefresh(String proId, int type) {
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Opens the detail screen for the tapped row, passing its id as a string. An out-of-range
     * position throws inside get, is caught and leaves data null, so the tap is ignored. mContext
     * is cast to Activity, so the cast throws if it is anything else.
     */
    protected void onAdapterItemClick(MaterialAdapter adapter, View view, int position) {
        MaterialData data = null;
        try {
            data = adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null) return;
        NavigateToDetailUtil.navigateToMaterialDetail((Activity) mContext, String.valueOf(data.getId()));
    }

    protected void onAdapterItemChildClick(MaterialAdapter adapter, View view, int position) {
        MaterialData data = null;
        try {
            data = adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null) return;
        // Only the user-info child view reacts. It opens the author's personal page with the user
        // id as a string and the fixed argument 3.
        if (view.getId() == R.id.view_user_info) {
            InformationPersonalActivityNew.startActivity(getContext(), "" + data.getUserId(), 3);
        }
    }

    /**
     * Pull-to-refresh and load-more gestures are forwarded to the view model, and its results come
     * back through the observers set up in bindEvent.
     */
    @Override
    protected void onRefreshData() {
        if (getPresenter() != null) {
            getPresenter().refresh();
        }
    }

    @Override
    protected void onLoadMoreData() {
        if (getPresenter() != null) {
            getPresenter().loadMore();
        }
    }

    public abstract LoadMoreVM<MaterialData> getPresenter();

    /**
     * Unlike onAdapterItemClick, this uses getActivity, so no cast of mContext is involved.
     */
    protected void toDetail(String id) {
        NavigateToDetailUtil.navigateToMaterialDetail(getActivity(), id);
    }

    /**
     * Subclasses override this to change the text shown when a refresh returns no items or fails
     * with error code Integer.MIN_VALUE.
     */
    protected String getEmptyMsg() {
        return getString(R.string.info_place_holder_no_data);
    }
}

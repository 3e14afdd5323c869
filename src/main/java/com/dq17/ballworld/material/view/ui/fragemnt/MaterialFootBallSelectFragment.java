/*
 * Shows the matches of one sport in a list with sticky date headers and a filter overlay, lets the
 * user tick at most two of them, and passes the picks to the publish screen. initVM reads the
 * arguments and gives the sport type to the view model. initView builds the list, headers and
 * overlay, and it reads params, so initVM must run first. bindEvent wires the refresh, load-more
 * and filter LiveData and all click handlers. initData asks for filter groups, then refreshNewData
 * sends the overlay's current choices to the view model and reloads. selectedMatchs is shared by
 * the tick handler, the reload (which clears it), toPublish, and a per-activity count broadcast on
 * LiveEventBus.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.MaterialFilterGroup;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatch;
import com.dq17.ballworld.material.model.entity.MaterialPublishParams;
import com.dq17.ballworld.material.model.entity.MaterialPublishSuccessEvent;
import com.dq17.ballworld.material.model.entity.SelectorFilter;
import com.dq17.ballworld.material.model.vm.MaterialFootballSelectVM;
import com.dq17.ballworld.material.view.ui.activity.MaterialMatchSelectActivity;
import com.dq17.ballworld.material.view.ui.activity.MaterialPublishActivityNew;
import com.dq17.ballworld.material.view.ui.adapter.MaterialMatchSelectAdapter;
import com.dq17.ballworld.material.view.widget.BaseFilterView;
import com.dq17.ballworld.material.view.widget.MaterialAllView;
import com.dq17.ballworld.material.view.widget.MaterialBasketballView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.material.entity.MaterialMatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialFootBallSelectFragment extends MaterialBaseSelectFragment {

    /**
     * View model that loads match pages and filter groups; it gets the sport type in initVM and
     * the current filter in refreshNewData.
     */
    private MaterialFootballSelectVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView listView;
    private MaterialMatchSelectAdapter adapter;
    private PlaceholderView placeholderView;
    private MaterialAllView filterView;
    private ViewGroup layoutParent;
    private Button btPublish;
    private ViewGroup layoutPublish;
    //所选赛事
    private final List<MaterialMatch> selectedMatchs = new ArrayList<>();
    /**
     * Never null after initVM, which puts a default in place when the arguments are missing;
     * initView declares a local layout-params variable with the same name.
     */
    private MaterialParams params;
    private PowerfulStickyDecoration decoration;

    /**
     * Stores params under the "params" key that initVM reads back.
     */
    public static MaterialFootBallSelectFragment newInstance(MaterialParams params) {
        MaterialFootBallSelectFragment fragment = new MaterialFootBallSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_football_select_layout;
    }

    @Override
    public void initVM() {
        // If the bundle is missing or holds another type, a default MaterialParams is used, so
        // later params.getSportType() calls always have an object to call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable o = bundle.getSerializable("params");
            if (o instanceof MaterialParams) {
                params = (MaterialParams) o;
            }
        }
        if (params == null) {
            params = new MaterialParams();
        }
        mPresenter = getViewModel(MaterialFootballSelectVM.class);
        mPresenter.setSportType(params.getSportType());
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        listView = findViewById(R.id.recycler_view);
        layoutParent = findViewById(R.id.layout_container);
        btPublish = findViewById(R.id.btPublish);
        layoutPublish = findViewById(R.id.layout_publish);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        decoration = createItemDecoration();
        listView.addItemDecoration(decoration);
        adapter = new MaterialMatchSelectAdapter();
        listView.setAdapter(adapter);
        adapter.setEnableSelect(false);
        placeholderView = findViewById(R.id.placeholderView);
        // Sport type "2" gets the basketball filter overlay; every other value gets the general
        // one.
        if (params.getSportType().equals("2")) {//篮球
            filterView = new MaterialBasketballView(getActivity());
        } else {
            filterView = new MaterialAllView(getActivity());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The overlay fills the whole container on top of the list and stays hidden until
        // onFilterButtonClick shows it.
        layoutParent.addView(filterView, params);
        filterView.dismiss();
        initRefreshView();
        enableRefresh(true);
        // Load-more stays off until a refresh returns a non-empty page.
        enableLoadMore(false);
        setFooterNoMoreDataMsg("已经到底了");
        showPageLoading();
        // Selection was switched off on the adapter just above; this may turn it back on,
        // depending on the host activity.
        setAdapterEnableSelect();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && params != null) {
            LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class)
                    .post(new Point(params.getIndex(), selectedMatchs.size()));
        }
    }

    @Override
    protected void bindEvent() {
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<MaterialMatch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialMatch>> listLiveDataResult) {
                // Spinners are stopped before the null check, so a null result does not leave the
                // refresh indicator running.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                // Clears any "no more data" state left by an earlier load-more that hit the end.
                getSmartRefreshLayout().resetNoMoreData();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // Cached group headers are dropped before the list contents change, so headers
                    // match the new positions.
                    if (decoration != null) {
                        decoration.clearCache();
                    }
                    mPresenter.fixData(listLiveDataResult.getData());
                    List<MaterialMatch> list = listLiveDataResult.getData();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // An empty page shows the empty placeholder and keeps the adapter's old rows.
                    if (!list.isEmpty()) {
                        adapter.setNewData(list);
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    }
                    getSmartRefreshLayout().setEnableLoadMore(!list.isEmpty());
                } else {
                    adapter.setNewData(new ArrayList<MaterialMatch>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // A failure with error code Integer.MIN_VALUE shows "no data"; any other code
                    // shows the network-error placeholder. Both cases first empty the list.
                    if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(AppUtils.getString(R.string.info_place_holder_no_net));
                    }
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialMatch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialMatch>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (decoration != null) {
                        decoration.clearCache();
                    }
                    mPresenter.fixData(listLiveDataResult.getData());
                    // New rows are appended to the adapter's own list, then the whole list is
                    // redrawn.
                    adapter.getData().addAll(listLiveDataResult.getData());
                    adapter.notifyDataSetChanged();
                } else if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A failed lookup leaves match null, so the click is ignored.
                MaterialMatch match = null;
                try {
                    match = (MaterialMatch) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (match != null) {
                    NavigateToDetailUtil.navigateToLiveDetailToTab(getActivity(), match.getMatchId(), match.getSportType());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialMatch match = null;
                try {
                    match = (MaterialMatch) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the tick icon toggles selection. With two already picked, tapping an
                // unpicked third returns without change, while tapping a picked one still unticks
                // it. For example, picks {A, B}: tapping C does nothing, and tapping A leaves {B}
                // with count 1.
                if (view.getId() == R.id.iv_selected && match != null) {
                    if (!match.isSelected()) {//未选中状态，已选数量达到2时不再选中
                        if (selectedMatchs.size() >= 2) {
                            return;
                        }
                    }
                    match.setSelected(!match.isSelected());
                    if (match.isSelected()) {
                        // The contains check keeps a match from being added twice.
                        if (!selectedMatchs.contains(match)) {
                            selectedMatchs.add(match);
                        }
                    } else {
                        selectedMatchs.remove(match);
                    }
                    adapter.notifyDataSetChanged();
                    // Updates the publish button and broadcasts the new count.
                    onSelectCountChange(selectedMatchs.size());
                }
            }
        });
        filterView.setListener(new BaseFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean confirm) {
                filterView.dismiss();
            }
        });
        // Retry from the error placeholder reloads both filters and matches, then asks the host
        // activity to refresh its status, the same as a pull-to-refresh.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                initData();
                if (getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
                    ((MaterialMatchSelectActivity) getActivity()).refreshStatus();
                }
            }
        });
        mPresenter.filterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialFilterGroup> filterGroupLiveDataResult) {
                // Failed filter results are ignored, so the overlay keeps whatever groups it had.
                if (filterGroupLiveDataResult.isSuccessed()) {
                    MaterialFilterGroup group = filterGroupLiveDataResult.getData();
                    if (filterView != null) {
                        filterView.setSubFilter(group);
                    }
                }
            }
        });
        // Confirming the overlay reloads with the new choices, which also clears the picks.
        // Cancelling just hides it.
        filterView.setListener(new BaseFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean confirm) {
                if (confirm) {
                    showPageLoading();
                    refreshNewData();
                }
                filterView.dismiss();
            }
        });
        //收到发布成功消息刷新数据
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent materialPublishSuccessEvent) {
                        // A successful publish reloads the list, which clears the current picks
                        // and resets the button.
                        MaterialFootBallSelectFragment.this.refreshNewData();
                    }
                });
        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPublish();
            }
        });
    }

    /**
     * Does nothing when no match is picked. Otherwise it turns each non-null pick into a
     * MaterialPublishMatch, with ids made into strings by concatenation, and calls setMatch once
     * for each, in selection order, before opening the publish screen marked as coming from match
     * selection.
     */
    private void toPublish() {
        List<MaterialMatch> matchs = selectedMatchs;
        if (matchs != null && !matchs.isEmpty()) {
            MaterialPublishParams params = new MaterialPublishParams();
            for (MaterialMatch match : selectedMatchs) {
                if (match != null) {
                    MaterialPublishMatch match1 = new MaterialPublishMatch();
                    match1.setMatchId("" + match.getMatchId());
                    match1.setSportId("" + match.getSportType());
                    match1.setHostTeamRank(match.getHostTeamRank());
                    match1.setGuestTeamRank(match.getGuestTeamRank());
                    params.setMatch(match1);
                }
            }
            MaterialPublishActivityNew.start(this, params.setFromMatchSelect(true));
        }
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads filters and matches and asks the host activity to refresh its
        // status.
        super.onRefreshData();
        initData();
        if (getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
            ((MaterialMatchSelectActivity) getActivity()).refreshStatus();
        }
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        mPresenter.loadMore();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Filter groups are requested before the match reload. The reload reads the overlay's
        // current choices, which may not yet reflect those groups.
        mPresenter.getMatchFilter(params.getSportType());
        refreshNewData();
    }

    private void refreshNewData() {
        // The filter combines the overlay's multi-choice selections with its single current choice
        // as the play type.
        SelectorFilter filter = new SelectorFilter();
        filter.setFilters(filterView.getCurrentSelects());
        filter.setPlayType(filterView.getCurrentSelect());
        mPresenter.setFilter(filter);
        mPresenter.refresh();
        // Every reload drops the picks and broadcasts a count of 0, which disables the publish
        // button.
        selectedMatchs.clear();
        onSelectCountChange(selectedMatchs.size());
        if (filterView.isShowing()) {
            filterView.dismiss();
        }
    }

    /**
     * 新建ItemDecoration
     */
    private PowerfulStickyDecoration createItemDecoration() {
        // Each row's group name is its date hint, and a failed lookup gives an empty name. The
        // header view is inflated again on every call, with a height of 44dp and its cache turned
        // off.
        return PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        String hint = "";
                        try {
                            hint = adapter.getData().get(position).getDateHint();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return hint;
                    }

                    @Override
                    public View getGroupView(int position) {
                        View view = getLayoutInflater().inflate(R.layout.item_material_new_match_group2, listView, false);
                        try {
                            String hint = adapter.getData().get(position).getDateHint();
                            TextView tvDate = view.findViewById(R.id.tv_date_num);
                            tvDate.setText(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                }).setGroupHeight((int) getResources().getDimension(R.dimen.dp_44)).setCacheEnable(false)
                .build();
    }

    /**
     * A count above zero enables the button and shows the count. For example, 2 gives "发布有料 2场",
     * and 0 disables it. The enabled state also decides whether onFilterButtonClick may open the
     * overlay. The count is broadcast only once the button exists.
     */
    private void onSelectCountChange(int count) {
        if (btPublish != null) {
            if (count > 0) {
                btPublish.setEnabled(true);
                btPublish.setText("发布有料 " + count + "场");
            } else {
                btPublish.setEnabled(false);
                btPublish.setText("发布有料 ");
            }
            if (getActivity() != null && params != null) {
                LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class).post(new Point(params.getIndex(), count));
            }
        }
    }

    @Override
    public void setAdapterEnableSelect() {
        try {
            // Selection mode is taken from the host activity and only applies when the host is a
            // MaterialMatchSelectActivity. Any exception, including a failed layout-params cast,
            // is swallowed.
            if (adapter != null && getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
                boolean enable = ((MaterialMatchSelectActivity) getActivity()).enableSelect();
                adapter.setEnableSelect(enable);
                if (enable) {
                    // With selection on, the publish bar is shown and the list gets an 85dp bottom
                    // margin, so its last rows end above the bar.
                    layoutPublish.setVisibility(View.VISIBLE);
                    final ViewGroup.LayoutParams lp = smartRefreshLayout.getLayoutParams();
                    if (lp != null) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                        params.bottomMargin = (int) AppUtils.getDimension(R.dimen.dp_85);
                        smartRefreshLayout.setLayoutParams(params);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFilterButtonClick() {
        try {
            //如果没有赛事过滤数据,那么请求一下
            if (filterView != null && !filterView.hasSubFilter()) {
                if (mPresenter != null && params != null) {
                    mPresenter.getMatchFilter(params.getSportType());
                }
            }
            //已经选择的数量为0，那么筛选器才能显示，否则不显示
            if (btPublish != null && (!btPublish.isEnabled())) {
                if (filterView != null) {
                    filterView.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

/*
 * Shows a ranked list of experts in a pull-to-refresh RecyclerView. The rank type comes from the
 * tab index in the fragment arguments, and the date range comes from the tab bar's right-side
 * clicks. loadData sets the view model's params, clears the list, then calls refresh and fetches
 * the rank rule. LiveData observers then replace or append adapter rows and close the refresh
 * layout's spinners. Follow taps call attentionAction and then broadcast a FollowState event,
 * which this fragment also observes to sync every row carrying that user id. tabIndex is read in
 * getIntentData and used by initView, so the base class's call order decides which item type the
 * adapter gets.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.MaterialRankRule;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.dq17.ballworld.material.model.vm.ExpertCelebrityVM;
import com.dq17.ballworld.material.view.ui.adapter.ExpertCelebrityAdapter;
import com.dq17.ballworld.material.view.widget.MaterialTabLayout;
import com.dq17.ballworld.material.view.widget.RankingRuleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行家明星列表
 */
public class ExpertCelebrityFragment extends BaseRefreshFragment {
    /**
     * View references bound in initView; placeholder stays null until then, so getPlaceholderView
     * returns null before that point.
     */
    private MaterialTabLayout mtlTab;
    private SmartRefreshLayout smRefresh;
    private PlaceholderView placeholder;
    private RecyclerView rvMaterialList;

    /**
     * WIN：熟手（胜率） RESPONSE:超人（响应） STREAK:新秀（胜负） ,
     */
    private String rankType = "RESPONSE";
    /**
     * Switched by the tab bar: only click index 66 selects TEN, any other index selects WEEK.
     */
    private String dateRange = "WEEK";//WEEK-七日    TEN-10日
    /**
     * Default 1 maps to WIN in getIntentData; the initial RESPONSE in rankType only holds until
     * getIntentData runs.
     */
    private int tabIndex = 1;

    /**
     * Last rule that arrived with non-null data; a later response with null data keeps the old
     * one. It may still be null when the rule dialog opens.
     */
    private MaterialRankRule rankRule;
    private ExpertCelebrityVM mPresenter;
    /**
     * Created at field init so it exists before initView sets its item type and before bindEvent
     * attaches listeners.
     */
    private ExpertCelebrityAdapter adapter = new ExpertCelebrityAdapter(new ArrayList<>());

    /**
     * Stores tabIndex under the "tabIndex" key that getIntentData reads back.
     */
    public static ExpertCelebrityFragment newInstance(int tabIndex) {
        ExpertCelebrityFragment fragment = new ExpertCelebrityFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.expert_celebrity_list_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        mtlTab = findView(R.id.mtl_Tab);
        // Must be bound before initRefreshView, which skips all setup when getSmartRefreshLayout
        // returns null.
        smRefresh = findView(R.id.smartRefreshLayout);
        enableRefresh(true);
        // initRefreshView then calls enableLoadMore(false), so load-more ends up off until a
        // non-empty refresh result turns it on.
        enableLoadMore(true);
        initRefreshView();
        rvMaterialList = findView(R.id.recyclerView);
        // Uses whatever tabIndex holds now: the argument value if getIntentData already ran,
        // otherwise the default 1.
        adapter.setItemType(tabIndex);
        rvMaterialList.setAdapter(adapter);
        placeholder = findView(R.id.placeholder);
        placeholder.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex", 1);
        }
        // Maps 1 to WIN and 3 to STREAK; any other index, for example 2 or 0, falls back to
        // RESPONSE.
        switch (tabIndex) {
            case 1://熟手
                rankType = "WIN";
                break;
            case 3://新秀
                rankType = "STREAK";
                break;
            default: //超人
                rankType = "RESPONSE";
                break;
        }
    }

    @Override
    protected void bindEvent() {
        mtlTab.addRightClickListener(new MaterialTabLayout.onMaterialClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                switch (index) {
                    case 66:
                        dateRange = "TEN";
                        break;
                    default:
                        dateRange = "WEEK";
                        break;
                }
                // Each date switch reloads the whole list and the rank rule with the new range.
                loadData();
            }
        });
        mtlTab.addDialogShowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RankingRuleDialog(mContext).show(rankRule);
            }
        });

        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                // Both refresh and load-more spinners are closed, whichever gesture started the
                // request.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    // "Has more" only means this page was non-empty; for example, a refresh
                    // returning 0 rows disables load-more and shows the empty placeholder.
                    boolean isHasMore = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(isHasMore);
                    if (!isHasMore) {
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    }
                } else {
                    // A failed refresh empties the list and blocks load-more until the next
                    // pull-to-refresh turns it back on.
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // Appends to the current rows; if the adapter has no list yet, the page
                    // becomes the whole list.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                    // no further pages
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // One timestamp shared by every row, so a follow tap on any row within 1000 ms of the
            // previous one is ignored.
            private long lastTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Exceptions here, such as a bad position or cast, are printed and swallowed
                    // so a tap never crashes the list.
                    ProphecyListBean.RankingBean expertCelebrityBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (expertCelebrityBean == null) {
                        return;
                    }
                    int viewId = view.getId();
                    if (viewId == R.id.iv_expert_icon) {
                        NavigateToDetailUtil.navigateToUserSpace(getActivity(), expertCelebrityBean.userId + "", 3);
                    } else if (viewId == R.id.flow_expert_attention) {
                        boolean isLogin = LoginManager.isLogin();
                        if (isLogin) {
                            long currentTime = System.currentTimeMillis();
                            // Example: a second tap 700 ms later returns; one 1200 ms later
                            // proceeds. lastTime only updates for logged-in taps.
                            if (currentTime - lastTime < 1000) {
                                return;
                            }
                            lastTime = currentTime;
                            onAttentionClick(expertCelebrityBean, position);
                        } else {
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean expertCelebrityBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (expertCelebrityBean == null) {
                    return;
                }
                NavigateToDetailUtil.navigateToUserSpace(getActivity(), expertCelebrityBean.userId + "", 3);
            }
        });
        // For every row whose user id matches the event, copies the follow flag and redraws once
        // if any row changed. Rows already updated in onAttentionClick match the event, so only
        // other rows with the same user id change.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                if (state == null || TextUtils.isEmpty(state.getUserId()) || adapter == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> data = adapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                boolean isRefresh = false;
                for (ProphecyListBean.RankingBean bean : data) {
                    if (bean != null) {
                        if (state.getUserId().equals(bean.getUserId())) {
                            if (bean.isAttention != state.isFollow()) {
                                bean.setAttention(state.isFollow());
                                isRefresh = true;
                            }
                        }
                    }
                }
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        mPresenter.rankRuleData.observe(this, new Observer<LiveDataResult<MaterialRankRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialRankRule> result) {
                if (result != null && result.isSuccessed()) {
                    MaterialRankRule data = result.getData();
                    if (data != null) {
                        rankRule = data;
                    }
                    // The rule icon stays shown once any rule has loaded, even if a later response
                    // has no data.
                    mtlTab.showRuleIcon(rankRule != null);
                }
            }
        });
    }

    private void onAttentionClick(ProphecyListBean.RankingBean mDataBean, final int position) {
        // Falls back to 0 when userId is empty or not an integer; the request is then sent with 0.
        int uid = 0;
        if (!TextUtils.isEmpty(mDataBean.userId)) {
            try {
                uid = Integer.parseInt(mDataBean.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Compares string forms: userId "123" against a logged-in uid 123 shows the toast and
        // sends no request.
        if (isSelf(uid + "")) {
            ToastUtils.showToast(AppUtils.getString(R.string.info_not_attention_yourself));
            return;
        }
        mPresenter.attentionAction(uid, mDataBean.isAttention, new ApiCallback<AttentionResult>() {

            @Override
            public void onSuccess(AttentionResult result) {
                if (result != null) {
                    List<ProphecyListBean.RankingBean> data = adapter.getData();
                    // position was captured at tap time and the list may have been refreshed
                    // since, so an out-of-range index is dropped.
                    if (data.isEmpty() || position >= data.size()) {
                        return;
                    }
                    ProphecyListBean.RankingBean itemBean = data.get(position);
                    itemBean.isAttention = result.isIsAttention();
                    adapter.notifyItemChanged(position);
                    if (result.isIsAttention()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.info_had_attention_success));
                    } else {
                        ToastUtils.showToast(AppUtils.getString(R.string.info_had_cancel_attention));
                    }
                    // Broadcast so other screens, and the FollowState observer in bindEvent, pick
                    // up the new state.
                    FollowState.postFollowChangeEvent(itemBean.isAttention, mDataBean.userId + "");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // The server message wins; the generic no-network text is used only when it is
                // empty.
                String ret = AppUtils.getString(R.string.info_place_holder_no_net);
                if (!TextUtils.isEmpty(error)) {
                    ret = error;
                }
                ToastUtils.showToast(ret);
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        showPageLoading();
        // Params must be set before refresh so the request uses the current rankType and
        // dateRange.
        mPresenter.setParams(rankType, dateRange);
        // The list is cleared and the adapter notified; the refresh result's notify redraws it
        // with the new rows.
        clearAdapterData();
        mPresenter.refresh();
        // The rule is fetched again on every loadData, including each date-range switch.
        mPresenter.getRankRule("2");
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {
        clearAdapterData();
        mPresenter.refresh();
        //每次下拉刷新，上拉加载更多生效
        smRefresh.setEnableLoadMore(true);
    }

    @Override
    protected void initRefreshView() {

        if (getSmartRefreshLayout() != null) {

            getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
            getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());
            // Load-more starts disabled; the refresh observer enables it only when the first page
            // has rows.
            enableLoadMore(false);
            enableAutoLoadMore(true);

            getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });

            getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });

        }
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smRefresh;
    }

    @Override
    protected void onLoadMoreData() {
        // Relies on the paging state the view model kept from the last refresh.
        mPresenter.loadMore();
    }

    private void clearAdapterData() {
        // Skips the notify when the list is already empty or absent.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isSelf(String otherUid) {
        // An empty id is never treated as the current user.
        if (TextUtils.isEmpty(otherUid)) {
            return false;
        }
        UserInfo info = LoginManager.getUserInfo();
        String uid = "";
        if (info != null && info.getUid() != null) {
            // Without user info uid stays "", which never equals a non-empty otherUid, so
            // logged-out checks return false.
            uid = info.getUid() + "";
        }
        return otherUid.equals(uid);
    }
}

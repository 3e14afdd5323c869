/*
 * Shows a user's audit list in a pull-to-refresh list driven by InfoAuditVM, which receives the
 * userId argument in initVM. Refresh and load-more results are each reset to not gray and passed
 * through setDataClassification before the adapter replaces or appends them. Load-more starts
 * disabled, and after a refresh it is switched on or off by whether rows exist. Inline video goes
 * through an AutoPlayPresenter created in initData; it is released whenever the fragment pauses or
 * becomes hidden, and destroyed with the fragment.
 */
package com.dq17.ballworld.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoAuditAdapter;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoAuditVM;
import com.dq17.ballworld.information.widget.GoodView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class InfoAuditFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private CompositeDisposable compositeDisposable;
    private InfoAuditAdapter quickAdapter;
    private List<InfoNews> dataList = new ArrayList<>();
    //赞
    private GoodView goodView;
    /**
     * Null until initData runs, so the click listener and the visibility handlers check it before
     * use.
     */
    private AutoPlayPresenter playPresenter;
    private InfoAuditVM infoAuditVM;

    public InfoAuditFragment() {
    }

    public static InfoAuditFragment newInstance(String userId) {
        InfoAuditFragment fragment = new InfoAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoAuditVM = getViewModel(InfoAuditVM.class);
        // Without arguments, the VM gets no user id at all.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String userId = arguments.getString("userId");
            infoAuditVM.setUserid(userId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_audit;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        initRefreshView();
        // The adapter starts on dataList, and refresh results replace its list through setNewData.
        quickAdapter = new InfoAuditAdapter(getActivity(), dataList,"");
        recyclerView.setAdapter(quickAdapter);

        // Load-more stays off until a refresh result calls enableLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    @Override
    protected void bindEvent() {
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // A row's play button starts playback at that adapter position; clicks that come before
        // initData has made the presenter are ignored.
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            }
        });
    }

    private void initDataObserver() {
        infoAuditVM.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> news = result.getData();
                if (news != null && news.size() > 0) {
                    int size = news.size();
                    // Every item is set to not gray before classification, so rows from either
                    // path start ungrayed.
                    for (int i = 0; i < size; i++) {
                        InfoNews info = news.get(i);
                        info.setGray(false);
                    }
                    // The adapter gets the list returned by setDataClassification, not the raw
                    // response.
                    List<InfoNews> viewTypeList = infoAuditVM.setDataClassification(news);
                    quickAdapter.setNewData(viewTypeList);
                }
                // With no rows, load-more is disabled and the empty page is shown.
                boolean hasData = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                enableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE, or any error while online, clears the list and shows the
                // empty page; the error page appears only when offline.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        quickAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        infoAuditVM.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> news = result.getData();
                if (news != null && news.size() > 0) {
                    int size = news.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews info = news.get(i);
                        info.setGray(false);
                    }
                    List<InfoNews> viewTypeList = infoAuditVM.setDataClassification(news);
                    // Appends to the existing list when there is one. On failure,
                    // Integer.MAX_VALUE marks the footer as having no more data.
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(viewTypeList);
                    } else {
                        quickAdapter.getData().addAll(viewTypeList);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * Stops both indicators, because either a refresh or a load-more may have produced this
     * result.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onRefreshData() {
        infoAuditVM.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        infoAuditVM.loadMore();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        infoAuditVM.refresh();
        // The play presenter is attached to the recycler view only after the first refresh is
        // requested, using a new InfoPlayInfo.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading placeholder again before asking for the first page.
                showPageLoading();
                infoAuditVM.refresh();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, so any playing video is released.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible does nothing here; only hiding releases the video view.
        onVisibility(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears subscriptions held in compositeDisposable, which bindEvent creates.
        compositeDisposable.clear();
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    /**
     * Acts only when visibility is false; playback is not restarted when the page shows again.
     */
    private void onVisibility(boolean visibility) {
        if (playPresenter != null && !visibility) {
            playPresenter.releaseVideoView();
        }
    }

}

/*
 * Displays a list of news items for one person, grouped under sticky date headers, with
 * pull-to-refresh, paging, inline video play, praise handling and per-item deletion.
 * InfoZoneCollectPresenter loads the data, and its refreshData and loadMoreData live data feed the
 * adapter through initDataObserver. The data is not loaded when the fragment is created: initData
 * shows the loading page and calls refresh. LiveEventBus messages keyed by news id remove, reload
 * or update rows in the shared adapter list, and each delete path first finds positions through
 * loadCollectPosition. After every refresh result the total count is posted to a bus key built
 * from the parent's hash code.
 */
package com.dq17.ballworld.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.dq17.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.dq17.ballworld.information.widget.GoodView;
import com.dq17.ballworld.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.sticky.StickyRecycleviewUtil;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfoZoneCollectionFragment extends BaseRefreshFragment {
    /**
     * Person id passed to the adapter, read from the "personId" argument in initVM.
     */
    private String personId = "";
    /**
     * Forwarded to the presenter through setIndex before any load starts.
     */
    private boolean isIndex = false;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    /**
     * Created in bindEvent and cleared in onDestroy; it holds every position lookup started by
     * delete and bus events.
     */
    private CompositeDisposable compositeDisposable;
    private InfoZoneCollectPresenter mPresenter;
    private AutoPlayPresenter playPresenter;
    private InfoZoneCollectionAdapter quickAdapter;
    /**
     * Position sent back with each Count event, so the parent can tell which child's total it is
     * receiving.
     */
    private int index;
    /**
     * Suffix of the count event key, so only the parent that created this fragment receives its
     * totals.
     */
    private int parentHashCode;
    /**
     * "+1" praise animation, built in initView and handed to ItemPraiseAdapterHelper in bindEvent.
     */
    private GoodView goodView;


    /**
     * Builds the fragment with its four values stored as arguments, which initVM reads back. The
     * parent argument is stored as parentHashCode.
     */
    public static InfoZoneCollectionFragment newInstance(String personId, boolean isIndex, int index, int parent) {
        InfoZoneCollectionFragment fragment = new InfoZoneCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Arguments may be absent; the fields then keep their defaults, such as an empty personId
        // and isIndex false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        mPresenter = getViewModel(InfoZoneCollectPresenter.class);
        mPresenter.setIndex(isIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_collection;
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

        // Load-more is switched off here and is only switched on later by enableLoadMore, once a
        // refresh returns rows.
        initRefreshView();
        smartRefreshLayout.setEnableLoadMore(false);

        // The adapter starts empty and its list is later replaced or extended by the data
        // observers.
        quickAdapter = new InfoZoneCollectionAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(quickAdapter);

        PowerGroupListener powerGroupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Header text is the date form of the row at that position, so consecutive rows
                // with the same date share one sticky header.
                return quickAdapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                // A fresh title view is inflated on each call, filled with the same date text as
                // getGroupName.
                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                TextView tv = view.findViewById(R.id.tvTitle);
                tv.setText(quickAdapter.getData().get(position).getShowDateForm());
                return view;
            }
        };
        // The header height is 30dp converted to pixels, and the helper also installs the linear
        // layout manager.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30), new LinearLayoutManager(getContext()), powerGroupListener);

        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // Must exist before the listeners below add subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                // playPresenter is created in initData, so clicks that arrive before then are
                // ignored.
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            }
        });
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews listBean) {
                // The loading dialog only shows when the host is a BaseActivity; other hosts get
                // no dialog.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.info_is_deleting));
                }
                mPresenter.collectionDelete(listBean.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUISuccess(String httpResult) {
                        try {
                            // An empty body, a code other than 200 or a parse exception all go to
                            // onUIFailed, with code -1 and an empty message except when the server
                            // code and msg are used.
                            if (!TextUtils.isEmpty(httpResult)) {
                                JSONObject jsonObject = new JSONObject(httpResult);
                                int responseCode = jsonObject.optInt("code");
                                if (200 == responseCode) {
                                    // The loading dialog is left alone and the row is not removed
                                    // if the activity is finishing.
                                    if (getActivity().isFinishing()) {
                                        return;
                                    }
                                    if (getActivity() instanceof BaseActivity) {
                                        ((BaseActivity) getActivity()).hideDialogLoading();
                                    }
                                    // The row is found by id rather than by adapter position,
                                    // because the list may have changed while the request was
                                    // running. Every emitted position goes to removeData, which
                                    // ignores the -1 markers.
                                    compositeDisposable.add(loadCollectPosition(listBean.getId()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer o) throws Exception {
                                            removeData(o);
                                        }
                                    }));
                                } else {
                                    String responseMsg = jsonObject.optString("msg");
                                    onUIFailed(responseCode, responseMsg);
                                }
                            } else {
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }

                    @Override
                    public void onUIFailed(int errorCode, String errorMsg) {
                        try {
                            if (!getActivity().isFinishing()) {
                                if (getActivity() instanceof BaseActivity) {
                                    ((BaseActivity) getActivity()).hideDialogLoading();
                                    // An empty server message is replaced by the generic
                                    // delete-failed text before it is toasted.
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = AppUtils.getString(R.string.info_delete_fail);
                                    }
                                    showToastMsgShort(errorMsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        ItemPraiseAdapterHelper.initRemoveCollectOrPraise(quickAdapter, new ItemPraisePresenter(), goodView);
        // A removal from elsewhere drops the matching row here without a network call.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, s -> {
            compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer o) throws Exception {
                    removeData(o);
                }
            }));
        });

        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, s -> {
            // Each emitted value, including the -1 markers, calls refresh. So a reload happens
            // even when the id is not in the current list.
            compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer o) throws Exception {
                    if (mPresenter != null) {
                        mPresenter.refresh();
                    }
                }
            }));
        });

        // Despite the key, this finds the first row with the given id, adds one to its comment
        // count and redraws only that row. For example, a count of 4 becomes 5.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this,s -> {
            if (quickAdapter == null || quickAdapter.getData() == null || quickAdapter.getData().size() <= 0) {
                return;
            }
            List<InfoNews> data = quickAdapter.getData();
            String articleId;
            int length = data.size();
            for (int i = 0; i < length; i++) {
                InfoNews news = data.get(i);
                articleId = news.getId();
                int commentCount = news.getCommentCount();
                if (s.equals(articleId)) {
                    news.setCommentCount(++commentCount);
                    quickAdapter.notifyItemChanged(i);
                    return;
                }
            }
        });
        // Marks only the first row with the given id as liked and redraws that row; it does
        // nothing when the list is empty.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> {
            if (quickAdapter == null || quickAdapter.getData() == null || quickAdapter.getData().size() <= 0) {
                return;
            }
            List<InfoNews> data = quickAdapter.getData();
            int length = data.size();
            for (int i = 0; i < length; i++) {
                InfoNews news = data.get(i);
                if (s.equals(news.getId())) {
                    news.setLike(true);
                    quickAdapter.notifyItemChanged(i);
                    return;
                }
            }
        });
    }

    private void initDataObserver() {
        mPresenter.refreshData.observe(this, result -> {
            // Loading indicators are stopped first, so they end even on a null result.
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> list = result.getData();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Every incoming row is reset to not gray before the presenter reshapes
                        // the list.
                        list.get(i).setGray(false);
                    }
                    List<InfoNews> newList = mPresenter.setDataClassification(list);
                    // The presenter's reshaped list replaces the adapter contents. A successful
                    // but empty page leaves the old rows in place.
                    quickAdapter.setNewData(newList);
                }
                // Load-more is enabled only when the adapter has rows; otherwise the empty page is
                // shown.
                boolean enable = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                enableLoadMore(enable);
                if (!enable) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE from the presenter is handled as "no data". Other errors also
                // clear the list when the network is up. Only when offline is the error page with
                // the presenter's message shown.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    boolean isNetConnected = NetWorkUtils.isNetConnected(AppContext.getAppContext());
                    if (isNetConnected) {
                        quickAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
            // Posted after every non-null refresh result, success or failure, with the presenter's
            // total count and this fragment's index.
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(mPresenter.getTotalCount(), index));
        });
        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> list = result.getData();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setGray(false);
                    }
                    List<InfoNews> newList = mPresenter.setDataClassification(list);
                    // With no adapter list, the page becomes the list. Otherwise the reshaped rows
                    // are appended and the whole list is redrawn.
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(newList);
                    } else {
                        quickAdapter.getData().addAll(newList);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE from the presenter marks the end of paging, and the footer
                // switches to its no-more-data state.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Shared by both observers, so it ends both the refresh and the load-more animations whichever
     * one finished.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
        // The auto-play presenter is bound to the recycler view only here, after the first refresh
        // is requested; click and visibility handlers check it for null until then.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    private void initReLoadEvent() {
        // Retry from the error page shows the loading page again and reloads from the first page.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }

    /**
     * Takes a position from loadCollectPosition; -1 or a position beyond the list does nothing.
     */
    private void removeData(int o) {
        List<InfoNews> data = quickAdapter.getData();
        if (data != null && o >= 0 && data.size() > o) {
            InfoNews infoNews = data.get(o);
            int flag = 0;
            // Counts the other non-title rows that share the removed row's showDate. Example: in
            // [title A, item1 A, item2 A], removing item1 gives a count of 1, so title A stays.
            for (int i = 0; i < data.size(); i++) {
                InfoNews infoNews1 = data.get(i);
                if (infoNews1.getShowDate().equals(infoNews.getShowDate()) && !infoNews1.isTitle() && i != o) {
                    flag++;
                }
            }
            if (data.contains(infoNews)) {
                // Removal is by object, so it works on the captured row whatever its current
                // index.
                data.remove(infoNews);
            }
            quickAdapter.notifyDataSetChanged();
            // No other item left on that date: drop the date's title row too
            if (flag == 0) {
                // Example: in [title A, item1 A, title B, item3 B], removing item3 gives a count
                // of 0, so title B at index 2 is removed as well.
                for (int i = 0; i < data.size(); i++) {
                    InfoNews infoNews1 = data.get(i);
                    if (infoNews1.getShowDate().equals(infoNews.getShowDate()) && infoNews1.isTitle()) {
                        quickAdapter.remove(i);
                        quickAdapter.notifyItemChanged(i);
                    }
                }
            }
            // Checked after the title rows are removed, so a list left with nothing shows the
            // empty page.
            if (data.size() == 0) {
                showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            }
        }
    }

    // Emits the adapter positions matching the given news id, followed by -1
    private Observable<Integer> loadCollectPosition(String article) {
        // Runs when subscribed, which is on the main thread because of subscribeOn. It scans the
        // live adapter list, emits one index per id match, then emits -1 twice when the list has
        // rows or once when it is empty. It never completes.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    List<InfoNews> data = quickAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        InfoNews news = data.get(i);
                        if (article.equals(news.getId())) {
                            emitter.onNext(i);
                        }
                    }
                    emitter.onNext(-1);
                }
                emitter.onNext(-1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming invisible, so any playing video is released.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a false hint has an effect: it releases the video view. Becoming visible again does
        // not restart playback.
        onVisibility(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any position lookups still pending, and the player is destroyed after that.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    private void onVisibility(boolean visible) {
        // Releases playback only on becoming invisible and only once the player exists.
        if (null != playPresenter&&!visible) {
            playPresenter.releaseVideoView();
        }
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to the base fragment's lazy-data switch.
        return true;
    }

}

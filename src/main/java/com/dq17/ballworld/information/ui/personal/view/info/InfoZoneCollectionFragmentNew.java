/*
 * Shows one person's collected news items in a list grouped by date, with sticky date headers,
 * pull-to-refresh, paging, deletion and inline video play. initVM reads the arguments and creates
 * the presenter. initView then builds the adapter and the sticky list, bindEvent wires the adapter
 * callbacks, the presenter's LiveData and the LiveEventBus keys, and initData starts the first
 * load and the autoplay helper. Results from both refresh and load-more arrive through the
 * presenter's refreshData and loadMoreData. After every refresh result, a count event tagged with
 * the parent's hash code is posted. Removals reported elsewhere are turned into a list position by
 * loadCollectPosition, and removeData then edits the list.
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
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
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

/**
 * <pre>
 *     desc   : 我的资讯-收藏界面
 * </pre>
 */
public class InfoZoneCollectionFragmentNew extends BaseRefreshFragment {
    /**
     * Holds the date-grouped rows; removeData and the bus handlers change its data list in place
     * and then redraw it.
     */
    private InfoZoneCollectionAdapterNew quickAdapter;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private InfoZoneCollectPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Handed to the adapter in initView, so it must already be read from the arguments by then.
     */
    private String personId = "";
    /**
     * Forwarded to the presenter through setIndex in initVM.
     */
    private boolean isIndex = false;
    /**
     * Carried as the second value of every Count event posted after a refresh.
     */
    private int index;
    /**
     * Created only in initData, so the play-click and visibility callbacks check it for null
     * first.
     */
    private AutoPlayPresenter playPresenter;
    //父页面hash值，用于区分收藏数统计事件
    private int parentHashCode;
    /**
     * Created in bindEvent before any lookup subscription is added to it, and cleared in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * A "+1" animation with the praise icon, set up in initView and handed to
     * ItemPraiseAdapterHelper.
     */
    private GoodView goodView;

    /**
     * The four bundle keys written here must match the ones initVM reads; parentHashCode later
     * becomes part of the count event key.
     */
    public static InfoZoneCollectionFragmentNew newInstance(String personId, boolean mIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragmentNew sportFrag = new InfoZoneCollectionFragmentNew();
        Bundle args = new Bundle();
        args.putString("personId", personId);
        args.putBoolean("isIndex", mIndex);
        args.putInt("index", index);
        args.putInt("parentHashCode", parentHashCode);
        sportFrag.setArguments(args);
        return sportFrag;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle arguments = getArguments();
        if (arguments != null) {
            personId = arguments.getString("personId");
            // If the arguments exist but a key is absent, isIndex keeps false, personId becomes
            // null and the ints become 0.
            isIndex = arguments.getBoolean("isIndex", isIndex);
            index = arguments.getInt("index");
            parentHashCode = arguments.getInt("parentHashCode");
        }
        // The presenter must exist before initView and bindEvent run, because both use it.
        mPresenter = getViewModel(InfoZoneCollectPresenter.class);
        mPresenter.setIndex(isIndex);
    }

    @Override
    protected void processClick(View v) {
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
        initRefreshView();
        // Load more stays off until a refresh returns rows; the refreshData observer switches it
        // on when the adapter holds data.
        smartRefreshLayout.setEnableLoadMore(false);
        // The adapter starts empty and owns the list that every later step reads through getData.
        quickAdapter = new InfoZoneCollectionAdapterNew(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(quickAdapter);

        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Consecutive rows with the same showDateForm share one sticky header; the name is
                // read per position, so that position must exist in the adapter data.
                return quickAdapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                // The header view repeats the date text of the row at that position.
                View view = getLayoutInflater().inflate(R.layout.item_info_title_2, null, false);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(quickAdapter.getData().get(position).getShowDateForm());
                return view;
            }
        };
        // The header height is 30dp converted to pixels, and the layout manager for the list is
        // supplied through this call.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30f), new LinearLayoutManager(getContext()), groupListener);

        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // Must run before initDataObserver and the bus handlers, which add subscriptions to this
        // container.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                if (playPresenter != null) {
                    // The position comes from the adapter, so it is the adapter index of the
                    // tapped row.
                    playPresenter.startPlay(position);
                }
            }
        });

        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews listBean) {
                // A loading dialog appears only when the host is a BaseActivity.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.info_is_deleting));
                }
                mPresenter.collectionDelete(listBean.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUISuccess(String data) {
                        try {
                            // The reply is raw JSON text. Only code 200 counts as deleted; other
                            // codes pass the server msg to onUIFailed, and an empty reply or a
                            // parse error reports -1 with no message.
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject object = new JSONObject(data);
                                int code = object.optInt("code");
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // On success the row is found again by id rather than by a
                                        // stored index. Subscribing on the main thread makes the
                                        // lookup read adapter data on the UI thread, and
                                        // removeData ignores the -1 values.
                                        compositeDisposable.add(loadCollectPosition(listBean.getId()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer position) throws Exception {
                                                removeData(position);
                                            }
                                        }));
                                    }
                                } else {
                                    onUIFailed(code, object.optString("msg"));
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
                    public void onUIFailed(int errorCode, String msg) {
                        try {
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty message falls back to the generic delete-failed text,
                                // so a parse error still shows a toast.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = AppUtils.getString(R.string.info_delete_fail);
                                }
                                showToastMsgShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Praise and collect-removal actions on rows are handled by the helper, using a new
        // ItemPraisePresenter and the shared goodView.
        ItemPraiseAdapterHelper.initRemoveCollectOrPraise(quickAdapter, new ItemPraisePresenter(), goodView);
        // The payload is a news id; the matching row is removed the same way as after a local
        // delete.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, s -> {
            compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer position) throws Exception {
                    removeData(position);
                }
            }));

        });
        // A new collection reloads the whole list instead of patching it. The emitted value is
        // unused, and refresh runs once for each value the lookup emits, including the trailing
        // -1.
        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, s -> {
            compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer position) throws Exception {
                    if (mPresenter != null) {
                        mPresenter.refresh();
                    }
                }
            }));
        });
        // The payload is a news id. The first row with that id gets its comment count raised by
        // one (4 becomes 5), and only that row is redrawn.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoNews> list = quickAdapter.getData();
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    InfoNews n = list.get(i);
                    String id = n.getId();
                    int commentCount = n.getCommentCount();
                    if (s.equals(id)) {
                        n.setCommentCount(++commentCount);
                        quickAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
        // Marks the first row whose id matches as liked and redraws it; nothing changes when no id
        // matches.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoNews> list = quickAdapter.getData();
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    InfoNews n = list.get(i);
                    if (s.equals(n.getId())) {
                        n.setLike(true);
                        quickAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    private void initDataObserver() {
        // Every refresh result first ends the loading state, even a null result.
        mPresenter.refreshData.observe(this, liveDataResult -> {
            onDataLoadComplete();
            if (liveDataResult == null) {
                return;
            }
            if (liveDataResult.isSuccessed()) {
                List<InfoNews> list = liveDataResult.getData();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews informationNews = list.get(i);
                        // Every returned row is reset to not gray before grouping.
                        informationNews.setGray(false);
                    }
                    // The classified list replaces the adapter data; removeData relies on this
                    // grouped form through getShowDate and isTitle.
                    list = mPresenter.setDataClassification(list);
                    quickAdapter.setNewData(list);
                }
                // This is decided from the adapter, not the reply. An empty successful reply keeps
                // the earlier rows, and load more stays enabled if any rows exist.
                boolean hasData = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                enableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE, or any failure while the network is connected, clears the
                // list and shows the empty page. Only a failure with no connection shows the error
                // page with its message, whose retry is wired in initReLoadEvent.
                if (liveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    showPageError(liveDataResult.getErrorMsg());
                }
            }
            //个人中心收藏数据统计通知
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(mPresenter.getTotalCount(), index));
        });
        // Load-more pages are appended rather than replacing the list, and each page is classified
        // on its own before it is added.
        mPresenter.loadMoreData.observe(this, liveDataResult -> {
            onDataLoadComplete();
            if (liveDataResult == null) {
                return;
            }
            if (liveDataResult.isSuccessed()) {
                List<InfoNews> list = liveDataResult.getData();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews informationNews = list.get(i);
                        informationNews.setGray(false);
                    }
                    list = mPresenter.setDataClassification(list);
                    // replaceData is used only when the adapter has no list; otherwise the page is
                    // appended and the whole list is redrawn.
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(list);
                    } else {
                        quickAdapter.getData().addAll(list);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE marks the end of paging and stops further load-more. For other
                // errors, onDataLoadComplete has already ended the spinner.
                if (liveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Shared by both observers, so the page loader and both the refresh and load-more indicators
     * stop whatever the outcome.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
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
    protected void initData() {
        // Shows the loading page and then asks for the first page. The autoplay helper is attached
        // to recyclerView, which initView has already found.
        showPageLoading();
        mPresenter.refresh();
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error page repeats the first load, including the loading page.
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }

    /**
     * Removes one row and, when it was the last item of its date, also removes that date's title
     * row.
     */
    private void removeData(int position) {
        List<InfoNews> data = quickAdapter.getData();
        // The -1 values from loadCollectPosition and any stale position stop here.
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        InfoNews del = data.get(position);
        //若删除前同日期的有多条数据，则只删除掉position对应的数据
        int count = 0;
        // Counts other non-title rows with the same date. For [title A, item A1, title B, item
        // B1], deleting A1 at 1 gives a count of 0, so title A is also removed, leaving [title B,
        // item B1].
        for (int i = 0; i < data.size(); i++) {
            InfoNews infoNews = data.get(i);
            if (infoNews.getShowDate().equals(del.getShowDate()) && !infoNews.isTitle() && i != position) {
                count++;
            }
        }
        if (data.contains(del)) {
            data.remove(del);
        }
        quickAdapter.notifyDataSetChanged();
        //处理是否展示title数据
        if (count == 0) {
            // The title row is looked up only after the item is gone, and it is removed through
            // the adapter so the adapter updates its own state.
            for (int i = 0; i < data.size(); i++) {
                InfoNews infoNews = data.get(i);
                if (infoNews.getShowDate().equals(del.getShowDate()) && infoNews.isTitle()) {
                    //删除title条目
                    quickAdapter.remove(i);
                    quickAdapter.notifyItemChanged(i);
                }
            }
        }
        // When the last row is gone, the empty page replaces the list.
        if (data.size() == 0) {
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
        }
    }

    /**
     * 操作完成，获取收藏位置
     */
    private Observable<Integer> loadCollectPosition(String position) {
        // The parameter holds a news id, matched against getId. The lookup emits the index of each
        // matching row and then -1; with a non-empty list, -1 is emitted twice. For rows [x, y]
        // and id y it emits 1, -1, -1, and it never completes, so subscribers react to every
        // value.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    List<InfoNews> list = quickAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        InfoNews n = list.get(i);
                        String id = n.getId();
                        if (position.equals(id)) {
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
        // Leaving the page releases the inline video.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes hidden, the video is also released; becoming visible does nothing
        // here.
        onVisibility(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes pending lookups, so none of them touches the adapter after
        // destruction.
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    private void onVisibility(boolean visibility) {
        // Only the hidden case acts; playback is never resumed from here.
        if (playPresenter != null && !visibility) {
            playPresenter.releaseVideoView();
        }
    }
}

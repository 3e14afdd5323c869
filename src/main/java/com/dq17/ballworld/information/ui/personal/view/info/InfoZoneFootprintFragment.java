/*
 * Shows a user's browsing footprint as news items grouped under sticky date headers, with per-item
 * delete, praise or collect removal, and inline video playback. InfoZoneFootprintPresenter
 * supplies refreshData and loadMoreData. Each page has its gray flag cleared and is passed through
 * setDataClassification before reaching the adapter. Each refresh posts a Count to the container
 * keyed by parentHashCode. An AutoPlayPresenter created in initData plays videos on click; it is
 * released when the fragment pauses or becomes invisible, and destroyed with the fragment.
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
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneFootprintAdapter;
import com.dq17.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoZoneFootprintPresenter;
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

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfoZoneFootprintFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Declared as InfoZoneCollectionAdapter so that adapter's listener interfaces and the praise
     * helper apply; the instance is an InfoZoneFootprintAdapter.
     */
    private InfoZoneCollectionAdapter quickAdapter;
    private InfoZoneFootprintPresenter mPresenter;
    private PlaceholderView placeholder;
    /**
     * Starts as an empty string but becomes null if the arguments lack "personId", because
     * Bundle.getString returns null for a missing key.
     */
    private String personId = "";
    /**
     * Created in bindEvent and cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    private GoodView goodView;
    /**
     * Stays null until initData, so the play listener and the lifecycle hooks all null-check it.
     */
    private AutoPlayPresenter playPresenter;
    /**
     * Sent as the index of each Count event.
     */
    private int index; // 当前fragment 顺序index
    /**
     * Appended to the event key so only the owning container receives the counts.
     */
    private int parentHashCode; // 父容器hashcode

    public static InfoZoneFootprintFragment newInstance(String mPersonId, int position,int parentHashcode) {
        InfoZoneFootprintFragment fragment = new InfoZoneFootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", mPersonId);
        bundle.putInt("index", position);
        bundle.putInt("parentHashCode", parentHashcode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_footprint;
    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));

        placeholder = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        // personId is read in initVM, so initVM must run before this line or the adapter gets the
        // default empty string.
        quickAdapter = new InfoZoneFootprintAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(quickAdapter);
        initRefreshView();
        // Load-more stays off until a non-empty refresh enables it.
        smartRefreshLayout.setEnableLoadMore(false);

        // Supplies the sticky header for each position: the group name is the item's formatted
        // date, and each call inflates a fresh title view showing that date.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return quickAdapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                ((TextView) view.findViewById(R.id.tvTitle)).
                        setText(quickAdapter.getData().get(position).getShowDateForm());
                return view;
            }
        };
        // Installs the sticky headers at 30dp height together with the layout manager, which is
        // why no separate setLayoutManager call appears.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30),
                new LinearLayoutManager(getContext()), listener);

        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // Forwards a play tap to the auto-play presenter; taps before initData creates it do
        // nothing.
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            }
        });
        // Shows a loading dialog, then asks the presenter to delete the footprint by item id; the
        // callback hides the dialog in both outcomes.
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews listBean) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.info_is_deleting));
                }
                mPresenter.footprintDelete(listBean.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUISuccess(String code) {
                        try {
                            JSONObject jsonObject;
                            // The response body is parsed as JSON: {"code":200} removes the item,
                            // while {"code":500,"msg":"x"} goes to onUIFailed(500, "x").
                            if (!TextUtils.isEmpty(code)) {
                                jsonObject = new JSONObject(code);
                                final int resultCode = jsonObject.optInt("code");
                                if (200 == resultCode) {
                                    if (getActivity().isFinishing()) {
                                        return;
                                    }
                                    if (getActivity() instanceof BaseActivity) {
                                        ((BaseActivity) getActivity()).hideDialogLoading();
                                    }
                                    // Removes the row by object identity from the adapter's list,
                                    // then redraws the whole list.
                                    quickAdapter.getData().remove(listBean);
                                    quickAdapter.notifyDataSetChanged();
                                } else {
                                    onUIFailed(resultCode, jsonObject.optString("msg"));
                                }
                            }else{
                                // An empty body counts as a failure with code -1 and no message;
                                // so does any parse exception.
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }

                    @Override
                    public void onUIFailed(int errorCode, String errMsg) {
                        try {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty error message falls back to the generic delete-failure
                                // string; the toast is shown only when the host is a BaseActivity.
                                String msg = TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.info_delete_fail) : errMsg;
                                showToastMsgShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Wires praise and collect removal on the adapter rows with the shared "+1" animation.
        ItemPraiseAdapterHelper.initRemoveCollectOrPraise(quickAdapter, new ItemPraisePresenter(), goodView);
    }

    private void initDataObserver() {
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> rsBean = result.getData();
                // Only a non-empty page replaces the data; an empty success leaves the old list,
                // and the empty check below decides the placeholder.
                if (rsBean != null && rsBean.size() > 0) {
                    int size = rsBean.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews item = rsBean.get(i);
                        item.setGray(false);
                    }
                    // The adapter receives the list returned by setDataClassification, not the raw
                    // page.
                    List<InfoNews> list = mPresenter.setDataClassification(rsBean);
                    quickAdapter.setNewData(list);

                }
                //有无更多页面
                enableLoadMore(quickAdapter.getData() != null && quickAdapter.getData().size() > 0);
                if (quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                } else {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Integer.MIN_VALUE means no data; other errors show the empty page when online
                // and the error page when offline.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    //无数据
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    boolean networkState = NetWorkUtils.isNetConnected(AppContext.getAppContext());
                    if (networkState) {
                        //有网络，按无数据显示
                        quickAdapter.setNewData(new ArrayList<>());
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        //无网络，显示错误页面
                        showPageError(result.getErrorMsg());
                    }
                }
            }
            //通知tab顶部去刷新数据
            LiveEventBus
                    .get("KEY_EVENT_INFO_ZONE_COUNT_"+parentHashCode, Count.class)
                    .post(new Count(mPresenter.getTotalCount(), index));
        });

        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> rsBean = result.getData();
                //避免数据没有分类
                if (rsBean != null && rsBean.size() > 0) {
                    int size = rsBean.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews item = rsBean.get(i);
                        item.setGray(false);
                    }
                    List<InfoNews> list = mPresenter.setDataClassification(rsBean);
                    // With no backing list the page replaces the data; otherwise the classified
                    // page is appended and the whole list is redrawn.
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(list);
                    } else {
                        quickAdapter.getData().addAll(list);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE marks the last page and switches the footer to its
                // no-more-data state.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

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
    protected void initData() {
        // The loading view shown here is hidden by onDataLoadComplete when either observer fires.
        showPageLoading();
        mPresenter.refresh();
        // The auto-play presenter is bound to the same RecyclerView the adapter fills.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(InfoZoneFootprintPresenter.class);
        // Arguments are read here rather than in initView because initView already needs personId
        // for the adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first fragment's retry, this one shows the loading view before
                // refreshing.
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /******************视频播放逻辑处理*********************************/
    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases any playing video.
        onVisibility(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the disposables and destroys the player when the fragment goes away.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible in a pager releases the video; becoming visible again does not
        // restart playback.
        onVisibility(isVisibleToUser);
    }

    // 不可见时释放视频播放
    private void onVisibility(boolean isVisibleToUser) {
        if (playPresenter != null && !isVisibleToUser) {
            playPresenter.releaseVideoView();
        }
    }

    /***********************end******视频播放逻辑处理*********************************/

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

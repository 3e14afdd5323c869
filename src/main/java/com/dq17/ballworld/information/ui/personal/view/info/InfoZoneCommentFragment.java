/*
 * Shows one user's comments as a paged list inside a tabbed personal page. The data comes from the
 * refreshData and loadMoreData LiveData of InfoZoneCommentPresenter. initView reads the arguments
 * and builds the adapter. bindEvent attaches the observers, praise handling and a listener for
 * likes made elsewhere. initData passes the user id to the presenter and starts the first refresh.
 * Every refresh result, success or failure, posts a Count with the presenter's total and this
 * tab's index on a bus key suffixed with parentHashCode, so the owning container can update its
 * tab header.
 */
package com.dq17.ballworld.information.ui.personal.view.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.dq17.ballworld.information.ui.personal.bean.info.InfoCommentBean;
import com.dq17.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoZoneCommentPresenter;
import com.dq17.ballworld.information.widget.GoodView;
import com.dq17.ballworld.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯作者个人主页的评论列表
 */
@Route(path = "/INFORMATION/InfoZoneCommentFragment")
public class InfoZoneCommentFragment extends BaseRefreshFragment implements OnElementClickListener {

    private InfoZoneCommentAdapter commentAdapter;
    private String userId;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private GoodView goodView;
    /**
     * Read from the "isHomePageCommen" argument, which newInstance never puts, so
     * Bundle.getBoolean yields false unless the arguments come from another path.
     */
    private boolean isHomePageCommen;
    private InfoZoneCommentPresenter mPresenter;
    private static final String PERSONAL_ID = "personal_user_id";
    private String userName;
    private static final String PERSONAL_NAME = "personal_user_name";
    private static final String PERSONAL_HEAD_URL = "personal_head_url";
    private String headUrl;
    /**
     * Tab position of this fragment, sent back unchanged in each Count event.
     */
    private int index;
    /**
     * Identifies the owning container; it is appended to the event key so only that container
     * receives this tab's counts.
     */
    private int parentHashCode;

    /**
     * Packs the arguments under the same keys initView reads back; a missing key later reads as
     * null for strings and 0 for ints.
     */
    public static InfoZoneCommentFragment newInstance(String userId, String userName, String headUrl, int position,int parentHashCode) {
        InfoZoneCommentFragment commentFragment = new InfoZoneCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PERSONAL_ID, userId);
        bundle.putString(PERSONAL_NAME, userName);
        bundle.putString(PERSONAL_HEAD_URL, headUrl);
        bundle.putInt("index", position);
        bundle.putInt("parentHashCode", parentHashCode);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment_comment;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Every other method dereferences mPresenter, so this must be set before bindEvent and
        // initData run.
        mPresenter = getViewModel(InfoZoneCommentPresenter.class);
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Both observers call onDataLoadComplete first, so the loading view and the refresh and
     * load-more spinners stop even when the result is null.
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                commentAdapter.setNewData(result.getData());
                // Load-more is enabled only when the refreshed list has items; for example, a
                // successful refresh with 0 comments turns load-more off and shows the empty
                // placeholder.
                boolean enable = commentAdapter.getData() != null && commentAdapter.getData().size() > 0;
                enableLoadMore(enable);
                if (!enable) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else {
                // This observer treats the error code Integer.MIN_VALUE as "no data" rather than
                // as a failure.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    //无数据
                    commentAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    // For any other error, a connected device still sees the empty page; only an
                    // offline device gets the error page, whose retry is wired in initReLoadEvent.
                    boolean networkState = NetWorkUtils.isNetConnected(AppContext.getAppContext());
                    if (networkState) {
                        //有网络，按无数据显示
                        commentAdapter.setNewData(new ArrayList<>());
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
                    .get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                    .post(new Count(mPresenter.getTotalCount(), index));
        });
        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoCommentBean> commentBeans = result.getData();
                if (commentBeans != null && commentBeans.size() > 0) {
                    // With no backing list the page replaces the data; otherwise it is appended in
                    // place and the whole list is redrawn.
                    if (commentAdapter.getData() == null) {
                        commentAdapter.replaceData(commentBeans);
                    } else {
                        commentAdapter.getData().addAll(commentBeans);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Integer.MAX_VALUE marks the last page; other load-more failures only stop the
                // footer spinner via onDataLoadComplete.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    //没有更多数据了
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
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(PERSONAL_ID);
            isHomePageCommen = bundle.getBoolean("isHomePageCommen");
            userName = bundle.getString(PERSONAL_NAME);
            headUrl = bundle.getString(PERSONAL_HEAD_URL);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a mutable ArrayList so the later addAll in the load-more
        // observer can append to it.
        commentAdapter = new InfoZoneCommentAdapter(new ArrayList<>(), getContext(), userName, headUrl);
        commentAdapter.setOnElementClickListener(this);
        recyclerView.setAdapter(commentAdapter);

        // The "+1" praise animation view is handed to the praise helper in bindEvent.
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));


        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

    }

    @Override
    protected void initData() {
        // Without a user id the presenter is never configured or refreshed, so the tab stays on
        // the empty placeholder.
        if (TextUtils.isEmpty(userId)) {
            //如果传过来的参数为空，则没办法查询该用户的数据。
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            return;
        }
        mPresenter.setCurrentUserId(userId);
        mPresenter.setHomePageCommen(isHomePageCommen);
        mPresenter.refresh();
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();
        // Load-more stays off until a non-empty refresh turns it on.
        smartRefreshLayout.setEnableLoadMore(false);
        ItemPraiseAdapterHelper.initCommentPraise(commentAdapter, new ItemPraisePresenter(), goodView);
        // Receives the id of a comment liked elsewhere, marks the first matching row as liked and
        // redraws only that row; ids not in the list are ignored.
        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).observe(this,(data)->{
            if(commentAdapter!=null&&commentAdapter.getData()!=null&&commentAdapter.getData().size()>0){
                List<InfoCommentBean> newslist = commentAdapter.getData();
                int length = newslist.size();
                for (int i = 0; i < length; i++) {
                    InfoCommentBean item = newslist.get(i);
                    if (data.equals(item.getCommenId())) {
                        item.setIsLike(true);
                        try {
                            commentAdapter.notifyItemChanged(i);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onElementClick(String html, int position, int currentPosition, List<String> list) {
        // A position of 1 with a non-empty URL list is the image-click case; currentPosition picks
        // the image the gallery opens on.
        if (position == 1 && !CommondUtil.isEmpty(list)) {
            // 点击图片 查看大图
            NavigateToDetailUtil.navigateToGalleryActivityWithoutShare(mContext, list, currentPosition);
        }
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry refreshes without calling showPageLoading, so the error page stays
                // until the result arrives.
                mPresenter.refresh();
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {
    }
}

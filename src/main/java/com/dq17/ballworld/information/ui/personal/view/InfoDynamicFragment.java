/*
 * Shows one user's published news items in a pull-to-refresh list with inline video playback. A
 * factory method puts the user id and an optional type into the arguments; initView reads them
 * back and wires the views and adapter. initData then creates InfoDynamicPresenter, which loads
 * page 1 and reports back through the result callbacks, plus AutoPlayPresenter for video. The
 * adapter and those callbacks share dataList, which is never replaced, only cleared, added to or
 * edited in place. Event-bus observers patch comment counts and like state of matching rows, and
 * playback is released on pause, when hidden, and on destroy.
 */
package com.dq17.ballworld.information.ui.personal.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.dq17.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.dq17.ballworld.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.dq17.ballworld.information.ui.personal.constant.FailStateConstant;
import com.dq17.ballworld.information.ui.personal.constant.LoadMoreType;
import com.dq17.ballworld.information.ui.personal.vm.InfoDynamicPresenter;
import com.dq17.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.dq17.ballworld.information.ui.personal.vm.info.InfoPersonalPublishContract;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dq17.ballworld.information.widget.GoodView;
import com.dq17.ballworld.information.widget.listener.OnElementClickListener2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class InfoDynamicFragment extends BaseRefreshFragment implements InfoPersonalPublishContract.InfoPublishView {

    private LinearLayoutManager layoutManager;
    private InfoZonePublishAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so every change here only needs
     * an adapter notify call to show.
     */
    private List<InfoNews> dataList = new ArrayList<>();
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout lyPlaceView;
    /**
     * Created in initData only when a user id is present.
     */
    private InfoDynamicPresenter presenter;
    /**
     * Stays null when initData returns early; each use below checks for null first.
     */
    private AutoPlayPresenter playPresenter;
    public static final String PERSONAL_ID = "personal_user_id";
    private String userId;
    private GoodView goodView;
    /**
     * Set by the factory or read from the arguments, then forwarded to the presenter with setType.
     */
    private int type;
    public static final int KEY_TYPE_VIDEO = 100;
    private static final String KEY_PERSONAL_TYPE = "personal_type";

    /**
     * With no arguments, userId stays null and initData shows the empty page instead of loading.
     */
    public static InfoDynamicFragment newInstance() {
        return new InfoDynamicFragment();
    }

    /**
     * Writes no type key, so initView falls back to the field's default of 0.
     */
    public static InfoDynamicFragment newInstance(String userId) {
        InfoDynamicFragment fragment = new InfoDynamicFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString(PERSONAL_ID, userId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initView reads the Bundle value with the field as default, so the Bundle value wins when
     * both are present.
     */
    public static InfoDynamicFragment newInstance(String userId,int type) {
        InfoDynamicFragment fragment = new InfoDynamicFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString(PERSONAL_ID, userId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        bundle.putInt(KEY_PERSONAL_TYPE, type);
        fragment.setArguments(bundle);
        // Kept in the Bundle as well, so it survives when the system recreates the fragment.
        fragment.type = type;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment_publish;
    }

    @Override
    protected void initView() {
        // Arguments are read before the adapter is built because the adapter is given userId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(PERSONAL_ID);
            type = bundle.getInt(KEY_PERSONAL_TYPE, type);
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        lyPlaceView = findView(R.id.lyPlaceView);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InfoZonePublishAdapter(getContext(), dataList, true, userId);
        recyclerView.setAdapter(adapter);
        // The floating "+1" view is handed to the praise helper in bindEvent together with the
        // adapter, so both must already exist by then.
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
    }

    @Override
    protected void initData() {
        // Without a user id nothing is requested and neither presenter is created.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            return;
        }
        presenter = new InfoDynamicPresenter(userId);
        presenter.attachView(this);
        presenter.setType(type);
        presenter.loadData(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The playback presenter is bound to the hosting activity and this RecyclerView; a
        // play-button tap on a row later calls startPlay with that adapter position.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    @Override
    public void requestLoading() {
        // Observes comment events for this fragment's lifecycle, with a news id as payload. The
        // first row whose id equals it gets its comment count raised by one and only that row is
        // redrawn; the loop returns there, so later matches are untouched. Example: payload
        // matches the row at index 3 with count 5, which becomes 6 and notifyItemChanged(3) runs.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                InfoNews newsBean = dataList.get(i);
                String newsId = newsBean.getId();
                int commentCount = newsBean.getCommentCount();
                if (s.equals(newsId)) {
                    commentCount = commentCount + 1;
                    newsBean.setCommentCount(commentCount);
                    adapter.notifyItemChanged(i);
                    return;
                }

            }
        });
    }

    @Override
    protected void bindEvent() {
        initRefreshLoadMoreEvent();
        initReLoadEvent();
        // Load-more stays off until resultSuccess turns it on after the first successful result.
        smartRefreshLayout.setEnableLoadMore(false);
        ItemPraiseAdapterHelper.initPublishPraise(adapter, new ItemPraisePresenter(), goodView);
        // Like events only ever set the flag to true and leave counts as they are; as above, only
        // the first matching row changes.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                InfoNews newsBean = dataList.get(i);
                String newsId = newsBean.getId();
                if (s.equals(newsId)) {
                    newsBean.setIsLike(true);
                    adapter.notifyItemChanged(i);
                    return;
                }

            }
        });
        // The tapped element's list and index go to the gallery with share text built from the
        // item's content; any exception is caught and printed so a bad item does not crash the
        // page.
        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {
            @Override
            public void onElementClick(InfoNews infoNews, String s, int i, int i1, List<String> list) {
                try {
                    NavigateToDetailUtil.navigateToGalleryActivity(getContext(), list, i1, ShareTextUitl.getShareTitle(infoNews.getContent()),
                            infoNews.getWebShareUrl(), infoNews.getContent(), infoNews.getWebShareUrl(), infoNews.getId(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                if (null != playPresenter) {
                    playPresenter.startPlay(position);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming invisible, so running video is released.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the false case has an effect, see onVisibility.
        onVisibility(isVisibleToUser);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void resultSuccess(List<InfoNews> bean, int type) {
        hideLoadingView();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (type <= 1)
            dataList.clear();
        // An empty or null page adds no rows; the adapter is notified either way.
        if (bean != null && bean.size() > 0) {
             int size = bean.size();
            for (int i = 0; i <size ; i++) {
                bean.get(i).setGray(false);
            }
            dataList.addAll(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultFail(int type, String errorMessage) {
        hideLoadingView();
        switch (type) {
            case FailStateConstant.TYPE_ERROR:
                if (!TextUtils.isEmpty(errorMessage) && !"null".equals(errorMessage)) {
                    placeholder.showError(errorMessage);
                } else {
                    placeholder.showError(AppUtils.getString(R.string.info_connect_server_fail));
                }
                break;
            case FailStateConstant.TYPE_EMPTY:
                showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                break;

        }
    }


    @Override
    public void resultRefreshSuccess() {
        placeholder.hideLoading();
        smartRefreshLayout.finishRefresh();
        dataList.clear();
    }

    @Override
    public void resultRefreshFail(String msg) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void resultLoadMoreSuccess(int type) {
        placeholder.hideLoading();
        smartRefreshLayout.finishLoadMore();
        if (type == LoadMoreType.TYPE_ALL_DATA) {
            ToastUtils.showToast(AppUtils.getString(R.string.info_had_load_all));
        }
    }

    @Override
    public void resultLoadMoreFail(String msg) {
        placeholder.hideLoading();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Both gestures go straight to the presenter, whose results return through the result
     * callbacks above.
     */
    private void initRefreshLoadMoreEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshData();
            }


        });
    }

    private void initReLoadEvent() {
        // Retrying from the error page reloads page 1, which resultSuccess treats as a replace.
        placeholder.setPageErrorRetryListener(v -> presenter.loadData(1));
    }

    @Override
    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(mContext);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Swaps the placeholder container out for the refresh layout; both resultSuccess and
     * resultFail call this first.
     */
    private void hideLoadingView() {
        lyPlaceView.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void onVisibility(boolean visible) {
        // Becoming visible does nothing here; only hiding releases the video view.
        if (null != playPresenter && !visible) {
            playPresenter.releaseVideoView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback resources are freed only if initData created the presenter.
        if (null != playPresenter)
            playPresenter.onDestroy();
    }
}

/*
 * Shows a paged list of messages from MyMessageVM, built on BaseRcvFragment's refresh and
 * load-more hooks. getIntentData reads type and userId from the arguments. initData hands them to
 * the view model, and getAdapter passes them to MyMessageAdapter. refreshData results replace the
 * list and loadMoreData results are appended. Tapping an item's middle area or root opens a topic
 * or news detail screen.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.data.MessageInfo;
import com.dq17.ballworld.user.ui.account.adapter.MyMessageAdapter;
import com.dq17.ballworld.user.ui.presenter.MyMessageVM;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.user.R;

import java.util.ArrayList;

public class MyMessageFragment extends BaseRcvFragment {
    private MyMessageVM mPresenter;
    private PlaceholderView placeholder;

    private int type;
    private String userId;

    /**
     * The position parameter is stored as "type" and read back by getIntentData.
     */
    public static MyMessageFragment newInstance(int position, String string) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", position);
        mBundle.putString("userId", string);
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(MyMessageVM.class);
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
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        // The view model receives type and userId before the base initData runs, which depends on
        // getIntentData having filled these fields.
        mPresenter.setDataParam(type, userId);
        super.initData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Expects arguments set by newInstance. A missing key gives type 0 and userId null.
        type = bundle.getInt("type");
        userId = bundle.getString("userId");
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = findView(R.id.placeholder);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Uses type and userId, so the arguments must be read before the base class asks for the
        // adapter.
        return new MyMessageAdapter(new ArrayList<>(),type,userId);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageInfo.MessageBean item = (MessageInfo.MessageBean) adapter.getItem(position);

        // The middle area and the whole item root lead to the same detail screen.
        if (view.getId() == R.id.clt_middle || view.getId() == R.id.view_item_root) {
            final int mediaType = item.getMediaType();
            // 2是话题
            if (item.getType() == 2) {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", item.getId())
                        .withBoolean("isToFirst", true)
                        .navigation(getContext());
            }else {
                // Media type 1 opens the information detail. Any other value opens the text
                // detail, and API 21 and below take the Lollipop route. Both send IS_REVIEW "2".
                if (1 == mediaType) {
                    ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                            .withString("NEWS_ID", item.getId())
                            .withString("IS_REVIEW", "2")
                            .navigation(getContext());
                } else {
                    ARouter.getInstance().build(Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop")
                            .withString("NEWS_ID", item.getId())
                            .withString("IS_REVIEW", "2")
                            .navigation(getContext());
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // A refresh replaces the whole list. Load more is enabled only if the result is non-empty,
        // and an empty result shows the placeholder text.
        mPresenter.refreshData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
            boolean haveData = false;
            if (result.isSuccessed()) {
                adapter.setNewData(result.getData());
                haveData = !(adapter.getData() == null || adapter.getData().size() <= 0);
                getSmartRefreshLayout().setEnableLoadMore(haveData);
                if (!haveData) {
                    showPageEmpty("暂无数据");
                }
            } else {
                // On failure the list is cleared and load more is disabled. Integer.MIN_VALUE
                // shows the empty page and other codes show the error page.
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(haveData);
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    showPageEmpty(result.getErrorMsg());
                } else {
                    showPageError(result.getErrorMsg());
                }
            }

        });
        // Load-more pages are appended and the whole list is redrawn. A failure with
        // Integer.MAX_VALUE marks the end of data, and other failures only stop the indicators.
        mPresenter.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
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
        });
    }
}

/*
 * Lets the user pick a circle and returns it to the caller. The list is loaded from CircleSelectVM
 * on open, on pull-to-refresh and on error retry, and the circleList observer shows the list, an
 * empty page or an error page. Tapping an item puts the circle's id, name and icon into the result
 * intent with RESULT_OK and closes the page. The title bar's left button finishes without setting
 * a result.
 */
package com.dq17.ballworld.circle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.circle.model.entity.CircleHotItemBean;
import com.dq17.ballworld.circle.model.presenter.CircleSelectVM;
import com.dq17.ballworld.circle.ui.adapter.CircleSelectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择圈子
 */
public class CircleSelectActivity extends BaseRefreshActivity {

    private CommonTitleBar commonTitleBar;
    private CircleSelectAdapter circleSelectAdapter;
    /**
     * Backing list handed to the adapter when it is created; later data arrives through
     * setNewData.
     */
    private List<CircleHotItemBean> circleSelectList = new ArrayList<>();
    private CircleSelectVM circleSelectVM;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * The caller receives the chosen circle in onActivityResult under the given requestCode.
     */
    public static void goCircleSelectActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CircleSelectActivity.class), requestCode);
    }

    @Override
    protected void initVM() {
        super.initVM();
        circleSelectVM = getViewModel(CircleSelectVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_select;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        RecyclerView view = (RecyclerView) findViewById(R.id.rvCircle);
        // Only pull-to-refresh is enabled, because the list comes from a single request with no
        // paging.
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        initReLoadEvent();
        placeholder.setBackgroundColor(this.getResources().getColor(R.color.color_f7f7f7));
        view.setAdapter(circleSelectAdapter = new CircleSelectAdapter(circleSelectList));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        circleSelectVM.getCircleSelectList();
    }

    private void initReLoadEvent(){
        // Retry shows the loading page again and repeats the same request.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            circleSelectVM.getCircleSelectList();
        });
    }
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            // Only the left button closes the page; other title bar actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        circleSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's data, so the position matches the list as shown after
            // filtering.
            CircleHotItemBean selectedCircle = circleSelectAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("circleId", selectedCircle.id);
            intent.putExtra("circleName", selectedCircle.circleName);
            intent.putExtra("circleLogo", selectedCircle.icon);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Both branches end the refresh animation first.
        circleSelectVM.circleList.observe(this, new LiveDataObserver<List<CircleHotItemBean>>() {
            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                smartRefreshLayout.finishRefresh();
                // The empty check runs before filtering, so a list that the filter empties shows
                // no items rather than the empty page.
                if(data == null || data.isEmpty()){
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }else {
                    hidePageLoading();
                    // When the config turns this option off, every entry whose name contains the
                    // info_guess text is removed through the iterator. Null entries and entries
                    // with empty names are kept. An exception is printed, and the list is then
                    // shown as it stands.
                    if (!IndexCommunityConfig.isShowCircleJc()) {
                        try {
                            Iterator<CircleHotItemBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                CircleHotItemBean next = iterator.next();
                                if (next != null && !TextUtils.isEmpty(next.circleName)) {
                                    if (next.circleName.contains(getString(R.string.info_guess))) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    circleSelectAdapter.setNewData(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                smartRefreshLayout.finishRefresh();
                showPageError(errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load shows the loading page, and the observer replaces it with the list, the
        // empty page or the error page.
        showPageLoading();
        circleSelectVM.getCircleSelectList();

    }
}

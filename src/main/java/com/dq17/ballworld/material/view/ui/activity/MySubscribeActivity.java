/*
 * Lists the experts the user follows, with pull-to-refresh and paging through MySubscribeVM. A
 * refresh result from `refreshData` replaces the list, and a page from `loadMoreData` is appended.
 * Follow toggles go through `attentionAction` to the view model. On success they update the row
 * and broadcast a FollowState. FollowState events from any source update matching rows. The button
 * in the empty-state frame either closes the screen or opens the expert list, depending on the
 * `typeNullData` extra.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.material.model.entity.FocusListBean;
import com.dq17.ballworld.material.model.vm.MySubscribeVM;
import com.dq17.ballworld.material.view.ui.adapter.SubscribeAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseRefreshActivity {
    private PlaceholderView placeholder;

    private SmartRefreshLayout smartRefreshLayout;
    private SubscribeAdapter adapter;
    private RecyclerView rvSubscribe;
    private FrameLayout frame_empty;
    private TextView tvAttention;
    private MySubscribeVM mPresenter;
    private CommonTitleBar commonTitleBar;
    /**
     * Read from the Intent. Only TYPE_NULL_DATA makes the empty-state button finish the screen.
     * Any other value, including the default TYPE_NULL_DEFAULT, opens the expert list.
     */
    private int nullType;
    /**
     * Set to the adapter's item count after each refresh or load-more result. It is then moved by
     * one on each successful follow or unfollow.
     */
    private int size;
    public static final int TYPE_NULL_DATA = 103;
    public static final int TYPE_NULL_DEFAULT = 104;
    public static void goMySubscribeActivity(Context context, int typeNullData) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        intent.putExtra("typeNullData", typeNullData);
        context.startActivity(intent);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MySubscribeVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_subscribe_list;
    }

    @Override
    protected void initView() {

        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvSubscribe = findViewById(R.id.rvSubscribe);

        // The footer and header are installed before `initRefreshView` runs.
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());

        initRefreshView();

        // Load-more stays off until a refresh decides whether any rows exist.
        enableRefresh(true);
        enableLoadMore(false);

        initReLoadEvent();

        frame_empty = findViewById(R.id.frame_empty);
        tvAttention = findViewById(R.id.tv_attention_return_expert);
        commonTitleBar = findViewById(R.id.commonTitleBar);

        //先传空数据源
        List<FocusListBean.FocusBean> data = new ArrayList<>();
        adapter = new SubscribeAdapter(data);
        rvSubscribe.setAdapter(adapter);

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Load-more is switched on here, and the `refreshData` observer then sets it again from
     * whether the result had rows.
     */
    @Override
    protected void onRefreshData() {
        smartRefreshLayout.setEnableLoadMore(true);
        mPresenter.refresh();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) return;
        // A missing extra falls back to TYPE_NULL_DEFAULT.
        nullType = intent.getIntExtra("typeNullData", TYPE_NULL_DEFAULT);
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    private void initReLoadEvent() {
        // Retry from the error page shows full-page loading and refreshes again.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            mPresenter.refresh();
        });
    }

    @Override
    public void hidePageLoading() {
        super.hidePageLoading();
        // Hiding the loading view also hides the empty frame, so a new result starts without it.
        // `showEmptyData` depends on this order, calling this first and then showing the frame.
        if(frame_empty != null && frame_empty.getVisibility() == View.VISIBLE) frame_empty.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {


        // Any String posted on this key reloads the list with the full-page loading view.
        LiveEventBus
                .get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        initData();
                    }
                });

        tvAttention.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(nullType ==TYPE_NULL_DATA){
                    finish();
                }else {
                    // Opens the expert list with the argument 0 when this screen was not started
                    // with TYPE_NULL_DATA.
                    MaterialExpertListActivity.toMaterialExpertListActivity(MySubscribeActivity.this, 0);
                }
            }
        });
        commonTitleBar.setListener((v, action, extra) -> {
            // 2：左侧返回按钮
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        // A tap on the follow button needs a logged-in user, otherwise the login screen opens. A
        // tap on the avatar opens the user's space, as does a tap on the row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusListBean.FocusBean item = (FocusListBean.FocusBean) adapter.getData().get(position);
            if (item == null) return;
            int id = view.getId();
            if (id == R.id.flow_expert_attention) {
                if (LoginManager.isLogin()) {
                    onAttentionClick(item, position);
                } else {
                    NavigateToDetailUtil.toLogin(this);
                }
            } else if (id == R.id.iv_expert_icon) {
                NavigateToDetailUtil.navigateToUserSpace(this, item.userId + "", 3);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean item = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (item == null) return;
                NavigateToDetailUtil.navigateToUserSpace(MySubscribeActivity.this, item.userId + "", 3);
            }
        });


        // Both refresh spinners stop before the result is examined, and a null result changes
        // nothing else. On success the list is replaced. Load-more is enabled only when rows came
        // back, and with zero rows the empty frame is shown. On failure the list is emptied,
        // load-more is disabled, and the error page is shown.
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {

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

                    // Despite its name, this flag is true when the list has rows.
                    boolean needShowPlaceHolder = false;
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        needShowPlaceHolder = true;
                    }

                    getSmartRefreshLayout().setEnableLoadMore(needShowPlaceHolder);
                    if(!needShowPlaceHolder){
                        showEmptyData();
                    }

                } else {
                    //没有网的情况或者服务器出错
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageError(getString(R.string.info_place_holder_no_net));
                }
                size = adapter.getData().size();
            }
        });
        // A successful page is appended to the current rows. Among failures, only the error code
        // Integer.MAX_VALUE shows its message and marks paging finished. Any other failure only
        // stops the spinners.
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }


                if (result.isSuccessed()) {
                    if(adapter.getData() == null) adapter.setNewData(result.getData());
                    else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    //服务器错误码
                    if (result.getErrorCode() == Integer.MAX_VALUE
                            ) {
                        showToastMsgShort(result.getErrorMsg());
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }

                }
                size = adapter.getData().size();
            }
        });

        // Updates the first row whose userId matches the event's parsed userId and whose follow
        // state differs, then stops. Rows with userId 0 are skipped. For example, an event with
        // "1024" and follow=false flips a following row 1024 to not following. Exceptions are only
        // printed.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null) return;
                    if (adapter == null) return;
                    List<FocusListBean.FocusBean> data = adapter.getData();
                    if (data == null || data.size() <= 0) return;
                    //刷新当前数据
                    for (FocusListBean.FocusBean changBean : data) {
                        if (changBean == null) continue;
                        if (changBean.userId == 0) continue;
                        if (changBean.userId == StringParser.toInt(followState.getUserId())) {
                            if (followState.isFollow() != changBean.isAttention) {
                                changBean.isAttention = followState.isFollow();
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Clears the loading view first, because `hidePageLoading` also hides this frame.
     */
    private void showEmptyData() {
        hidePageLoading();
        frame_empty.setVisibility(View.VISIBLE);
    }


    /**
     * Also runs on the refresh event, so each reload shows full-page loading.
     */
    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
    }

    /**
     * The current follow state is passed as `isFocused`. True means the request unfollows the
     * expert, and false means it follows.
     */
    private void onAttentionClick(FocusListBean.FocusBean data, final int position) {
        if (data.isAttention) {
            //已经关注该专家 进行取消关注操作
            attentionAction(true, data, position);
        } else {
            attentionAction(false, data, position);
        }
    }

    /**
     * 关注操作
     * 取消或者关注该专家
     */
    private void attentionAction(boolean isFocused, FocusListBean.FocusBean focusBean, int position) {
        // A successful request flips the row at `position` to the opposite of `isFocused`, shows a
        // toast, adjusts `size`, and posts a FollowState. This activity's own FollowState observer
        // then finds the row already matching and changes nothing.
        showDialogLoading();
        mPresenter.attentionAction(focusBean.userId, isFocused, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                hideDialogLoading();
                //对关注进行数据操作
                List<FocusListBean.FocusBean> data = adapter.getData();
                if (data.isEmpty()) return;
                // The index is rechecked because the list may have been replaced while the request
                // was running.
                if(position < data.size()) {
                    FocusListBean.FocusBean focusBean1 = data.get(position);
                    focusBean1.isAttention = !isFocused;
                    adapter.notifyItemChanged(position);

                    if (isFocused) {
                        ToastUtils.showToast(getString(R.string.info_had_cancel_attention));
                        size--;
                    }
                    else {
                        size++;
                        ToastUtils.showToast(getString(R.string.info_had_attention_success));
                    }
                    //更改关注事件
                    FollowState.postFollowChangeEvent(!isFocused, focusBean.userId + "");
                }
            }

            @Override
            public void onFailed(int i, String s) {
                hideDialogLoading();
                // An empty failure message falls back to the no-network text.
                ToastUtils.showToast(TextUtils.isEmpty(s)?getString(R.string.info_place_holder_no_net) : s);
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }
}

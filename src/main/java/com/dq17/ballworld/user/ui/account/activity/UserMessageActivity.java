/*
 * Lists the signed-in user's messages in a swipeable RecyclerView with pull-to-refresh,
 * swipe-to-delete and read marking. The adapter and every network callback share the datas list:
 * requestDataSuc replaces its contents after refreshMessageList, loadMore appends to it, and a
 * confirmed swipe delete removes a row by position. A "KEY_USER_MESSAGE_READ" bus event carrying a
 * message id triggers requestMesRead, which reloads the whole list once the server answers with
 * code 200. The placeholder view shows the loading, empty and error states, and its retry button
 * reruns initData.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.UserMessageListBeen;
import com.dq17.ballworld.user.data.UserMessagerBean;
import com.dq17.ballworld.user.ui.account.adapter.UserMessageNewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenu;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenuItem;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * @desc 消息列表
 */
public class UserMessageActivity extends BaseRefreshActivity {

    private UserHttpApi userHttpApi = new UserHttpApi();
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private SwipeRecyclerView recyclerView;
    private UserMessageNewAdapter userMessageAdapter;
    private CommonTitleBar commonTitleBar;
    /**
     * Passed to UserMessageNewAdapter in bindEvent and changed in place with clear and addAll, so
     * the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<UserMessageListBeen> datas = new ArrayList<>();
    /**
     * Read once in initView from LoginManager; every refresh requests the message list for this
     * id, so a later account change is not picked up here.
     */
    private long userId;
    /**
     * Holds the most recent delete confirmation dialog so its listener callbacks can dismiss it; a
     * new dialog is created on each tap of the swipe menu.
     */
    private CommonDialog commonDialog;

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {
        userId = LoginManager.getUserInfo().getUid();
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        recyclerView = findViewById(R.id.recyclerView);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // Every row gets the same single right-side item, a red delete button sized from the
        // dp_100 and dp_76 dimensions with white text.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem closeItem = new SwipeMenuItem(mContext);
                closeItem.setHeight((int) getResources().getDimension(R.dimen.dp_76));
                closeItem.setWidth((int) getResources().getDimension(R.dimen.dp_100));
                closeItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));
                closeItem.setTextColor(getResources().getColor(R.color.white));
                closeItem.setText(AppUtils.getString(R.string.user_delete));
                rightMenu.addMenuItem(closeItem);
            }
        });
        // Tapping the delete item only opens a confirmation; the request is sent only from sure(),
        // using the id found in datas at the tapped adapter position.
        recyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_is_delete_message));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        requestDelete(datas.get(adapterPosition).getId(), adapterPosition);
                    }
                }
            });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.user_sure));
        });
        recyclerView.setSwipeItemMenuEnabled(true);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        userMessageAdapter = new UserMessageNewAdapter(this, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userMessageAdapter);

        // Load-more is switched off here, so the OnLoadMoreListener registered below fires only if
        // load-more is enabled again elsewhere.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMessageList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        placeholder.setEmptyImage(R.drawable.wushuju_01);//数据为空显示的图片
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        refreshMessageList();
        // The bus value is cast to Integer; a payload of any other type throws inside the try, and
        // the catch keeps the observer alive.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, object -> {
            try {
                requestMesRead((Integer) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 消息阅读
     */
    public void requestMesRead(int id) {
        // Only a response code of 200 causes a reload; other codes and request failures change
        // nothing.
        userHttpApi.userMessageRead(id, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    Response response = GsonUtil.getObject(data, ParameterizedTypeImpl.get(Response.class, String.class));
                    if (response.getCode() == 200) {
                        refreshMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 刷新消息列表
     */
    public void refreshMessageList() {
        userHttpApi.getUserMessageList(userId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // This local list shadows the field and stays null when the body is empty or
                // parses to no response; requestDataSuc treats null as an empty result.
                List<UserMessageListBeen> datas = null;
                try {
                    if (!TextUtils.isEmpty(data)) {
                        Response response = GsonUtil.getObject(data, ParameterizedTypeImpl.get(Response.class, List.class, UserMessageListBeen.class));
                        if (response != null) {
                            datas = (List<UserMessageListBeen>) response.getData();
                        }
                    }
                    requestDataSuc(datas);
                } catch (Exception e) {
                    // A parse error shows the empty view with a network-error message rather than
                    // the error view.
                    placeholder.showEmpty(AppUtils.getString(R.string.user_net_exception_please_try_again));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A network failure stops the refresh animation and shows the error view, whose
                // retry listener calls initData.
                placeholder.hideLoading();
                smartRefreshLayout.finishRefresh();
                placeholder.showError(errMsg);
            }
        });
    }

    /**
     * 删除消息
     */
    public void requestDelete(int id, int adapterPosition) {
        // The loading dialog covers the request, and both callbacks hide it whatever the outcome.
        showDialogLoading();
        userHttpApi.userMessageDelete(id, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Parsed as a plain Response; a null result or any code other than 200 counts as a
                // failed delete.
                Response response = GsonUtil.getObject(data, Response.class);
                if (response != null && response.getCode() == 200) {
                    // Removes the row through the adapter at the position captured when the swipe
                    // menu was tapped.
                    userMessageAdapter.remove(adapterPosition);
                    ToastUtils.showToast(AppUtils.getString(R.string.user_message_had_delete));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_message_delete_fail));
                }
                hideDialogLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_message_delete_fail));
                hideDialogLoading();
            }
        });
    }

    /**
     * 请求成功
     */
    public void requestDataSuc(List<UserMessageListBeen> moneyBeen) {
        // Skipped once the activity is finishing, so views are not updated during teardown.
        if (!isFinishing()) {
            placeholder.hideLoading();
            smartRefreshLayout.finishRefresh();
            // Clearing first makes a refresh replace the list rather than append to it; for
            // example, 3 old rows and 5 returned leaves 5 rows, while 0 returned leaves none and
            // shows the no-messages text.
            datas.clear();
            if (moneyBeen != null && moneyBeen.size() > 0) {
                datas.addAll(moneyBeen);
            } else {
                placeholder.showEmpty(AppUtils.getString(R.string.user_not_have_get_message));//暂无数据
            }
            userMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page index sent by loadMore; it is set to 1 before each request.
     */
    private int current = 0;

    /**
     * Appends the records of the returned system-message page to datas; null records leave the
     * list unchanged, but the adapter is still notified.
     */
    protected void loadMore() {
        current = 1;
        userHttpApi.getSystemMessageList(current, new LifecycleCallback<UserMessagerBean>(this) {
            @Override
            public void onSuccess(UserMessagerBean data) {
                if (isFinishing()) {
                    return;
                }
                placeholder.hideLoading();
                smartRefreshLayout.finishLoadMore();
                if (data.getRecords() != null) {
                    datas.addAll(data.getRecords());
                }
                userMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (isFinishing()) {
                    return;
                }
                placeholder.hideLoading();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

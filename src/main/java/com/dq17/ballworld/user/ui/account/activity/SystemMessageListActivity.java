/*
 * Shows the list of messages of one type for one user, fetched from the server as a JSON string.
 * startActivity packs the type, title and uid into the Intent. initView reads them back and picks
 * a list adapter by type. initData shows the loading placeholder and calls refresh, which requests
 * the list, refills the datas list in place and notifies whichever adapter was chosen.
 * Pull-to-refresh calls refresh again, and the error placeholder's retry goes back through
 * initData.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zensaro.support.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.data.MesTypeListBeen;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.adapter.DianZaiAdapter;
import com.dq17.ballworld.user.ui.account.adapter.SystemMesListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息类
 */
public class SystemMessageListActivity extends BaseRefreshActivity {
    private PlaceholderView placeholder;
    private CommonTitleBar commonTitleBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds either a DianZaiAdapter or a SystemMesListAdapter, and both are built on the same
     * datas list. A refresh therefore only has to change that list and notify this adapter.
     */
    BaseQuickAdapter baseQueciAdapter;
    private int messageType;
    private long uid;
    /**
     * Shared by reference with the adapter, so it must be cleared and refilled in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<MesTypeListBeen> datas = new ArrayList<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    boolean isNoticeRead = true;

    /**
     * @param type 消息类型
     * @param uid  用户id
     */
    public static void startActivity(Context activity, String title, int type, long uid) {
        Intent intent = new Intent(activity, SystemMessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        commonTitleBar = findViewById(R.id.commonTitleBar);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        commonTitleBar.getCenterTextView().setText(title);

        //将数据暂存
        messageType = intent.getIntExtra("type", 1);
        // When the extra is absent, uid falls back to -1 and type to 1, and both are passed
        // unchanged to the request in refresh.
        uid = intent.getLongExtra("uid", -1);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: 左侧返回按钮
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types 2 and 6 get the DianZaiAdapter, while 1, 3, 5 and 9 to 12 get the
        // SystemMesListAdapter. Any other value leaves the adapter null, which the null check in
        // bindEvent allows for.
        switch (messageType) {
            case 2:
            case 6:
                baseQueciAdapter = new DianZaiAdapter(this, datas);
                break;
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                baseQueciAdapter = new SystemMesListAdapter(datas);
                break;
        }
        recyclerView.setAdapter(baseQueciAdapter);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void bindEvent() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // This call comes after the setEnableLoadMore(true) above, so load-more ends up off and
        // only pull-to-refresh reaches refresh.
        smartRefreshLayout.setEnableLoadMore(false);

        if (baseQueciAdapter != null) {
            baseQueciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        placeholder.setEmptyImage(R.drawable.wuganyan01);
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through initData rather than refresh directly, so the loading
                // placeholder is shown again before the new request.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        refresh();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();

    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();

    }

    @Override
    protected void processClick(View v) {

    }

    protected void refresh() {
        userHttpApi.userMessageTypeList(messageType, uid, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // Callbacks that arrive after the activity has started finishing are dropped, so
                // views that are being torn down are not touched.
                if (isFinishing()) return;
                placeholder.hideLoading();
                smartRefreshLayout.finishRefresh();
                // Clearing before parsing means old entries are gone even if the new payload is
                // empty or fails to parse.
                datas.clear();
                // Strings of two characters or fewer go to the empty state. For example, "[]" has
                // length 2, so an empty JSON array shows the no-message placeholder instead of
                // being parsed.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    try {
                        datas.addAll(JsonUtils.INSTANCE.getGson()
                                .fromJson(s, new TypeToken<List<MesTypeListBeen>>() {
                                }
                                        .getType()));
                    } catch (Exception e) {
                        // A parse failure is only printed, so the list stays cleared and the
                        // adapter below is still notified.
                        e.printStackTrace();
                    }
                } else {
                    placeholder.showEmpty(AppUtils.getString(R.string.user_not_have_get_message));
                }
                // Runs on both branches, so the adapter always redraws after datas has been
                // cleared.
                baseQueciAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) return;
                placeholder.hideLoading();
                smartRefreshLayout.finishRefresh();
                // Shows the server's message. The retry listener set in bindEvent then restarts
                // loading from this state.
                placeholder.showError(msg);
            }
        });

    }
}

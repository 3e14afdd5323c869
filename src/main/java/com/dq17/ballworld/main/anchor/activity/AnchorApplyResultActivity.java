/*
 * Shows the outcome of the user's anchor application and lets them reapply through the web form.
 * initData either shows the approved state at once, when the launching intent has isAnchor=true,
 * or shows the page loader and calls loadData, which asks AnchorApplyResultVM for the result. The
 * reply arrives on the applyResult LiveData observed in bindEvent and is drawn by showApplyResult.
 * An empty reply, or one Gson turns into null, means there is no application, so the form is
 * opened and this screen closes. Pull-to-refresh stays off until the first request settles, and a
 * bus event about the apply state triggers a new fetch.
 */
package com.dq17.ballworld.main.anchor.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.main.anchor.vm.AnchorApplyResultVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.main.R;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 申请主播结果
 */
@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends BaseRefreshActivity {

    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RelativeLayout rlState;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvMsg;
    private Button btnUpdate;
    /**
     * View model that runs the request, fetched in initVM; bindEvent dereferences it, so it has to
     * be set before events are bound.
     */
    private AnchorApplyResultVM mPresenter;
    private TextView tvContent;

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_result;
    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Refresh and load-more start disabled; both applyResult callbacks re-enable refresh, so a
        // pull can only begin after the first request settles.
        initRefreshView();
        enableRefresh(false);
        enableLoadMore(false);

        commonTitleBar = findViewById(R.id.commonTitleBar);

        rlState = findView(R.id.rlState);
        ivState = findView(R.id.ivState);
        tvState = findView(R.id.tvState);
        tvMsg = findView(R.id.tvMsg);
        tvContent = findView(R.id.tv_content_msg);
        btnUpdate = findView(R.id.btnUpdate);

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * A pull re-runs the same single request; there is no paging.
     */
    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // The error page's retry shows the full-page loader again before refetching, matching the
        // first load in initData.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });

        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        btnUpdate.setOnClickListener(v -> {
            forwardH5Apply();
        });

        // Both callbacks hide the page loader and stop any refresh first, because the request may
        // have come from initData, retry, a pull or the bus event.
        mPresenter.applyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String o) {
                hidePageLoading();
                stopRefresh();
                AnchorApplyResult result;
                // Skipping Gson on an empty string leaves result null, which is handled the same
                // as a reply with no application.
                if (!TextUtils.isEmpty(o)) {
                    result = GsonUtil.getObject(o, AnchorApplyResult.class);
                } else {
                    result = null;
                }
                if (result == null) {
                    //等于null表示没有申请过重新申请
                    forwardH5Apply();
                    // Closing here means that returning from the form does not land back on this
                    // screen.
                    finish();
                } else {
                    String reason = result.getReason();
                    // The string type becomes the switch key for showApplyResult; a value other
                    // than 1, 2 or 3 only shows rlState and clears tvContent.
                    int type = StringParser.toInt(result.getType());
                    // A blank reason falls back to a fixed ID-card message, so a rejection always
                    // has text; e.g. reason "blurry" becomes "失败原因：blurry". Only the rejected case
                    // displays it.
                    showApplyResult(type, TextUtils.isEmpty(reason) ? "失败原因：身份证模糊不清，请重新上传" : "失败原因：" + reason, result.getRemark());
                }
                enableRefresh(true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                stopRefresh();
                showPageError(TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
                enableRefresh(true);
            }
        });

        // Tied to this activity's lifecycle; the reload it triggers does not show the full-page
        // loader, only the views refresh when the reply arrives.
        LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                //状态变了，重新拉取一次吧
                loadData();
            }
        });

    }

    /**
     * 显示申请结果
     */
    private void showApplyResult(int type, String msg, String remark) {
        // tvContent is cleared first so that a remark from an earlier rejection does not stay on
        // screen after a reload returns another state.
        rlState.setVisibility(View.VISIBLE);
        tvContent.setText("");
        switch (type) {
            case 1://申请通过
                ivState.setImageResource(R.drawable.success);
                tvState.setText("审核成功");
                // INVISIBLE rather than GONE keeps the space these views take in the layout.
                tvMsg.setVisibility(View.INVISIBLE);
                btnUpdate.setVisibility(View.INVISIBLE);
                break;
            case 2://申请未通过
                ivState.setImageResource(R.drawable.failed);
                tvState.setText("审核失败");
                tvMsg.setText(msg);
                tvContent.setText("备注:" + remark);
                // Only the rejected state shows the button, which reopens the web application form
                // through forwardH5Apply.
                btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 3://正在审核
                ivState.setImageResource(R.drawable.conduct);
                tvState.setText("审核中");
                tvMsg.setText("资料已提交，正在审核中，请留意消息通知");
                btnUpdate.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Opens AnchorApplyWebActivity through ARouter with the H5 base URL plus /PendingAnchor, a
     * title and a JS type of 204. That activity passes all of these extras unchanged to
     * AnchorApplyWebFragment as its arguments.
     */
    private void forwardH5Apply() {
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + "/PendingAnchor")
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            //这个参数为true时显示主播成功状态
            boolean isAnchor = intent.getBooleanExtra("isAnchor", false);
            // With isAnchor the server is never queried, and refresh stays disabled because no
            // applyResult callback runs to enable it.
            if (isAnchor) {
                showApplyResult(1, "", "");
                return;
            }
        }

        showPageLoading();
        loadData();
    }

    private void loadData() {
        mPresenter.getApplyResult();
    }

    @Override
    protected void processClick(View v) {

    }



}

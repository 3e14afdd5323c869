/*
 * Shows one ball-ticket purchase order and lets the user pay for it or cancel it. The view model's
 * LiveData fields carry every server result back to observers set up in bindEvent. initData loads
 * the order by the id from the launch intent, and showData renders it and keeps it in orderEntity.
 * The pay and cancel buttons use that kept order. Paying goes through PayProvider, and a success
 * reloads the order. The bottom help line shows a cached support QQ, or a tappable prompt that
 * fetches it again.
 */
package com.dq17.ballworld.user.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.BallTicketStatus;
import com.dq17.ballworld.user.data.OrderCloseEntity;
import com.dq17.ballworld.user.data.OrderEntity;
import com.dq17.ballworld.user.data.OrderPayParamsEntity;
import com.dq17.ballworld.user.data.WalletRecordDetail;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.thirdparty.paysdk.AliPayBean;
import com.yb.ballworld.common.thirdparty.paysdk.PayBean;
import com.yb.ballworld.common.thirdparty.paysdk.PayListener;
import com.yb.ballworld.common.thirdparty.paysdk.PayProvider;
import com.yb.ballworld.common.thirdparty.paysdk.WechatPayBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * Extends BaseRefreshActivity, whose refresh and placeholder hooks are supplied through the view
 * and layout getters below.
 */
public class BallTicketBuyActivity extends BaseRefreshActivity {

    /**
     * Used by bindEvent, initData and onRefreshData, so initVM must have set it before any of them
     * runs.
     */
    private BallTicketBuyVM mPresenter;

    /**
     * The extra keys written here are the ones initData reads back, so both places must change
     * together.
     */
    public static void lunch(Context context, String payOrderId, boolean isPayingOrder) {
        Intent intent = new Intent(context, BallTicketBuyActivity.class);
        intent.putExtra("payOrderId", payOrderId);
        intent.putExtra("isPayingOrder", isPayingOrder);
        context.startActivity(intent);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(BallTicketBuyVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ball_ticket_buy;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findViewById(R.id.placeholder);

        initRefreshView();

        // Only pull-to-refresh is enabled, because the page shows a single order and has nothing
        // to page through.
        enableRefresh(true);
        enableLoadMore(false);

        ivTicketLogo = findViewById(R.id.ivTicketLogo);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvChangeAmount = findViewById(R.id.tvChangeAmount);
        tvPayStatus = findViewById(R.id.tvPayStatus);
        tvPayMethod = findViewById(R.id.tvPayMethod);
        tvCreateTime = findViewById(R.id.tvCreateTime);
        tvOrderNum = findViewById(R.id.tvOrderNum);

        llOrderAction = findViewById(R.id.llOrderAction);
        tvCancelOrder = findViewById(R.id.tvCancelOrder);
        tvPayOrder = findViewById(R.id.tvPayOrder);
        tvConnectQQ = findViewById(R.id.tv_wallet_qq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back posts an empty string on the wallet-count event and returns RESULT_OK, the same as the
     * title bar's back action, so callers get notified either way.
     */
    @Override
    public void onBackPressed() {
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        setResult(RESULT_OK);
        finish();
    }

    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;

    private ImageView ivTicketLogo;
    private TextView tvTypeName;
    private TextView tvChangeAmount;
    private TextView tvPayStatus;
    private TextView tvPayMethod;
    private TextView tvCreateTime;
    private TextView tvOrderNum;

    private LinearLayout llOrderAction;
    private TextView tvCancelOrder;
    private TextView tvPayOrder;
    private TextView tvConnectQQ;

    /**
     * Both come from the launch intent in initData. If the intent is null, payOrderId stays null
     * and no query is sent.
     */
    private String payOrderId;
    private boolean isPayingOrder = false;

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * A pull-to-refresh reloads the same order, and the result arrives through the orderQuery
     * observer.
     */
    @Override
    protected void onRefreshData() {
        mPresenter.queryPayOrder(payOrderId);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, selectMode, position) -> {
            // Only select mode 2 from the title bar is handled; it leaves the page the same way
            // onBackPressed does.
            if (selectMode == 2) {
                LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
                setResult(RESULT_OK);
                finish();
            }
        });

        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        tvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying needs an order that showData has already stored, so a tap before the
                // first load succeeds does nothing.
                if (orderEntity != null) {
                    OrderEntity.ResultBean resultBean = orderEntity.getResult();
                    if (resultBean != null) {
                        payWallet(resultBean);
                    }
                }
            }
        });

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.queryPayOrder(payOrderId);
            }
        });

        // Results from walletDetail and orderPaying are observed but ignored; payingOrder is only
        // called to notify the server.
        mPresenter.walletDetail.observe(this, new LiveDataObserver<WalletRecordDetail>() {
            @Override
            public void onSuccess(WalletRecordDetail entity) {

            }

            @Override
            public void onFailed(int code, String e) {

            }
        });
        // Loading and refresh indicators are cleared on both outcomes. A null order shows the
        // empty page and a failure shows the error page with retry.
        mPresenter.orderQuery.observe(this, new LiveDataObserver<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity entity) {
                hidePageLoading();
                stopRefresh();
                if (entity != null) {
                    showData(entity);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String e) {
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });
        mPresenter.orderClose.observe(this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity entity) {
                hideDialogLoading();
                String failTip = "取消失败";
                if (entity != null) {
                    // Only a retCode of exactly SUCCESS counts as cancelled. Otherwise the
                    // server's retMsg is shown, or the local failure text if retMsg is empty.
                    if ("SUCCESS".equals(entity.getRetCode())) {
                        cancelOrderSuccess();
                    } else {
                        ToastUtils.showToast(!TextUtils.isEmpty(entity.getRetMsg()) ? entity.getRetMsg() : failTip);
                    }
                } else {
                    ToastUtils.showToast(failTip);
                }
            }

            @Override
            public void onFailed(int code, String e) {
                hideDialogLoading();
                // The message is never empty here, because closeOrder in the view model swaps an
                // empty error for a network-error text.
                ToastUtils.showToast(e);
            }
        });
        mPresenter.orderPaying.observe(this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity entity) {

            }

            @Override
            public void onFailed(int code, String e) {

            }
        });
        mPresenter.qqList.observe(this, new LiveDataObserver<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> configData) {
                if (configData != null) {
                    // Indexing 0 is safe: getWalletQQ only publishes non-null, non-empty lists.
                    // The value is cached first so that getConnectQQ, which reads the cache, shows
                    // it.
                    if (configData.get(0) != null && !TextUtils.isEmpty(configData.get(0).value)) {
                        SpUtil.put(WALLET_CONNECT_QQ, configData.get(0).value);
                        tvConnectQQ.setText(getConnectQQ());
                    }
                }
            }

            @Override
            public void onFailed(int code, String e) {
            }
        });
    }

    /**
     * Builds a channel-specific PayBean from the order and hands it to PayProvider. Success leads
     * to showPaySuccess and failure to showPayDialog.
     */
    private void payWallet(OrderEntity.ResultBean result) {
        String channelId = result.getChannelId();
        int payKind;
        PayBean payBean = null;
        // WeChat needs a non-empty param1 holding JSON with a payParams object whose fields are
        // copied one by one. Malformed JSON makes Gson throw, and nothing here catches it.
        if ("WX_APP".equals(channelId) && !TextUtils.isEmpty(result.getParam1())) {
            payKind = 1;
            String jsonStr = result.getParam1();
            OrderPayParamsEntity paramsEntity = new Gson().fromJson(jsonStr, OrderPayParamsEntity.class);

            if (paramsEntity != null && paramsEntity.getPayParams() != null) {
                OrderPayParamsEntity.PayParamsBean payParams = paramsEntity.getPayParams();
                WechatPayBean wechatPayBean = new WechatPayBean();
                wechatPayBean.setSign(payParams.getSign());
                wechatPayBean.setAppId(payParams.getAppId());
                wechatPayBean.setTimeStamp(payParams.getTimeStamp());
                wechatPayBean.setPartnerId(payParams.getPartnerId());
                wechatPayBean.setPackageValue(payParams.getPackageValue());
                wechatPayBean.setNonceStr(payParams.getNonceStr());
                wechatPayBean.setPrepayId(payParams.getPrepayId());
                payBean = wechatPayBean;
            }
        } else if ("ALIPAY_MOBILE".equals(channelId)) {
            payKind = 3;
            AliPayBean aliPayBean = new AliPayBean();
            aliPayBean.setOrderInfo(result.getParam1());
            payBean = aliPayBean;
        } else {
            payKind = 1;
        }

        if (payBean == null) {
            showToastMsgShort("支付渠道出错,请联系客服~");
            return;
        }
        PayProvider.getInstance(payKind).pay(this, payBean, new PayListener() {
            @Override
            public void onSuccess(int i) {
                showPaySuccess();
            }

            @Override
            public void onFailure(int i, int i1, String s) {
                showPayDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // The order query and the optional paying notice are both sent right away. Their results
        // arrive separately through the observers.
        Intent intent = getIntent();
        if (intent != null) {
            payOrderId = intent.getStringExtra("payOrderId");
            isPayingOrder = intent.getBooleanExtra("isPayingOrder", false);
            showPageLoading();
            mPresenter.queryPayOrder(payOrderId);

            if (isPayingOrder) {
                mPresenter.payingOrder(payOrderId);
            }
        }
        // The cached QQ, or the tappable prompt, is shown at once, while a fresh value is
        // requested in the background.
        tvConnectQQ.setText(getConnectQQ());
        mPresenter.getWalletQQ();
    }

    /**
     * Last order shown by showData. The pay and cancel handlers and showPaySuccess read it, and
     * each does nothing while it is null.
     */
    private OrderEntity orderEntity = null;

    private void showData(OrderEntity entity) {
        orderEntity = entity;
        OrderEntity.ResultBean resultBean = entity.getResult();
        if (resultBean != null) {
            ImgLoadUtil.loadWrap(mContext, resultBean.getQpLogo(), ivTicketLogo, R.drawable.qiupiao_2);
            tvTypeName.setText(resultBean.getBody());
            // The raw amount is divided by 100 before formatting, so "1250" becomes 12.5. A
            // positive result gets a + prefix; zero or negative gets -.
            double amount = StringParser.toDouble(resultBean.getAmount()) / 100;
            String price = StringUtils.getPatch00Str(String.valueOf(amount));
            if (amount > 0) {
                tvChangeAmount.setText("+" + price);
            } else {
                tvChangeAmount.setText("-" + price);
            }
            BallTicketStatus status = BallTicketStatus.getStatus(StringParser.toInt(resultBean.getStatus()));
            tvPayStatus.setText(status.getText());

            String channelId = resultBean.getChannelId();
            tvPayMethod.setText(getPayment(channelId));

            String createTime = TimeUtil.getStringByFormat(StringParser.toLong(resultBean.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            tvCreateTime.setText(createTime);
            tvOrderNum.setText(resultBean.getPayOrderId());

            // Pay and cancel actions are shown only while the status value is 0 for WeChat or 1
            // for Alipay. For other channels the row's visibility is left as it was.
            if ("WX_APP".equals(channelId)) {
                llOrderAction.setVisibility(status.getStatus() == 0 ? View.VISIBLE : View.GONE);
            } else if ("ALIPAY_MOBILE".equals(channelId)) {
                llOrderAction.setVisibility(1 == status.getStatus() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Returns the display label for the two known channels, and an empty string for any other or
     * null id.
     */
    private String getPayment(String channelId) {
        if ("WX_APP".equals(channelId)) {
            return "微信支付";
        } else if ("ALIPAY_MOBILE".equals(channelId)) {
            return "支付宝支付";
        }
        return "";
    }

    /**
     * The status text and hidden actions are set locally for quick feedback. The re-query below
     * then replaces them through showData with the server's state.
     */
    private void showPaySuccess() {
        tvPayStatus.setText("交易成功");
        llOrderAction.setVisibility(View.GONE);
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");

        if (orderEntity != null) {
            OrderEntity.ResultBean resultBean = orderEntity.getResult();
            if (resultBean != null) {
                String orderId = resultBean.getPayOrderId();

                mPresenter.payingOrder(orderId);

                mPresenter.queryPayOrder(orderId);
            }
        }
    }

    /**
     * Shown when the payment SDK reports failure. Confirming assumes the user paid outside the app
     * and closes the page without querying again.
     */
    private void showPayDialog() {
        CommonDialog dialog = new CommonDialog(this, "确认支付", "如果已支付成功，请点击“已完成支付”");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        dialog.show();
        dialog.setSureText("已完成支付");
    }

    /**
     * Cancelling needs confirmation. On confirm, a loading dialog is shown until the orderClose
     * observer hides it.
     */
    private void showCancelDialog() {
        CommonDialog dialog = new CommonDialog(this, "", "是否确定取消订单？");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (orderEntity != null) {
                    OrderEntity.ResultBean resultBean = orderEntity.getResult();
                    if (resultBean != null) {
                        String orderId = resultBean.getPayOrderId();
                        showDialogLoading();
                        mPresenter.closeOrder(orderId);
                    }
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * Updates only the local view; the order is not queried again after a successful close.
     */
    private void cancelOrderSuccess() {
        tvPayStatus.setText("交易关闭");
        llOrderAction.setVisibility(View.GONE);
        ToastUtils.showToast("取消成功");
    }

    /**
     * Text of the tappable prompt shown when no support QQ is cached.
     */
    private String errorTip = "点击获取客服QQ";
    /**
     * Key under which the support QQ is kept in SpUtil, shared by the qqList observer and
     * getConnectQQ.
     */
    public static final String WALLET_CONNECT_QQ = "WALLET_CONNECT_QQ";

    /**
     * Builds the help line: a reminder icon, fixed text, a QQ icon, then either the cached QQ in
     * blue or a blue tappable prompt. The line is rebuilt from the cache each time it is called.
     */
    private SpannableStringBuilder getConnectQQ() {
        int size_12dp = (int)getResources().getDimension(R.dimen.dp_12);
        int size_14dp = (int)getResources().getDimension(R.dimen.dp_14);

        String connectQQ = SpUtil.getString(WALLET_CONNECT_QQ);
        SpannableStringBuilder sb = new SpannableStringBuilder();

        Drawable tipDrawable = getResources().getDrawable(R.drawable.icon_tixing);
        tipDrawable.setBounds(0, 0, size_14dp, size_14dp);
        sb.append(TextTinter.imageSpan(" ", tipDrawable));

        sb.append("充值有问题，请联系客服");
        Drawable qqDrawable = getResources().getDrawable(R.drawable.icon_qq);
        // The QQ icon is 12dp wide and 14dp high, while the reminder icon is 14dp square.
        qqDrawable.setBounds(0, 0, size_12dp, size_14dp);
        sb.append(TextTinter.imageSpan(" ", qqDrawable));

        // With no cached value, tapping the prompt asks the view model again, and a non-empty
        // reply refreshes this line through the qqList observer.
        if (TextUtils.isEmpty(connectQQ)) {
            final int color = Color.parseColor("#5191ec");
            SpannableString errorS = TextTinter.tint(errorTip, color);
            errorS.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mPresenter.getWalletQQ();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }
            }, 0, errorS.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(errorS);
        } else {
            sb.append(TextTinter.tint(connectQQ, Color.parseColor("#5191ec")));
        }
        return sb;
    }

}

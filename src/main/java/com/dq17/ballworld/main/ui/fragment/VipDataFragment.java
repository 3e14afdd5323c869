/*
 * Shows one noble tier's perks and prices and guides the user through opening or renewing it with
 * a ball-diamond balance. The tier comes in as a serialized VipData argument and is drawn in
 * initData. The host then supplies the user's balance, expiry and current tier through
 * setUserVipInfo, which needs the views from initView. Tapping submit runs openAction, which may
 * show rank warnings before tryPay checks balances and either sends the user to recharge or
 * confirms payment. A confirmed payment calls the view model's openVip, and its result comes back
 * through openResponse to show a success dialog and ask the host activity to refresh.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.ui.activity.VipHomeActivity;
import com.dq17.ballworld.main.vm.VipDataVM;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.UserVipInfo;
import com.yb.ballworld.baselib.data.live.data.entity.VipData;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.dialog.CommonPaySuccessDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.RoundShapeView;
import com.yb.ballworld.main.R;

import java.util.List;

public class VipDataFragment extends BaseFragment {

    private ImageView ivPic, ivMount, ivNoble;
    private TextView tvMount, tvDiscount, tvNoble, tvTalk, tvSeat, tvBroadcast, tvHorn, tvOpenPrice, tvRenewPrice, tvMasonryLeft, tvOpenAnchor;
    private TextView tvSubmit;
    /**
     * Tier on offer, set only in initData from the "config" argument; every price, name and rank
     * comparison below reads it.
     */
    private VipData vipData;
    private LinearLayout llTalkColor, llHorn;
    /**
     * Shared layout params for every chat-color dot: dp_4 square with a dp_4 left margin.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Starts as an empty object so the rank and expiry checks have something to read before
     * setUserVipInfo replaces it; only a non-null value replaces it.
     */
    private UserVipInfo user = new UserVipInfo();
    private VipDataVM mPresenter;


    /**
     * Stores the tier under the "config" key, which initData reads back; putSerializable requires
     * VipData to be Serializable.
     */
    public static VipDataFragment newInstance(VipData vipData) {
        Bundle args = new Bundle();
        args.putSerializable("config", vipData);
        VipDataFragment fragment = new VipDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent observes openResponse on this view model, so it has to be set before events
        // are bound.
        mPresenter = getViewModel(VipDataVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_open;
    }

    @Override
    protected void initView() {
        ivPic = findView(R.id.ivPic);
        ivMount = findView(R.id.ivMount);
        tvMount = findView(R.id.tvMount);
        tvDiscount = findView(R.id.tvDiscount);
        ivNoble = findView(R.id.ivNoble);
        tvNoble = findView(R.id.tvNoble);
        tvTalk = findView(R.id.tvTalk);
        tvSeat = findView(R.id.tvSeat);
        llTalkColor = findView(R.id.llTalkColor);
        // Converted to pixels once and reused as the width, height and left margin of each color
        // dot.
        int px = (int) getResources().getDimension(R.dimen.dp_4);
        params = new LinearLayout.LayoutParams(px, px);
        params.leftMargin = px;
        tvBroadcast = findView(R.id.tvBroadcast);
        llHorn = findView(R.id.llHorn);
        tvHorn = findView(R.id.tvHorn);
        tvOpenPrice = findView(R.id.tvOpenPrice);
        tvRenewPrice = findView(R.id.tvRenewPrice);
        tvMasonryLeft = findView(R.id.tvMasonryLeft);
        tvOpenAnchor = findView(R.id.tvOpenAnchor);
        tvSubmit = findView(R.id.tvSubmit);
    }

    @Override
    protected void bindEvent() {
        // Bound to the fragment's lifecycle. Success shows the dialog first and then refreshes. A
        // failure toasts the server message, or the default text when that message is empty. A
        // null result gets the same default text.
        mPresenter.openResponse.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                String defaultMsg = "网络出了小差，连接失败~";
                if (result != null) {
                    if (result.isSuccessed()) {
                        showPaySuccessDialog();
                        //刷新会员信息
                        refreshUserVipInfo();
                    } else {
                        String msg = result.getErrorMsg();
                        ToastUtils.showToast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
                    }
                } else {
                    ToastUtils.showToast("网络出了小差，连接失败~");
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAction();
            }
        });
    }

    /**
     * Only a VipHomeActivity host is asked to reload member info; any other host gets nothing, and
     * exceptions are only printed.
     */
    private void refreshUserVipInfo() {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof VipHomeActivity) {
                ((VipHomeActivity) activity).refreshUserVipInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rank checks apply only to a member whose expiry is still in the future; anyone else goes
     * straight to tryPay. Ranks come from getSorted parsed as int. For example, current "3" and
     * target "5" give 5 > 3, which leads to the two-step higher-tier warning. A lower target only
     * shows a notice with no pay path, and an equal rank pays directly.
     */
    private void openAction() {
        if (user.isVip() && isVipValidity()) {
            //当前贵族等级
            int levelLocal = StringParser.toInt(user.getSorted());

            //要开通或续费的贵族等级
            int levelPay = StringParser.toInt(vipData.getSorted());

            if (levelPay < levelLocal) {//低级
                showPayLowerWarn();
            } else if (levelPay > levelLocal) {//高级
                showPayHigherWarn1();
            } else {
                //同级
                //直接进入支付相关的
                tryPay();
            }
        } else {
            tryPay();
        }
    }

    /**
     * Prices are multiplied by 100 to match the balance units (getMasonryStr divides by 100 for
     * display). Both the total balance and the recharge balance must cover the price. For example,
     * renewal "30" becomes 3000; balance 5000 with a recharge balance of 2000 passes the first
     * check but fails the second, giving the "non-recharge diamonds can only gift" message.
     */
    private void tryPay() {
        long localMasonry = StringParser.toLong(user.getBalance());
        long localChargeMasonry = StringParser.toLong(user.getTopUpBalance());
        long openMasonry = StringParser.toLong(vipData.getFirstPrice()) * 100;
        long renewMasonry = StringParser.toLong(vipData.getRenewalPrice()) * 100;

        // Same test as the submit label, the pay dialog and the success dialog, so the price
        // charged matches what they show: renewal price only for the same rank with unexpired
        // membership.
        if (isRenew() && isVipValidity()) {
            if (localMasonry >= renewMasonry) {
                if (localChargeMasonry >= renewMasonry) {
                    //续费
                    showPayDialog();
                } else {
                    //非充值,赠送
                    showRechargeDialog("立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                //余额不足
                showRechargeDialog("立即充值", "球钻余额不足,请前往充值");
            }
        } else {
            if (localMasonry >= openMasonry) {
                if (localChargeMasonry >= openMasonry) {
                    //开通
                    showPayDialog();
                } else {
                    //非充值,赠送
                    showRechargeDialog("立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                //余额不足
                showRechargeDialog("立即充值", "球钻余额不足,请前往充值");
            }
        }
    }

    /**
     * A renewal means the target rank number equals the user's current rank number.
     */
    private boolean isRenew() {
        int localGrade = StringParser.toInt(user.getSorted());
        int targetGrade = StringParser.toInt(vipData.getSorted());
        return localGrade == targetGrade;
    }

    /**
     * Expiry is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and must be strictly later than now.
     */
    private boolean isVipValidity() {
        long vipEnd = TimeUtil.getDatelongMills("yyyy-MM-dd HH:mm:ss", user.getExpireDate());
        long now = System.currentTimeMillis();
        return vipEnd > now;
    }

    @Override
    protected void initData() {
        // Only a VipData instance is accepted; a missing or differently typed argument leaves
        // vipData null.
        Bundle args = getArguments();
        if (args != null) {
            Object config = args.get("config");
            if (config instanceof VipData) {
                vipData = (VipData) config;
            }
        }
        // Without a tier the page shows the empty state and no views are filled.
        if (vipData != null) {
            hidePageLoading();
            updateUIByData();//更新UI
        } else {
            //如果没有数据,显示空页面
            showPageEmpty("");
        }
    }

    private void updateUIByData() {
        ImgLoadUtil.loadOrigin(ivPic.getContext(), vipData.getPicResId(), ivPic, R.drawable.bg_shape_vip_config_default);

        ImgLoadUtil.loadOrigin(ivMount.getContext(), vipData.getAnimationUrl(), ivMount, R.drawable.bg_shape_vip_config_default);
        // Replaces the mount image with a bundled drawable for ranks "1" to "5". The numbering is
        // reversed, so "5" gets gz1 and "1" gets gz5. Any other rank keeps the image loaded from
        // the animation URL.
        if (vipData.getSorted().equals("5")) {
            ivMount.setImageResource(R.drawable.gz1);
        } else if (vipData.getSorted().equals("4")) {
            ivMount.setImageResource(R.drawable.gz2);
        } else if (vipData.getSorted().equals("3")) {
            ivMount.setImageResource(R.drawable.gz3);
        } else if (vipData.getSorted().equals("2")) {
            ivMount.setImageResource(R.drawable.gz4);
        } else if (vipData.getSorted().equals("1")) {
            ivMount.setImageResource(R.drawable.gz5);
        }
        tvMount.setText(vipData.getMount());
        tvDiscount.setText(vipData.getDiscount());
        tvNoble.setText(vipData.getNoble());
        //聊天框处理
        tvTalk.setText(vipData.getTalk());
        // One round dot is appended per color string. Color.parseColor throws on an unparsable
        // string, and because the catch wraps the whole loop, that color and any after it add no
        // dot. Views are only appended, so this runs once, from initData.
        List<String> colorList = vipData.getColorList();
        if (colorList != null && !colorList.isEmpty()) {
            try {
                for (String colorStr : colorList) {
                    RoundShapeView roundShapeView = new RoundShapeView(getActivity());
                    roundShapeView.setColor(Color.parseColor(colorStr));
                    roundShapeView.setLayoutParams(params);
                    llTalkColor.addView(roundShapeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvSeat.setText(vipData.getSeat());
        tvBroadcast.setText(vipData.getBroadCast());
        // Without the horn perk the row is hidden and its text cleared.
        llHorn.setVisibility(vipData.isHorn() ? View.VISIBLE : View.GONE);
        tvHorn.setText(vipData.isHorn() ?
                vipData.getTrumpetNum() + "个免费发送广告弹幕\n范围：所有直播间"
                : "");
        // Prices are shown as given, per month, without the ×100 used for balance checks.
        String openStr = "开通" + vipData.getName() + "：" + vipData.getFirstPrice() + "球钻/月";
        tvOpenPrice.setText(openStr);
        String renewStr = "续费" + vipData.getName() + "：" + vipData.getRenewalPrice() + "球钻/月";
        tvRenewPrice.setText(renewStr);
    }

    /**
     * A null argument keeps the current user but still refreshes every label. isRenew reads
     * vipData, so the tier must already be set. Renewing an unexpired same-rank tier labels the
     * button "续费" and hides the opening price.
     */
    public void setUserVipInfo(UserVipInfo userVipInfo) {
        if (userVipInfo != null) {
            this.user = userVipInfo;
        }
        String masonry = "球钻余额：" + getMasonryStr(this.user.getBalance());
        tvMasonryLeft.setText(masonry);
        String openBy = "由主播“" + this.user.getAnchorName() + "”为你开通";
        tvOpenAnchor.setText(openBy);
        tvSubmit.setText(isRenew() && isVipValidity() ? "续费" : "立即开通");
        tvOpenPrice.setVisibility(isRenew() && isVipValidity() ? View.GONE : View.VISIBLE);
    }

    /**
     * Divides by 100 before formatting, so "12345" becomes 123.45. If parsing or formatting
     * throws, the raw input string is returned.
     */
    private String getMasonryStr(String defValue) {
        String rst = defValue;
        try {
            rst = StringUtils.getformatStr(String.valueOf(StringParser.toDouble(defValue) / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * Left empty; the submit click is wired in bindEvent instead.
     */
    @Override
    protected void processClick(View v) {

    }


    /**
     * Every dialog returns early when there is no activity or it is finishing, since the dialogs
     * are built on getActivity().
     */
    private boolean isDestroy() {
        return getActivity() == null || getActivity().isFinishing();
    }


    /**
     * Price and verb follow the same renew test as tryPay. Confirming sends the anchor id, chat id
     * and tier id to openVip, and the outcome arrives in the openResponse observer. Cancel only
     * dismisses.
     */
    private void showPayDialog() {
        if (isDestroy()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("确定支付");
        sb.append(isRenew() && isVipValidity() ? vipData.getRenewalPrice() : vipData.getFirstPrice());
        sb.append("球钻");
        sb.append(isRenew() && isVipValidity() ? "续费" : "开通");
        sb.append("\n");
        sb.append(vipData.getName());
        sb.append("贵族");
        CommonDialog dialog = new CommonDialog(getActivity(), "", sb.toString());

        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void sure() {
                if (dialog != null)
                    dialog.dismiss();
                //确认支付请求
                if (user != null && vipData != null) {
                    mPresenter.openVip(user.getAnchorId(), user.getChatId(), vipData.getId());
                } else {
                    ToastUtils.showToast("网络出了小差，连接失败~");
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * Runs before refreshUserVipInfo, so user still holds the pre-payment state; that lets the
     * renew test pick "续费成功" or "开通成功！" correctly.
     */
    private void showPaySuccessDialog() {
        if (isDestroy()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("恭喜您");
        sb.append("\n");
        sb.append(vipData.getName());
        sb.append("贵族");
        sb.append(isRenew() && isVipValidity() ? "续费成功" : "开通成功！");

        CommonPaySuccessDialog dialog = new CommonPaySuccessDialog(getActivity(), sb.toString());
        dialog.setSureOrCancelListener(new CommonPaySuccessDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void sure() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 充值对话框
     */
    private void showRechargeDialog(String title, String content) {
        if (isDestroy()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getActivity(), title, content);
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void sure() {
                if (dialog != null)
                    dialog.dismiss();
                RouterIntent.startNotMoneyPage(getActivity());
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    //开通更高等级警告
    private void showPayHigherWarn1() {
        if (isDestroy()) {
            return;
        }
        String level = user.getName();
        String levelName = vipData.getName();
        CommonDialog dialog = new CommonDialog(getActivity(), "",
                "您已拥有" + level + "贵族身份," +
                        "开通" + levelName + "贵族" + "将失去" + level + "身份," +
                        "确定要继续开通吗？");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void sure() {
                if (dialog != null)
                    dialog.dismiss();
                showPayHigherWarn2();
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    //选择二次警告
    private void showPayHigherWarn2() {
        if (isDestroy()) {
            return;
        }
        String levelName = vipData.getName();
        CommonDialog dialog = new CommonDialog(getActivity(), "",
                "确定需要开通" + levelName + "贵族吗？" + "将会给您带来损失哦！");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void sure() {
                if (dialog != null)
                    dialog.dismiss();
                //直接进入支付相关的
                tryPay();
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    //购买更低等级警告
    private void showPayLowerWarn() {
        if (isDestroy()) {
            return;
        }
        String level = user.getName();
        String levelName = vipData.getName();
        CommonDialog dialog = new CommonDialog(getActivity(), "",
                "您已拥有" + level + "贵族身份，等" + level + "贵族身份到期才能开通贵族" + levelName, true);
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void sure() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }


}

/*
 * Shows the detail page for one material entry: the launch params go to DetailMaterialVM, and the
 * MaterialDetail it returns is kept in the shared field detail and drawn as header, author,
 * analysis, match and bottom areas. Whether the analysis text is unlocked, and whether the bottom
 * shows a follow bar, a pay bar or the statement row, comes from one decision tree. That tree
 * checks own entry, free, purchased, prophecyResult state and follow state, and is evaluated in
 * both showAnalysisData and showBottomData. Buy, like and follow requests go through the view
 * model; their results, the author's other schemes, hot experts and buyer lists come back through
 * observers registered in bindDataObserver. LiveEventBus keys suffixed with the source page's hash
 * code ask that page to show or close a floating video window, and login or logout events trigger
 * a reload.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.dq17.ballworld.material.model.entity.EventMtlBuyBean;
import com.dq17.ballworld.material.model.entity.MaterialBuy;
import com.dq17.ballworld.material.model.entity.MaterialConfigUtil;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.dq17.ballworld.material.model.entity.MaterialDetail;
import com.dq17.ballworld.material.model.entity.MaterialDetailAuthor;
import com.dq17.ballworld.material.model.entity.MaterialDetailMatch;
import com.dq17.ballworld.material.model.entity.MaterialDetailWallet;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.dq17.ballworld.material.model.vm.DetailMaterialVM;
import com.dq17.ballworld.material.view.ui.adapter.MaterialAdapter;
import com.dq17.ballworld.material.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.dq17.ballworld.material.view.widget.MaterialDetailMatchView;
import com.dq17.ballworld.material.view.widget.MaterialDetailPayDetailDialog;
import com.dq17.ballworld.material.view.widget.MaterialPaySuccessToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.event.FloatWindowEvent;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.RecyclerViewLayoutManagerUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.common.widget.dialog.ConfirmCancleDialog;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialDetailParams;
import com.yb.ballworld.material.entity.MaterialLabel;
import com.yb.ballworld.material.entity.MaterialLabelCreator;
import com.yb.ballworld.material.widget.MaterialLabelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an ARouter route, so the page can be opened by path as well as through start.
 */
@Route(path = "/INFORMATION/MaterialDetailActivity")
public class MaterialDetailActivity extends SystemBarActivity {

    /**
     * Puts params under the "params" extra, which initVM reads back as a Serializable. A null
     * owner does nothing, and an owner that is neither a Fragment nor an Activity is ignored
     * without error.
     */
    public static void start(LifecycleOwner fragmentOrActivity, MaterialDetailParams params) {
        if (fragmentOrActivity == null) {
            return;
        }
        // For a fragment, the host activity from getActivity() is the intent's context, but the
        // fragment itself starts the activity.
        if (fragmentOrActivity instanceof Fragment) {
            Fragment fragment = (Fragment) fragmentOrActivity;
            Intent intent = new Intent(fragment.getActivity(), MaterialDetailActivity.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);

        } else if (fragmentOrActivity instanceof Activity) {
            Activity activity = (Activity) fragmentOrActivity;
            Intent intent = new Intent(activity, MaterialDetailActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    /**
     * Supplied to the base activity through getPlaceholderView; its retry listener in bindEvent
     * reloads the detail.
     */
    private PlaceholderView placeholder;
    /**
     * Despite the name, this is a view model obtained in initVM. Every load, buy, like and follow
     * request goes through it, and its LiveData fields feed the observers in bindDataObserver.
     */
    private DetailMaterialVM mPresenter;

    private ImageView ivBack, ivRight;

    private TextView tvContent, tvOddType, tvPublishTime, tvDeadTime;
    private ImageView ivResult;

    private ImageView ivAvatar;
    private TextView tvUserName;

    private MaterialLabelView labelView;
    private TextView tvRightCount, tvContinueRed;
    private FollowLayout followLayout;


    /**
     * The second match view and matchDivider are shown only when the detail carries more than one
     * match.
     */
    private MaterialDetailMatchView materialMatchView1, materialMatchView2;
    private View matchDivider;

    private RelativeLayout rlAnalysisContent;
    private LinearLayout llPayStatus, llPayStatusSelf;
    private TextView tvPayStatus, tvPayStatusSelf;
    private ImageView ivAnalysisPayType;

    private TextView tvAnalysisContent, tvViewCount;

    private RelativeLayout layoutLock;
    private TextView tvLock;

    /**
     * Container of the like button; it is disabled while a like request is in flight.
     */
    private ViewGroup layout_2;
    private ImageView ivLike;
    private TextView tvLike;

    private MaterialAdapter schemeAdapter;
    private LinearLayout llLayoutOtherScheme, llOtherScheme;
    private RecyclerView rvOtherScheme;
    /**
     * Set true only by the otherSchemeData observer when a non-empty list arrives, and never set
     * back to false in this class; showSchemeOrExpert reads it.
     */
    private boolean hasOtherScheme = false;//有其他方案


    private MaterialDetailHotExpertAdapter expertAdapter;
    private LinearLayout llLayoutOtherExpert, llOtherExpert;
    private RecyclerView rvOtherExpert;
    /**
     * This list instance is handed to the expert adapter in initView; later data replaces it
     * through setNewData.
     */
    private List<ProphecyListBean.RankingBean> experts = new ArrayList<>();
    private boolean hasHotExpert = false;//有热门专家

    private LinearLayout llPayFollow;
    private TextView tvPayFollow;

    private ViewGroup llLayoutPay;
    private TextView tvMoney, tvPay;

    /**
     * Starts empty and is replaced only by the buyListData observer with a non-empty list, so it
     * is never null; showSelfBuyList needs it non-empty.
     */
    private List<MaterialBuy> buyList = new ArrayList<>();//已购买列表

    /**
     * At most one countdown runs: startCountDownTime cancels the previous timer, and onDestroy
     * cancels the current one.
     */
    private CountDownTimer timer;//倒计时
    /**
     * Starts as an empty MaterialDetail so click handlers fired before the first load have an
     * object to read. The materialData observer replaces it, and the like and follow callbacks
     * change it in place.
     */
    private MaterialDetail detail = new MaterialDetail();

    private boolean isShowFloatWindow;//是否显示悬浮窗
    /**
     * Appended to the MATERIAL_LIVE_SHOW_VIDEO and MATERIAL_LIVE_CLOSE_VIDEO keys, so the
     * float-window events go to a key specific to the page that opened this one.
     */
    private int activityHashCode;//来源页面的hashcode

    /**
     * Set true right after this page sends a buy request. The buy observer shows the success toast
     * only while it is true, and resets it to false after every result.
     */
    private boolean realPay = false;//是否由本页发起的支付
    private RelativeLayout rlPayLayout;
    private TextView tvSpendMoney;
    private ImageView ivPayType;

    private LinearLayout llRightStatement;//右侧红单声明

    /**
     * Both refund icons are visible only when payType is "3".
     */
    private ImageView ivReturn,ivRightReturn;//退款图标
    /**
     * Dark status-bar text, with 0.2f as the darkening alpha ImmersionBar uses where dark text is
     * not supported, and a white navigation bar.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Reads the launch params. Only a MaterialDetailParams extra is used; if it is missing or of
     * another type, setParams is not called, isShowFloatWindow stays false and activityHashCode
     * stays 0.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(DetailMaterialVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof MaterialDetailParams) {
                MaterialDetailParams params = (MaterialDetailParams) serializable;
                if (params != null) {
                    isShowFloatWindow = params.isShowVideo();
                    activityHashCode = params.getFromActivityHasCode();

                    mPresenter.setParams(params);
                }
            }
        }
    }

    /**
     * Does nothing unless the activity is finishing, so moving it to the background sends no
     * event. When finishing, it tells the source page to close its video.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (!this.isFinishing()) {
            return;
        }

        // If the float window is showing, its current mute and pause flags go with the close
        // event; otherwise both are sent as false.
        if (FloatWindowManager.getInstance().isFloatShowing()) {
            boolean mute = FloatWindowManager.getInstance().isMute();
            boolean pause = FloatWindowManager.getInstance().isPause();
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + activityHashCode).post(new FloatWindowEvent(mute, pause));
        } else {
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + activityHashCode).post(new FloatWindowEvent(false, false));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_detail_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Binds every view and builds the two lists: other schemes vertical, hot experts horizontal
     * and backed by the experts field.
     */
    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        ivBack = findView(R.id.iv_back);
        ivRight = findView(R.id.iv_right);

        tvContent = findView(R.id.tv_content);
        // Fake bold draws the title heavier through the paint without needing a bold font.
        tvContent.getPaint().setFakeBoldText(true);
        tvOddType = findView(R.id.tv_odd_type);
        tvPublishTime = findView(R.id.tv_publish_time);
        tvDeadTime = findView(R.id.tv_dead_time);
        ivResult = findView(R.id.iv_result);

        ivAvatar = findView(R.id.iv_avatar);
        tvUserName = findView(R.id.tv_user_name);
        // llUserInfo is declared at the bottom of the class but bound here with the other author
        // views.
        llUserInfo = findView(R.id.ll_user_info);

        labelView = findView(R.id.layout_label);
        tvRightCount = findView(R.id.tv_right_count);
        tvContinueRed = findView(R.id.tv_continue_red);
        followLayout = findView(R.id.follow_layout);

        materialMatchView1 = findView(R.id.material_detail_match_view_1);
        materialMatchView2 = findView(R.id.material_detail_match_view_2);
        matchDivider = findView(R.id.view_diver_match);

        rlAnalysisContent = findView(R.id.rl_analysis_content);
        llPayStatus = findView(R.id.ll_pay_status);
        tvPayStatus = findView(R.id.tv_pay_status);
        ivAnalysisPayType = findView(R.id.iv_analysis_pay_type);
        llPayStatusSelf = findView(R.id.ll_pay_status_self);
        tvPayStatusSelf = findView(R.id.tv_pay_status_self);
        rlPayLayout = findView(R.id.rl_pay_layout);
        tvAnalysisContent = findView(R.id.tv_analysis_content);
        tvViewCount = findView(R.id.tv_view_count);

        layoutLock = findView(R.id.layout_lock_holder);
        tvLock = findView(R.id.tv_lock);

        ivLike = findView(R.id.iv_like);
        tvLike = findView(R.id.tv_like);
        layout_2 = findView(R.id.layout_like);

        llLayoutOtherScheme = findView(R.id.ll_layout_other_scheme);
        llOtherScheme = findView(R.id.ll_other_scheme);
        rvOtherScheme = findView(R.id.rv_other_scheme);
        rvOtherScheme.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        schemeAdapter = new MaterialAdapter();
        // User info is hidden in each item because the list is requested with this entry's author
        // id in getAuthorOtherData.
        schemeAdapter.setShowUserInfo(false);
        rvOtherScheme.setAdapter(schemeAdapter);

        llLayoutOtherExpert = findView(R.id.ll_layout_other_expert);
        llOtherExpert = findView(R.id.ll_other_expert);
        rvOtherExpert = findView(R.id.rv_other_expert);
        rvOtherExpert.setLayoutManager(RecyclerViewLayoutManagerUtil.getHorizontalLinearLayoutManagerSmooth(getContext()));
        expertAdapter = new MaterialDetailHotExpertAdapter(experts);
        rvOtherExpert.setAdapter(expertAdapter);

        llPayFollow = findView(R.id.ll_layout_pay_follow);
        tvPayFollow = findView(R.id.tv_pay_follow);

        llLayoutPay = findView(R.id.ll_layout_pay);
        tvMoney = findView(R.id.tv_money);
        tvPay = findView(R.id.tv_pay);

        tvSpendMoney = findView(R.id.tv_spend_money);
        ivPayType = findView(R.id.iv_pay_type);

        ivReturn = findView(R.id.iv_return);

        llRightStatement = findView(R.id.ll_right_statement);
        ivRightReturn = findView(R.id.iv_right_return);
    }

    /**
     * Wires all click handlers, then registers the data observers last, after every view and
     * adapter they touch already exists.
     */
    @Override
    protected void bindEvent() {

        // Retry shows the page loader and reloads; the materialData observer hides the loader
        // again whatever the result.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.getMaterialDetail();
            }
        });

        // Back arrow and system back both go through finishAction.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The avatar, the user-info row and the other-scheme header all open the author's personal
        // page with the same type argument 3.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null && detail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.startActivity(getContext(), detail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        llUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null && detail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.startActivity(getContext(), detail.getAuthorVo().getUserId(), 3);
                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionAction();
            }
        });

        // Opens the buyer dialog with the loaded buyList and the entry's payType; the row is
        // visible only to the author, through showSelfBuyList.
        llPayStatusSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看所有购买
                if (buyList != null) {
                    MaterialDetailPayDetailDialog dialog = new MaterialDetailPayDetailDialog(MaterialDetailActivity.this);
                    dialog.show();
                    dialog.show(buyList,detail.getPayType());
                }
            }
        });

        llOtherScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null && detail.getAuthorVo() != null) {
                    InformationPersonalActivityNew.startActivity(getContext(), detail.getAuthorVo().getUserId(), 3);
                }
            }
        });



        // Opens another entry's detail by its id. Any exception, such as a bad position or an
        // mContext that is not an Activity, is caught and printed so the tap does nothing.
        schemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    MaterialData materialData = schemeAdapter.getData().get(position);
                    NavigateToDetailUtil.navigateToMaterialDetail((Activity) mContext, String.valueOf(materialData.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The hot-expert header opens the ranking page with argument 0.
        llOtherExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.navigateToMaterialRanKing(MaterialDetailActivity.this, 0);
            }
        });

        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {

                    // Positions outside the adapter's current data are ignored rather than thrown.
                    if (expertAdapter.getData().size() > position) {
                        ProphecyListBean.RankingBean rankingBean = expertAdapter.getData().get(position);
                        InformationPersonalActivityNew.startActivity(getContext(), rankingBean.getUserId(), 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Logged-out users are sent to login. Otherwise the loading dialog is shown and
        // attentionAction runs; postAttention hides the dialog when the request finishes.
        tvPayFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLogin()) {
                    showDialogLoading();
                    attentionAction();
                } else {
                    NavigationUtils.toLogin(MaterialDetailActivity.this);
                }
            }
        });

        // Checks the wallet before buying and does nothing when the detail has no wallet. For
        // payType "1" the integral must cover the price, and the purchase is sent at once without
        // confirmation. For any other type, the balance must cover the price and the top-up
        // balance must also pass a second check before the confirm dialog opens.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLogin()) {
                    if (detail != null) {
                        MaterialDetailWallet detailWallet = detail.getResultProphecyWalletVO();
                        if (detailWallet != null) {
                            // Copies the entry's payType onto the wallet so the checks below read
                            // it from one place.
                            detailWallet.setPayType(detail.getPayType());
                            long price = StringParser.toLong(detailWallet.getActualPrice());
                          long  ticketCount = StringParser.toLong(detailWallet.getIntegral());
                            double diamondCount = detailWallet.getBalance();

                            // Example: payType "1", price 20, integral 15 gives false and the
                            // not-enough-tickets dialog; payType "2", price 5, balance 8.0 gives
                            // true and moves on to the top-up check.
                            boolean enoughMoney = "1".equals(detailWallet.getPayType())?ticketCount>=price :diamondCount >= price;
                            if (enoughMoney) {
                                //足够支付
                                if ("1".equals(detailWallet.getPayType())) {
                                    showDialogLoading();
                                    mPresenter.buy(detail.getId());
                                    realPay = true;
                                } else {
                                    long topUpBalance = StringParser.toLong(detailWallet.getTopUpBalance());
                                    // The top-up balance is compared against price times 100.
                                    // Example: price 5 needs topUpBalance of at least 500; with
                                    // 300 the not-enough-top-up dialog opens instead of the
                                    // confirm dialog.
                                    if (topUpBalance >= price * 100) {
                                        String buyContent = AppUtils.getString(R.string.info_pay_or_not) + price + "球钻购买专家有料";
                                        showPayDialog(buyContent);

                                    } else {
                                        showNotMoneyDialog(detail.getPayType(), "立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                                    }
                                }

                            } else {
                                //余额不足
                                if ("1".equals(detailWallet.getPayType())) {
                                    showNotMoneyDialog(detail.getPayType(), "", "球票余额不足,是否前往获取球票");
                                } else {
                                    showNotMoneyDialog(detail.getPayType(), "立即充值", "球钻余额不足,请前往充值");
                                }
                            }
                        }
                    }
                } else {
                    //去登录
                    NavigationUtils.toLogin(MaterialDetailActivity.this);
                }
            }
        });

        // Likes only go one way: an entry already liked returns at once, and there is no unlike
        // path.
        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail.isLike()) {
                    return;
                }
                // Disabled until the callback runs, so repeated taps cannot send duplicate like
                // requests; both success and failure enable it again.
                layout_2.setEnabled(false);
                mPresenter.like(detail.getId(), new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        detail.setLike(true);
                        ivLike.setSelected(true);
                        tvLike.setSelected(true);
                        // Shows the loaded count plus one, e.g. "12" becomes 13. detail's own
                        // likeCount string is not changed here.
                        int likeCount = StringParser.toInt(detail.getLikeCount());
                        tvLike.setText(String.valueOf(likeCount + 1));
                        layout_2.setEnabled(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                        layout_2.setEnabled(true);
                    }
                });

            }
        });

        // The observers are registered after the click handlers, once initView has bound every
        // view they update.
        bindDataObserver();
    }

    /**
     * Confirm dialog for a balance purchase. Confirming dismisses it, shows loading, sends the buy
     * request and marks realPay so the success toast appears; cancelling only dismisses.
     */
    private void showPayDialog(String msg) {
        CommonDialog dialog = new CommonDialog(mContext, "", msg);
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showDialogLoading();
                mPresenter.buy(detail.getId());
                realPay = true;
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * Dialog shown when the balance is too low; the title may be empty.
     */
    private void showNotMoneyDialog(String payType, String title, String msg) {
        CommonDialog dialog = new CommonDialog(mContext, title, msg);
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {

                if (dialog != null) {
                    dialog.dismiss();
                }
                // On confirm, payType "1" goes to the task center and every other type goes to the
                // not-enough-money page.
                if ("1".equals(payType)) {
                    RouterIntent.startTaskCenter(MaterialDetailActivity.this);
                } else {
                    RouterIntent.startNotMoneyPage(MaterialDetailActivity.this);
                }


            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * Login is required. Does nothing when detail or its author is null. Unfollowing first asks
     * for confirmation, showing the author's nickname; following goes straight to postAttention.
     */
    private void attentionAction() {
        if (LoginManager.isLogin()) {
            if (detail != null) {
                boolean isAttetion = detail.isAttention();
                MaterialDetailAuthor authorVo = detail.getAuthorVo();

                if (authorVo != null) {
                    if (isAttetion) {
                        ConfirmCancleDialog cancleDialog = new ConfirmCancleDialog(MaterialDetailActivity.this, ShareTextUitl.getMarksText(authorVo.getNickname()), getResources().getString(R.string.is_cancel_attention), (forwardDialog, isClickOk) -> {
                            forwardDialog.dismiss();
                            if (isClickOk)
                                postAttention(isAttetion, authorVo);
                        });
                        cancleDialog.show();
                        // Taps outside the dialog do not close it, so only the buttons decide.
                        cancleDialog.setCanceledOnTouchOutside(false);
                    } else {
                        postAttention(isAttetion, authorVo);
                    }
                }
            }
        } else {
            NavigationUtils.toLogin(MaterialDetailActivity.this);
        }
    }

    /**
     * Sends the follow or unfollow request. On success, this page updates its local state and both
     * areas at once, then reloads the detail from the server and broadcasts the change.
     */
    private void postAttention(boolean isAttetion, MaterialDetailAuthor authorVo) {
        showDialogLoading();
        // The author's string user id is parsed to int for the request, and the same id goes out
        // in the broadcast.
        int id = StringParser.toInt(authorVo.getUserId());
        mPresenter.attentionAction(id, isAttetion, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                if (isAttetion) {
                    ToastUtils.showToast("已取消对ta的关注");
                } else {
                    ToastUtils.showToast("关注成功");
                }

                // Flipping the local state and redrawing both areas updates the lock and bottom
                // bars before the reload arrives.
                followLayout.setSelected(!isAttetion);
                detail.setAttention(!isAttetion);
                showAnalysisData(detail);
                showBottomData(detail);
                // When this activity receives its own FollowState broadcast, detail.isAttention
                // already matches the posted state, so the listener's inequality check skips it.
                mPresenter.getMaterialDetail();
                FollowState.postFollowChangeEvent(!isAttetion, "" + id);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.showToast("网络出了小差，连接失败~");
            }
        });
    }

    /**
     * Every observer is bound to this activity's lifecycle. The list observers ignore null, failed
     * and empty results, so data already shown stays in place.
     */
    private void bindDataObserver() {
        // Main detail result. The page loader is always hidden. A null result shows a network
        // error, a success with null data shows the empty page, and a failure shows its message or
        // the default text. Only a success with data replaces detail and redraws the page.
        mPresenter.materialData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                hidePageLoading();
                if (result == null) {
                    showPageError("网络出了小差，连接失败~");
                    return;
                }
                if (result.isSuccessed()) {
                    MaterialDetail result1 = result.getData();
                    if (result1 != null) {

                        detail = result1;
                        showData(result1);
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    String msg = result.getErrorMsg();
                    showPageError(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                }
            }
        });

        // The author's other schemes. A non-empty list fills the adapter and lets
        // showSchemeOrExpert prefer it over the hot experts.
        mPresenter.otherSchemeData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialData>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MaterialData> otherSchemeList = result.getData();
                    if (otherSchemeList != null && !otherSchemeList.isEmpty()) {
                        schemeAdapter.setNewData(otherSchemeList);
                        hasOtherScheme = true;
                        showSchemeOrExpert();

                    }
                }
            }
        });

        // Hot experts; shown only when there are no other schemes and the analysis is visible.
        mPresenter.hotExpertData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<ProphecyListBean.RankingBean> list = result.getData();
                    if (list != null && !list.isEmpty()) {
                        expertAdapter.setNewData(list);
                        hasHotExpert = true;
                        showSchemeOrExpert();

                    }
                }
            }
        });

        // Buyer list, requested only for the author's own paid entry that has sales.
        mPresenter.buyListData.observe(this, new Observer<LiveDataResult<List<MaterialBuy>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialBuy>> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<MaterialBuy> data = result.getData();
                    if (data != null && !data.isEmpty()) {
                        buyList = data;
                        showSelfBuyList();
                    }
                }
            }
        });

        // Purchase result. Every result hides the loading dialog and resets realPay.
        mPresenter.buyData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> result) {
                hideDialogLoading();
                if (result == null) {
                    ToastUtils.showToast("购买失败");
                    realPay = false;
                    return;
                }

                if (result.isSuccessed()) {
                    MaterialDetail result1 = result.getData();
                    if (result1 != null) {
                        showData(result1);
                        // The success toast appears only when this page started the purchase.
                        if (realPay) {
                            MaterialPaySuccessToast.show(MaterialDetailActivity.this, 1);
                        }

                        // Posts KEY_MATERIAL_BUY_SUCCESS with the entry id, author id and price
                        // for any other observer of that key.
                        EventMtlBuyBean buyBean = new EventMtlBuyBean();
                        buyBean.setProId(result1.getId());
                        buyBean.setUserId(result1.getAuthorVo().getUserId());
                        buyBean.setPrice(result1.getPrice());
                        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).post(buyBean);
                    }
                } else {
                    result.getErrorMsg();
                    ToastUtils.showToast("购买失败");
                }
                // Reset after a success or a failure, so a later result that this page did not
                // start shows no toast.
                realPay = false;
            }
        });

        // Follow changes made elsewhere for this author. The page reacts only when the user id
        // matches and the posted state differs from detail.isAttention; it then toggles the state,
        // redraws the analysis and bottom areas, and reloads.
        FollowState.registerFollowChangeEvent(this, followState -> {
            if (followState != null && detail != null && detail.getAuthorVo() != null) {
                MaterialDetailAuthor authorVo = detail.getAuthorVo();
                if (authorVo != null) {
                    String userId = authorVo.getUserId();
                    if (!TextUtils.isEmpty(userId) && userId.equals(followState.getUserId()) && detail.isAttention() != followState.isFollow()) {
                        followLayout.setSelected(!detail.isAttention());
                        detail.setAttention(!detail.isAttention());
                        showAnalysisData(detail);
                        showBottomData(detail);
                        mPresenter.getMaterialDetail();
                    }
                }
            }
        });

        // After login the pay layout is shown and the detail is reloaded, because own-entry,
        // purchase and wallet data depend on the user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                rlPayLayout.setVisibility(View.VISIBLE);
                mPresenter.getMaterialDetail();
            }
        });

        // After logout the pay layout is hidden and the detail is reloaded the same way.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                rlPayLayout.setVisibility(View.GONE);
                mPresenter.getMaterialDetail();
            }
        });
    }


    /**
     * Shows the page loader and requests the detail, whose result arrives through the materialData
     * observer.
     */
    @Override
    protected void initData() {

        showPageLoading();
        mPresenter.getMaterialDetail();

        // When launched with the video flag, asks the source page to show its floating window,
        // using the key that ends in activityHashCode.
        if (isShowFloatWindow) {
            //发送通知拉起浮窗
            LiveEventBus.get("MATERIAL_LIVE_SHOW_VIDEO" + activityHashCode).post(true);
        }
    }

    /**
     * The order matters. showAnalysisData sets rlAnalysisContent's visibility, which
     * showSchemeOrExpert reads next. showAuthorData also requests the related lists, and their
     * observers call showSchemeOrExpert again when they arrive.
     */
    private void showData(MaterialDetail result) {
        showHeaderData(result);
        MaterialDetailAuthor authorVo = result.getAuthorVo();
        showAuthorData(result, authorVo);
        showAnalysisData(result);
        showSchemeOrExpert();
        showBottomData(result);
    }

    /**
     * Expects matchList to be non-null and non-empty, because the sport is read from the first
     * match before any check.
     */
    private void showHeaderData(MaterialDetail result) {
        tvContent.setText(result.getTitle());

        List<MaterialDetailMatch> matchList = result.getMatchList();
        MaterialDetailMatch firstMatch = matchList.get(0);
        String sportId = firstMatch.getSportId();
        // Sport id "2" uses the basketball play-type text; every other id uses the football text.
        if ("2".equals(sportId)) {
            String textOddType = MaterialConfigUtil.getBasketballPlayTypeStr(result.getPlayType());
            tvOddType.setText("篮球·" + textOddType);
        } else {
            String textOddType = MaterialConfigUtil.getPlayTypeStr(result.getPlayType());
            tvOddType.setText("足球·" + textOddType);
        }
        String createdDate = result.getCreatedDate();
        String timeFormat = TimeUtil.getNewsfriendlyTime(createdDate);
        // Falls back to the raw creation date when the relative-time formatter returns an empty
        // string.
        tvPublishTime.setText(!TextUtils.isEmpty(timeFormat) ? timeFormat : createdDate);

        String prophecyResult = result.getProphecyResult();
        int resultState = StringParser.toInt(prophecyResult);

        // The result icon replaces the deadline only when the parsed result is positive and an
        // icon resource exists; otherwise a countdown to the earliest match start is shown.
        int iconRes = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
        if (resultState > 0 && iconRes > 0) {
            //有结果
            ivResult.setImageResource(iconRes);
            ivResult.setVisibility(View.VISIBLE);
            tvDeadTime.setVisibility(View.GONE);
        } else {
            //无结果，显示截止时间
            if (matchList != null) {
                // With two or more matches, only the first two are compared. A null match counts
                // as 0, which Math.min then picks, so the deadline ends up hidden.
                long beginTime = 0;
                if (matchList.size() > 1) {
                    MaterialDetailMatch match0 = matchList.get(0);
                    MaterialDetailMatch match1 = matchList.get(1);

                    long beginTime0 = match0 != null ? StringParser.toLong(match0.getMatchTime()) : 0;
                    long beginTime1 = match1 != null ? StringParser.toLong(match1.getMatchTime()) : 0;
                    // Example: start times 1,000,000 and 1,200,000 with server time 900,000 give
                    // 100,000, a countdown of 100 seconds. A start time at or before the server
                    // time hides the deadline.
                    beginTime = Math.min(beginTime0, beginTime1);
                } else {
                    MaterialDetailMatch match0 = matchList.get(0);
                    beginTime = match0 != null ? StringParser.toLong(match0.getMatchTime()) : 0;
                }
                long currentServerTime = ResourceConfigApi.getCurrentServerTime();
                long diffTime = beginTime - currentServerTime;
                if (diffTime > 0) {
                    startCountDownTime(diffTime);
                    tvDeadTime.setVisibility(View.VISIBLE);
                } else {
                    tvDeadTime.setText("");
                    tvDeadTime.setVisibility(View.GONE);
                }
                ivResult.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts down diffTime milliseconds with a tick every second. Each tick shows the remaining
     * whole seconds as formatted by TimeUtil.mathHour, and the finish hides the deadline.
     */
    private void startCountDownTime(long diffTime) {
        // Each detail reload calls this again; cancelling first keeps two timers from writing the
        // same view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(diffTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvDeadTime != null) {
                    // Integer division drops the partial second, e.g. 65,900 ms left is shown as
                    // 65 seconds.
                    String timeStr = TimeUtil.mathHour(millisUntilFinished / 1000);
                    String showText = "方案截止 " + timeStr;
                    tvDeadTime.setText(showText);
                }
            }

            @Override
            public void onFinish() {
                if (tvDeadTime != null) {
                    tvDeadTime.setVisibility(View.GONE);
                }
            }
        };
        timer.start();
    }

    /**
     * Draws the author block. It does nothing when the author is null, and in that case the
     * related-list requests are not sent either.
     */
    private void showAuthorData(MaterialDetail detail, MaterialDetailAuthor authorBean) {
        if (authorBean != null) {
            ImgLoadUtil.loadWrapAvatar(getContext(), authorBean.getHeadUrl(), ivAvatar);
            tvUserName.setText(authorBean.getNickname());

            // A platform label takes precedence over a level label; with neither, the label view
            // is hidden.
            MaterialLabel labelPlat = MaterialLabelCreator.platform(authorBean.getPlatformLabel());
            MaterialLabel labelLevel = MaterialLabelCreator.level(authorBean.getLevelLabel());

            if (labelPlat != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(labelPlat);
            } else if (labelLevel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(labelLevel);
            } else {
                labelView.setVisibility(View.GONE);
            }

            int countMax = StringParser.toInt(authorBean.getWeekNum());
            int countRed = StringParser.toInt(authorBean.getWeekWinCount());
            // Example: weekNum 10 and weekWinCount 7 give "10中7". The text is hidden only when
            // both counts are 0.
            String tempRight = countMax + "中" + countRed;
            tvRightCount.setText(tempRight);
            tvRightCount.setVisibility(countMax == 0 && countRed == 0 ? View.GONE : View.VISIBLE);

            int countContinueRed = StringParser.toInt(authorBean.getContinuousRed());
            String tempContinue = countContinueRed + "连红";
            tvContinueRed.setText(tempContinue);
            // The streak is shown from 1 upward, e.g. "3连红"; 0 hides it.
            tvContinueRed.setVisibility(countContinueRed >= 1 ? View.VISIBLE : View.GONE);

            boolean is_attention = detail.isAttention();
            followLayout.setSelected(is_attention);
            // INVISIBLE rather than GONE, so the author's own entry keeps the header layout the
            // same.
            followLayout.setVisibility(isSelf(authorBean) ? View.INVISIBLE : View.VISIBLE);

            // Every author redraw sends these requests again, so a reload also refreshes the
            // other-scheme and hot-expert lists.
            getAuthorOtherData(authorBean);
        }
    }

    /**
     * The first match always fills the first view when the list is non-empty, and the second view
     * and divider appear only for a second match. An empty list leaves both views as they were.
     */
    private void showMatchData(MaterialDetail result, boolean hasAnalysis) {
        List<MaterialDetailMatch> matchList = result.getMatchList();

        if (!matchList.isEmpty()) {
            MaterialDetailMatch match0 = matchList.get(0);
            String prophecyResult = result.getProphecyResult();
            materialMatchView1.setData(match0, prophecyResult, hasAnalysis);

            // hasAnalysis goes to both match views, so they match the unlocked state the caller
            // has just decided.
            if (matchList.size() > 1) {
                MaterialDetailMatch match1 = matchList.get(1);
                matchDivider.setVisibility(View.VISIBLE);
                materialMatchView2.setVisibility(View.VISIBLE);
                materialMatchView2.setData(match1, prophecyResult, hasAnalysis);
            } else {
                matchDivider.setVisibility(View.GONE);
                materialMatchView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the analysis texts, payment labels and wallet text, then decides which of analysis,
     * lock overlay and pay status is shown.
     */
    private void showAnalysisData(MaterialDetail detail) {
        tvAnalysisContent.setText(detail.getReason());

        String viewCount = detail.getViews() + "人查看";
        tvViewCount.setText(viewCount);

        boolean isLike = detail.isLike();
        int likeCount = StringParser.toInt(detail.getLikeCount());
        ivLike.setSelected(isLike);
        tvLike.setSelected(isLike);
        // Counts above zero go through CommondUtil.likeCount for display; zero or an unparsable
        // count shows "0".
        tvLike.setText(likeCount > 0 ? CommondUtil.likeCount(likeCount, mContext) : "0");

        String payDetail = detail.getSoldCount() + "人付款";
        tvPayStatusSelf.setText(payDetail);
        String payType = detail.getPayType();
        ivAnalysisPayType.setImageResource("1".equals(payType) ? R.drawable.icon_material_qiupiao : R.drawable.icon_material_qiuzuan);
        String payDetailStatus = detail.getPrice() + "已付";
        tvPayStatus.setText(payDetailStatus);

        // Price followed by the unit text for the payType: "1" uses the ticket unit and every
        // other type the diamond unit.
        String spendMoneyStr = detail.getPrice()+("1".equals(payType)?"球票":"球钻");
        tvSpendMoney.setText(spendMoneyStr);
        ivPayType.setImageResource("1".equals(payType) ? R.drawable.icon_material_qiupiao : R.drawable.icon_material_qiuzuan);
        MaterialDetailWallet resultProphecyWalletVO = detail.getResultProphecyWalletVO();
        // Without a wallet, a zero balance in the matching unit is shown.
        String userMoney = "1".equals(payType) ? "球票余额: 0球票" : "球钻余额: 0球钻";
        if (resultProphecyWalletVO != null) {
            userMoney = "1".equals(payType) ? "球票余额: " + resultProphecyWalletVO.getIntegral() + "球票" : "球钻余额: " + StringUtils.getformatStr("" + resultProphecyWalletVO.getBalance()) + "球钻";
        }
        tvMoney.setText(userMoney);
        // The two refund icons follow the same payType "3" rule.
        ivReturn.setVisibility("3".equals(payType)?View.VISIBLE:View.GONE);
        ivRightReturn.setVisibility("3".equals(payType)?View.VISIBLE:View.GONE);
        // Decision tree. The author always sees the analysis. A free entry unlocks when its result
        // is "6" or the user follows. A paid entry unlocks when purchased or when the result is
        // "6". Otherwise, a positive result unlocks it for followers only, and no result yet keeps
        // it locked for payment.
        if (isSelf(detail.getAuthorVo())) {
            rlAnalysisContent.setVisibility(View.VISIBLE);
            layoutLock.setVisibility(View.GONE);
            showSelfBuyList();
            llPayStatus.setVisibility(View.GONE);
        } else {
            llPayStatusSelf.setVisibility(View.GONE);

            // isCancel must be checked before isMatchFinish, because "6" also parses as positive
            // and would otherwise fall into the follow-to-unlock branch.
            if (isFree(detail)) {
                //免费
                if (isCancel()) {
                    //取消展示
                    rlAnalysisContent.setVisibility(View.VISIBLE);
                    layoutLock.setVisibility(View.GONE);
                    llPayStatus.setVisibility(View.GONE);
                } else {
                    llPayStatus.setVisibility(View.GONE);
                    if (isFollow(detail)) {
                        rlAnalysisContent.setVisibility(View.VISIBLE);
                        layoutLock.setVisibility(View.GONE);
                    } else {
                        //锁定
                        layoutLock.setVisibility(View.VISIBLE);
                        rlAnalysisContent.setVisibility(View.GONE);
                    }

                }

            } else {
                //付费
                if (hasPayed(detail)) {
                    rlAnalysisContent.setVisibility(View.VISIBLE);
                    layoutLock.setVisibility(View.GONE);
                    showOtherPayState();
                } else {
                    if (isCancel()) {
                        rlAnalysisContent.setVisibility(View.VISIBLE);
                        layoutLock.setVisibility(View.GONE);
                        llPayStatus.setVisibility(View.GONE);

                    } else {
                        // A positive parsed prophecyResult means a result exists; past that point
                        // only following unlocks the analysis.
                        if (isMatchFinish()) {
                            //过期
                            llPayStatus.setVisibility(View.GONE);
                            if (isFollow(detail)) {
                                rlAnalysisContent.setVisibility(View.VISIBLE);
                                layoutLock.setVisibility(View.GONE);
                            } else {
                                //锁定，关注
                                layoutLock.setVisibility(View.VISIBLE);
                                rlAnalysisContent.setVisibility(View.GONE);
                            }
                        } else {
                            //锁定，支付
                            rlAnalysisContent.setVisibility(View.GONE);
                            layoutLock.setVisibility(View.VISIBLE);

                            llPayStatus.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
        // Read after the tree so it reflects the final visibility, which showMatchData and
        // showSchemeOrExpert both depend on.
        boolean hasAnalysis = rlAnalysisContent.getVisibility() == View.VISIBLE;
        if (hasAnalysis) {
            // Posted so the text view has been laid out and has a real height. The container is
            // then sized to that height plus the dp_100 dimension.
            tvAnalysisContent.post(new Runnable() {
                @Override
                public void run() {
                    int height = tvAnalysisContent.getHeight();
                    ViewGroup.LayoutParams layoutParams = rlAnalysisContent.getLayoutParams();
                    layoutParams.height = height + (int) getContext().getResources().getDimension(R.dimen.dp_100);
                    rlAnalysisContent.setLayoutParams(layoutParams);
                }
            });
        }

        // Match views are drawn last so they receive the final hasAnalysis value.
        showMatchData(detail, hasAnalysis);
    }

    /**
     * Mirrors the tree in showAnalysisData. The statement row appears whenever the analysis is
     * unlocked, the follow bar when following would unlock it, and the pay bar only for a paid,
     * unbought entry whose result is still 0 or unparsable.
     */
    private void showBottomData(MaterialDetail detail) {
        // The pay layout is shown only to logged-in users.
        rlPayLayout.setVisibility(LoginManager.isLogin()?View.VISIBLE:View.GONE);
        if (isSelf(detail.getAuthorVo())) {
            llRightStatement.setVisibility(View.VISIBLE);
            llPayFollow.setVisibility(View.GONE);
            llLayoutPay.setVisibility(View.GONE);
        } else {
            if (isFree(detail)) {
                if (isCancel()) {
                    llRightStatement.setVisibility(View.VISIBLE);
                    llPayFollow.setVisibility(View.GONE);
                    llLayoutPay.setVisibility(View.GONE);
                } else {
                    if (isFollow(detail)) {
                        llRightStatement.setVisibility(View.VISIBLE);
                        llPayFollow.setVisibility(View.GONE);
                        llLayoutPay.setVisibility(View.GONE);

                    } else {
                        llRightStatement.setVisibility(View.GONE);
                        //关注
                        llPayFollow.setVisibility(View.VISIBLE);
                        llLayoutPay.setVisibility(View.GONE);
                        // The lock overlay text is set here, but the overlay itself is shown by
                        // showAnalysisData.
                        tvLock.setText("关注后解锁推荐详情");
                    }
                }

            } else {
                if (hasPayed(detail)) {
                    //已购买
                    llRightStatement.setVisibility(View.VISIBLE);
                    llPayFollow.setVisibility(View.GONE);
                    llLayoutPay.setVisibility(View.GONE);

                } else {
                    if (isCancel()) {
                        llRightStatement.setVisibility(View.VISIBLE);
                        llPayFollow.setVisibility(View.GONE);
                        llLayoutPay.setVisibility(View.GONE);
                    } else {
                        // Same order as in showAnalysisData: "6" was already handled, so a
                        // positive state here means a result exists.
                        if (isMatchFinish()) {
                            //截止
                            if (isFollow(detail)) {
                                llRightStatement.setVisibility(View.VISIBLE);
                                llPayFollow.setVisibility(View.GONE);
                                llLayoutPay.setVisibility(View.GONE);
                            } else {
                                llRightStatement.setVisibility(View.GONE);
                                //关注
                                llPayFollow.setVisibility(View.VISIBLE);
                                llLayoutPay.setVisibility(View.GONE);
                                tvLock.setText("关注后解锁推荐详情");
                            }

                        } else {
                            llRightStatement.setVisibility(View.GONE);
                            //支付
                            llPayFollow.setVisibility(View.GONE);
                            llLayoutPay.setVisibility(View.VISIBLE);
                            tvLock.setText("支付后解锁推荐详情");
                        }
                    }

                }

            }
        }
    }

    /**
     * For a purchased entry, a non-author sees the paid status row only when the parsed price is
     * above 0.
     */
    private void showOtherPayState() {
        if (detail != null) {
            int price = StringParser.toInt(detail.getPrice());
            boolean isSelf = isSelf(detail.getAuthorVo());
            if (!isSelf) {
                llPayStatus.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Called from showAnalysisData and again when the buyer list arrives, so the row appears only
     * after both the detail and a non-empty buyList exist.
     */
    private void showSelfBuyList() {
        if (detail != null && isSelf(detail.getAuthorVo())) {
            long price = StringParser.toLong(detail.getPrice());
            long soldCount = StringParser.toLong(detail.getSoldCount());
            // Example: price 10 and soldCount 3 with buyList still empty hide the row until the
            // buyListData observer fills it.
            boolean has = price > 0 && soldCount > 0 && buyList.size() > 0;
            llPayStatusSelf.setVisibility(has ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * While the analysis is locked, both lists are hidden. When it is unlocked, other schemes take
     * precedence, and hot experts show only if there are none. This runs from showData and from
     * both list observers, so the last call sets the final state.
     */
    private void showSchemeOrExpert() {
        if (rlAnalysisContent.getVisibility() == View.VISIBLE) {
            if (hasOtherScheme) {
                llLayoutOtherScheme.setVisibility(View.VISIBLE);
                llLayoutOtherExpert.setVisibility(View.GONE);

            } else {
                llLayoutOtherScheme.setVisibility(View.GONE);
                llLayoutOtherExpert.setVisibility(hasHotExpert ? View.VISIBLE : View.GONE);

            }
        } else {
            llLayoutOtherScheme.setVisibility(View.GONE);
            llLayoutOtherExpert.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the other schemes, excluding this entry's id, and the hot experts every time.
     */
    private void getAuthorOtherData(MaterialDetailAuthor authorBean) {
        mPresenter.getOtherScheme(authorBean.getUserId(), detail.getId());
        mPresenter.getHotExpert();

        // The buyer list is fetched only for the author's own entry with a positive price and at
        // least one sale.
        if (detail != null && isSelf(authorBean)) {
            long price = StringParser.toLong(detail.getPrice());
            long soldCount = StringParser.toLong(detail.getSoldCount());
            if (price > 0 && soldCount > 0) {
                //购买列表
                mPresenter.getPayList();
            }
        }
    }

    /**
     * Compares the author's string id with the logged-in uid turned into a string. No author, an
     * empty id or no logged-in user gives false.
     */
    private boolean isSelf(MaterialDetailAuthor authorBean) {
        if (authorBean == null) {
            return false;
        }
        String userId = authorBean.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // With no user info or a null uid, loginId is empty, and it cannot equal the non-empty
        // userId checked above.
        String loginId = userInfo != null && userInfo.getUid() != null ? "" + userInfo.getUid() : "";
        return userId.equals(loginId);
    }

    /**
     * Free means an empty price or exactly "0"; any other string, such as "0.0", counts as paid.
     */
    private boolean isFree(MaterialDetail detail) {
        String price = detail.getPrice();
        // Example: price "" or "0" is free, and "5" is paid.
        return TextUtils.isEmpty(price) || "0".equals(price);
    }

    private boolean isFollow(MaterialDetail detail) {
        if (detail != null) {
            return detail.isAttention();
        }
        return false;
    }

    private boolean hasPayed(MaterialDetail detail) {
        if (detail != null) {
            return detail.isPurchase();
        }
        return false;
    }

    /**
     * Only the exact string "6" counts here.
     */
    private boolean isCancel() {
        if (detail != null) {
            return "6".equals(detail.getProphecyResult());
        }
        return false;
    }

    /**
     * Any result that parses as positive counts, including "6"; callers check isCancel first.
     */
    private boolean isMatchFinish() {
        if (detail != null) {
            int state = StringParser.toInt(detail.getProphecyResult());
            return state > 0;
        }
        return false;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Both paths end in finish; onPause then sends the close-video event, because the activity is
     * finishing.
     */
    @Override
    public void onBackPressed() {
        finishAction();
        super.onBackPressed();
    }

    /**
     * The single exit point for the back arrow and the system back button.
     */
    private void finishAction() {
        finish();
    }

    /**
     * Cancelling the timer stops ticks from updating views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    /**
     * Author info row, bound in initView and opening the author's personal page when tapped.
     */
    private LinearLayout llUserInfo;
}

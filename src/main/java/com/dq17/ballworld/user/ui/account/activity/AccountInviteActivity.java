/*
 * Shows the invite-friends screen: an invited count, the commission earned and the amount
 * withdrawn, with buttons to withdraw, share an invite link and open the invite record. Totals
 * come from the view model. loadData delivers an InviteBean to onSuccessHandler, which fills the
 * text views and stores the amounts and invite URL that the buttons use. getAccount's liveData
 * result rewrites only the withdrawn line. Both loads run on every onResume and again when a
 * KEY_INVITE_SHARE_SUCCESS event arrives. Sharing copies a bundled logo to a cache file on a
 * background scheduler, then opens the share sheet on the main thread with that file's path.
 */
package com.dq17.ballworld.user.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import capture.utils.SchedulersUtils;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.InviteBean;
import com.dq17.ballworld.user.ui.account.activity.vm.InviteVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.template.ItemTemplateActivity;
import com.yb.ballworld.common.base.template.ItemTemplateVM;
import com.yb.ballworld.common.livedata.DataResultExt;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ImageDecoder;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * 邀请页等
 */
@Route(path = "/USER/AccountInviteActivity")
public class AccountInviteActivity extends ItemTemplateActivity<InviteBean> {

    /**
     * Together with alreadyMoney and totalCommission, this holds amounts from the last successful
     * load in the server's hundredths unit. They are handed unchanged to WithdrawalActivity and
     * stay 0 until a load succeeds.
     */
    private int totalMoney;
    /**
     * Minimum withdrawal, read from the launch intent in initView. It is only passed on to
     * WithdrawalActivity and never parsed here.
     */
    private String leastMoney;
    private InviteVM mPresenter;
    /**
     * Invited count as a string, null until the first successful load. The title bar's right
     * button forwards it to the record page.
     */
    private String svisit;
    private TextView tvVisit;
    private TextView award;
    private Button Withdraw;
    private Button visit;
    /**
     * Raw commission string. It is parsed back to an int for display here and sent unscaled to the
     * record page, which scales it itself: a commission of 350 is sent as "350", not 3.5.
     */
    private String saward;
    private int alreadyMoney;
    private int totalCommission;
    private TextView withdrawTip;

    /**
     * Puts the three extras that getUid and initView read back. A null or empty ruleExplain keeps
     * the layout's own rule text.
     */
    public static void startActivity(Context context, String uid, String ruleExplain, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("ruleExplain", ruleExplain);
        intent.putExtra("leastMoney", leastMoney);
        context.startActivity(intent);
    }

    @Override
    protected void initVM() {
        // getVM and every later request read mPresenter, so it is null until this runs.
        mPresenter = getViewModel(InviteVM.class);
    }

    @Override
    public ItemTemplateVM getVM() {
        return mPresenter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_account_invite;
    }

    @Override
    public void onSuccessHandler(DataResultExt<InviteBean> dataResultExt) {
        // The loading view is hidden even when the result carries no data; in that case the views
        // keep their earlier values.
        placeholder.hideLoading();
        if (dataResultExt.getData() != null) {
            InviteBean data = dataResultExt.getData();
            // The counts are kept as strings so the title bar's right button can forward them, and
            // the award text is rebuilt from saward.
            svisit = String.valueOf(data.getTotalCount());
            saward = String.valueOf(data.getTotalCommission());
            alreadyMoney = data.getAlreadyMoney();
            totalMoney = data.getTotalMoney();
            totalCommission = data.getTotalCommission();
            tvVisit.setText(svisit);
            // The server sends commission in hundredths; the cents are kept, so 1999 shows as
            // 19.99.
            award.setText("" + BigDecimal.valueOf(Integer.parseInt(saward), 2).stripTrailingZeros().toPlainString());
            // Same hundredths unit as the commission: alreadyMoney 1250 shows "已提现 12.5元".
            withdrawTip.setText("已提现 " + BigDecimal.valueOf(alreadyMoney, 2).stripTrailingZeros().toPlainString() + "元");
            // Stored globally so the share button can read it back. Until a load succeeds with a
            // URL, a share tap returns at once.
            LoginManager.setInviteUrl(data.getInviteUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are re-sent on every resume, so the totals catch up after returning from
        // the withdraw or record page.
        mPresenter.getAccount();
        mPresenter.loadData();
    }

    @Override
    public void onFailedHandler(int code, String error) {
        // Every failure code shows the same empty-state message, while fields from an earlier
        // success are kept.
        getPlaceholder().showEmpty(AppUtils.getString(R.string.user_please_check_net));
    }

    @Override
    protected String getCenterText() {
        return null;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    public String getUid() {
        return getIntent().getStringExtra("uid");
    }

    private String ruleExplain;

    @Override
    protected void initView() {
        super.initView();
        // Read once per creation. The share payload later reuses it as its text.
        ruleExplain = getIntent().getStringExtra("ruleExplain");
        leastMoney = getIntent().getStringExtra("leastMoney");
        // An empty rule keeps the layout's text. The view scrolls either way, so a long rule stays
        // readable in a fixed-height box.
        if (!TextUtils.isEmpty(ruleExplain)) {
            ((TextView) findViewById(R.id.ruleExplain)).setText(ruleExplain);
        }
        ((TextView) findViewById(R.id.ruleExplain)).setMovementMethod(ScrollingMovementMethod.getInstance());

        // Uses the inherited commonTitleBar field directly, because getCommonTitleBar here returns
        // null.
        TextView centerTextView = commonTitleBar.getCenterTextView();
        centerTextView.setText(AppUtils.getString(R.string.user_invite_friend));
        centerTextView.setTextColor(Color.parseColor("#1e1e1e"));
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        // The right button gets the invite icon; its click opens the invite record.
        commonTitleBar.getRightImageButton().setImageResource(R.drawable.yaoqing);
        Withdraw = this.findViewById(R.id.btn_tixian);
        visit = this.findViewById(R.id.btn_visit);
        tvVisit = this.findViewById(R.id.tv_visit);
        award = this.findViewById(R.id.award);
        withdrawTip = this.findViewById(R.id.withdraw_tip);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1/2: left side, 3/4: right side of the title bar
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    onLeftClick();
                } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    // Both strings are null before the first successful load, and the record page
                    // parses the award as an int, so this path needs a finished load.
                    AccountInviteRecordActivity.startActivity(AccountInviteActivity.this, getUid(), svisit, saward);
                }
            }
        });
    }

    /**
     * Decodes the bundled invite_logo.png and writes it as a PNG into the file that
     * ImageDecoder.cacheFile names, then returns the file's absolute path. The quality of 100 is
     * ignored for lossless PNG. This does disk I/O, so it is called only inside the share
     * observable's background subscription, and any exception reaches that observer's onError.
     */
    private String saveImage() throws Exception {
        InputStream inputStream = mContext.getAssets().open("invite_logo.png");
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        File file = ImageDecoder.cacheFile(mContext, "invite_logo.png");
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        // Recycled after the write because only the file path is passed on.
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-to-refresh is off, so reloads come only from onResume, the share-success event and
        // onActivityResult.
        getSmartRefreshLayout().setEnableRefresh(false);
        Withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the amounts as last loaded, still 0 before the first success. Any
                    // exception from the launch is discarded, so the tap then does nothing.
                    WithdrawalActivity.startActivity(AccountInviteActivity.this, getUid(), alreadyMoney, totalMoney, totalCommission, leastMoney);
                } catch (Exception e) {
                }
            }
        });

        visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so it reflects the latest successful load.
                String inviteUrl = LoginManager.getInviteUrl();
                if (TextUtils.isEmpty(inviteUrl)) {
                    return;
                }
                // saveImage runs on SchedulersUtils' scheduler, and its path is delivered on the
                // main thread because the share sheet needs the UI. An exception in saveImage
                // skips onNext and shows the share-failure toast instead.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        String path = saveImage();
                        emitter.onNext(path);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(SchedulersUtils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String imagePath) {
                                // A missing ruleExplain becomes an empty string so the bean never
                                // gets null text. The invite URL fills two positions.
                                ShareSdkParamBean shareParamBean = new ShareSdkParamBean(AppUtils.getString(R.string.user_dou_qiu_chang_xiang),
                                        inviteUrl
                                        , TextUtils.isEmpty(ruleExplain) ? "" : ruleExplain
                                        , imagePath
                                        , inviteUrl
                                        , getUid()
                                        , "0");
                                ShareSdkUtils.showShare1(AccountInviteActivity.this, shareParamBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(AppUtils.getString(R.string.user_share_fail));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        // Writes getAccount's data string as received, without the hundredths scaling used in
        // onSuccessHandler, and whichever of the two results arrives later sets the text. Failed
        // results leave the line unchanged.
        mPresenter.liveData.observe(this, new androidx.lifecycle.Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                if (stringLiveDataResult.isSuccessed()) {
                    withdrawTip.setText("已提现 " + stringLiveDataResult.getData() + "元");
                }
            }
        });
        // Reloads the account and the invite totals after a share succeeds, the same two requests
        // onResume sends.
        LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS", String.class)
                .observe(this, new androidx.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mPresenter.getAccount();
                        mPresenter.loadData();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return triggers this extra reload, and only of the invite data.
        // onResume runs after this callback and reloads both requests anyway.
        if (resultCode == RESULT_OK) {
            mPresenter.loadData();
        }
    }
}

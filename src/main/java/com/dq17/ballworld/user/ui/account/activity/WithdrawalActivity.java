/*
 * Withdrawal form that shows balances passed in cents, lets the user pick a withdrawal way from a
 * wheel dialog, and takes a whole-unit amount and an account. startActivity packs the amounts into
 * the intent and launches for result with request code 1100; initView reads them back and shows
 * them. postData checks its inputs in order, converts the amount to cents and calls UserHttpApi.
 * On success it sets RESULT_OK and finishes one second later. An event bus key refreshes the
 * displayed already-withdrawn amount.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.ColumnWheelDialog;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import jsc.kit.wheel.base.IWheel;

public class WithdrawalActivity extends SystemBarActivity {

    CommonTitleBar commonTitleBar;
    private TextView tvVisit;
    private TextView tvAward;
    private TextView tvWithrawal;
    private CommonEditText cetWithrawal;
    private CommonEditText cetWithrawalAccount;
    private Button btnWithdraw;
    private TextView tvVisitHint;
    /**
     * totalMoney and alreadyMoney hold cents: they are displayed with scale 2 and compared with
     * the entered amount times 100.
     */
    int totalMoney;
    int totalCommission;
    int alreadyMoney;
    /**
     * Minimum withdrawal in cents, kept as a string. It is parsed and divided by 100 at each use,
     * so integer division drops the remainder: "1050" gives a minimum of 10.
     */
    private String leastMoney;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private TextView tv_withrawal_way;
    /**
     * Stays -1 until the user confirms a wheel choice; it then becomes 2 for the alipay text and 1
     * for the other choice. postData refuses to submit while it is -1.
     */
    private int withdrawWay = -1;

    /**
     * The two choices for the withdrawal-way dialog. The OK callback maps the chosen item back to
     * withdrawWay by comparing its display text.
     */
    IWheel[] wheels = new IWheel[]{
            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString( R.string.user_alipay);
                }
            },

            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString( R.string.user_wechat);
                }
            },

    };

    /**
     * Request code 1100 lets the caller recognise the RESULT_OK that is set after a successful
     * submit.
     */
    public static void startActivity(Activity activity, String uid, int alreadyMoney, int totalMoney, int totalCommission, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, WithdrawalActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("alreadyMoney", alreadyMoney);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("totalCommission", totalCommission);
        intent.putExtra("leastMoney", leastMoney);
        //在哪个Activity上面跳转
        activity.startActivityForResult(intent, 1100);
    }

    @Override
    public void initVM() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_withrawal;
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        tvVisit = findViewById(R.id.tv_visit);
        tvAward = findViewById(R.id.award);
        tvWithrawal = findViewById(R.id.tv_withrawal);
        cetWithrawal = findViewById(R.id.cetWithrawal);
        cetWithrawalAccount = findViewById(R.id.cet_withrawal_account);
        btnWithdraw = findViewById(R.id.btn_tixian);
        tvVisitHint = findViewById(R.id.tv_visit_hint);
        tv_withrawal_way = findViewById(R.id.tv_withrawal_way);
        // Missing int extras default to 0. leastMoney has no default and is parsed as an int
        // below, so it must be a numeric string.
        alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        totalMoney = getIntent().getIntExtra("totalMoney", 0);
        totalCommission = getIntent().getIntExtra("totalCommission", 0);
        leastMoney = getIntent().getStringExtra("leastMoney");
        // The cents are kept: 199 cents displays as 1.99.
        tvVisit.setText("" + BigDecimal.valueOf(totalMoney, 2).stripTrailingZeros().toPlainString());
        tvAward.setText("" + BigDecimal.valueOf(alreadyMoney, 2).stripTrailingZeros().toPlainString());
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        commonTitleBar.getRightImageButton().setImageResource(R.drawable.ic_yongji);
        TextView tv = findViewById(R.id.tv_tip);
        // For example, leastMoney "1000" shows 10 in both the tip and the input hint.
        tv.setText("最低提现金额为" + Integer.parseInt(leastMoney) / 100 + "元");
        cetWithrawal.setHint("最低提现为" + Integer.parseInt(leastMoney) / 100 + "元");
    }

    @Override
    protected void bindEvent() {
        tv_withrawal_way.setOnClickListener((v) -> {
            showDialog();
        });
        // Fills in only the whole-unit part of the balance: 1999 cents gives 19, so the filled
        // amount never exceeds totalMoney.
        tvWithrawal.setOnClickListener((v) -> cetWithrawal.setText(String.valueOf(totalMoney / 100)));
        cetWithrawalAccount.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                //只接受数字、字母和符号
                char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '~', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '_', '+', '{', '}', '|', ':', '?', '"', '<', '>', '/', '.', ',', '\'', ';', '\\', ']', '[', '=', '-', '`'};
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        btnWithdraw.setOnClickListener((v) -> postData());
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action codes 1 and 2 close the screen. Codes 3 and 4 open the record screen with
                // alreadyMoney as received at launch.
                switch (action) {
                    case 2:
                    case 1:
                        finish();
                        break;
                    case 4:
                    case 3:
                        WithdrawalRecordActivity.startActivity(WithdrawalActivity.this, totalCommission, alreadyMoney);
                        break;
                }
            }
        });
        // Only the label is refreshed; the alreadyMoney field keeps its launch value.
        LiveEventBus.get("KEY_WITHDRAW_ALREADYMONEY", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tvAward.setText("" + BigDecimal.valueOf(integer, 2).stripTrailingZeros().toPlainString());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * A new dialog is built on each tap, and its title is set after show. Both buttons dismiss the
     * dialog, and only OK changes withdrawWay and the label.
     */
    private void showDialog() {
        ColumnWheelDialog dialog = new ColumnWheelDialog<>(this);
        dialog.setShowCount(4);
        dialog.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_20));
        dialog.setTextSize(getResources().getDimension(R.dimen.sp_17));
        dialog.show();
        dialog.setTitle( AppUtils.getString(R.string.user_withrawal_way));

        dialog.setItems(wheels);
        dialog.setCancelButton(TextTinter.tint( AppUtils.getString(R.string.user_cancel),
                Color.parseColor("#a5a5a5")),
                new ColumnWheelDialog.OnClickCallBack<IWheel>() {
                    @Override
                    public boolean callBack(View view, IWheel iWheel) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        return false;
                    }
                });
        dialog.setOKButton(TextTinter.tint( AppUtils.getString(R.string.user_sure), Color.parseColor("#b5d88e")),
                new ColumnWheelDialog.OnClickCallBack<IWheel>() {
                    @Override
                    public boolean callBack(View view, IWheel iWheel) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Matches on display text: the user_alipay string maps to 2 and anything
                        // else maps to 1.
                        withdrawWay = iWheel.getShowText().equals( AppUtils.getString(R.string.user_alipay)) ? 2 : 1;
                        tv_withrawal_way.setText(iWheel.getShowText());
                        return false;
                    }
                });
    }

    /**
     * Accepts 5 to 19 characters made of letters, digits, underscore or hyphen; for example,
     * "abc_1" matches and "abcd" does not.
     */
    public static boolean checkWX(String wx) {
        String regex = "^[a-zA-Z0-9_-]{5,19}$";
        return Pattern.matches(regex, wx);
    }

    private void postData() {
        String withrawalNum = cetWithrawal.getText().toString().trim();
        String withrawalAccount = cetWithrawalAccount.getText().toString().trim();
        // Checks run in this order: way chosen, amount present, account present, amount numeric,
        // within balance, at least the minimum. The first check that fails shows a toast and
        // returns.
        if (-1 == withdrawWay) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_withrawal_way));
            return;
        }
        if (TextUtils.isEmpty(withrawalNum)) {
            ToastUtils.showToast( AppUtils.getString(R.string.user_please_write_num));
            return;
        }
        if (TextUtils.isEmpty(withrawalAccount)) {
            ToastUtils.showToast("请输入提现支付宝账号");
            return;
        }
        // The amount is whole units compared against cents; input that is not a whole number in
        // int range is rejected, and the product is computed as a long.
        int withdrawAmount;
        try {
            withdrawAmount = Integer.parseInt(withrawalNum);
        } catch (NumberFormatException e) {
            ToastUtils.showToast( AppUtils.getString(R.string.user_please_write_num));
            return;
        }
        // For example, with totalMoney 1999, an input of 20 gives 2000 cents and is rejected,
        // while an input of 19 gives 1900 and passes.
        if ((long) withdrawAmount * 100 > totalMoney) {
            ToastUtils.showToast("余额不足");
            return;
        }
        // With leastMoney "1000" the minimum is 10, so an input of 9 is rejected.
        if (Integer.parseInt(withrawalNum) < Integer.parseInt(leastMoney) / 100) {
            ToastUtils.showToast("最低提现金额为" + Integer.parseInt(leastMoney) / 100 + "元");
            return;
        }
        showDialogLoading();
        // The amount is sent as a cent string, so an input of 15 becomes "1500". The int product
        // fits here because it was already checked against totalMoney.
        userHttpApi.postDrawMoney(withrawalAccount,
                String.valueOf(Integer.parseInt(withrawalNum) * 100), withdrawWay,
                new LifecycleCallback<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // On success the loading dialog stays up for one second; the toast, the
                        // result for the 1100 caller and finish follow.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast("提现成功，等待审核");
                                setResult(RESULT_OK);
                                finish();
                            }
                        },1000);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Failure hides the loading dialog and shows the server message, leaving
                        // the form filled so the user can try again.
                        hideDialogLoading();
                        ToastUtils.showToast(msg);
                    }
                });
    }
}

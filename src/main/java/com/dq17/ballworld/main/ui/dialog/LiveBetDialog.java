/*
 * Bottom-sheet dialog for staking coins on one side of a live match. setBetInfo supplies the view
 * model, the odds snapshot and the side (1 for the host or left team, anything else for the guest
 * or right team). initData fills the team name, pool total and odds, then asks the view model for
 * the bet balance. observeVM stores that balance, which later caps the input and drives the max
 * and half buttons. A text watcher keeps the expected reward equal to stake × (1 + odds), and odds
 * pushed on the event bus refresh it. Confirm validates the stake and hands it to
 * OnCommitBetListener.
 */
package com.dq17.ballworld.main.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.liveroom.vm.LiveBetVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.live.data.entity.BetBalance;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.utils.MainStrUtil;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

public class LiveBetDialog extends BaseDialogFragment {

    private LiveBetVM mPresenter;
    private BetInfo mBetInfo;
    /**
     * 1 selects host team data and left odds; any other value selects guest team data and right
     * odds, both here and when odds updates arrive.
     */
    private int teamType;

    private FrameLayout rootFl;
    private LinearLayout containerLl;
    private TextView teamNameTv;
    private TextView totalCoinTv;
    private TextView rateTv;
    private TextView rewardTv;
    private TextView maxTv;
    private TextView halfTv;
    private TextView tenTv;
    private TextView hundredTv;
    private TextView groundTv;
    private TextView tenGroundTv;
    private TextView balanceTv;
    private TextView confirmTv;
    private ImageView closeIv;
    private EditText inputEt;

    /**
     * 余额
     */
    private BetBalance betBalance;
    /**
     * 赔钱率
     */
    private float currentRate = 0;
    /**
     * 点击确认按钮时的回调
     */
    private OnCommitBetListener commitBetListener;

    /**
     * Must be called before the dialog is shown, because observeVM dereferences the presenter
     * without a null check.
     */
    public LiveBetDialog setBetInfo(LiveBetVM presenter, BetInfo betInfo, int teamType) {
        this.mPresenter = presenter;
        this.mBetInfo = betInfo;
        this.teamType = teamType;
        return this;
    }

    public LiveBetDialog setOnCommitBetListener(OnCommitBetListener listener) {
        this.commitBetListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_live_bet;
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        setBottom(true);
        teamNameTv = findView(R.id.tv_bet_team_name);
        totalCoinTv = findView(R.id.tv_bet_dialog_total_coin);
        rateTv = findView(R.id.tv_bet_dialog_rate);
        rewardTv = findView(R.id.tv_bet_dialog_reward);
        maxTv = findView(R.id.tv_bet_dialog_max);
        halfTv = findView(R.id.tv_bet_dialog_half);
        tenTv = findView(R.id.tv_bet_dialog_ten);
        hundredTv = findView(R.id.tv_bet_dialog_hundred);
        groundTv = findView(R.id.tv_bet_dialog_ground);
        tenGroundTv = findView(R.id.tv_bet_dialog_ten_ground);
        balanceTv = findView(R.id.tv_bet_dialog_balance);
        confirmTv = findView(R.id.tv_bet_dialog_confirm);
        closeIv = findView(R.id.iv_bet_dialog_close);
        inputEt = findView(R.id.et_bet_dialog_input);
        rootFl = findView(R.id.fl_bet_dialog_root);
        containerLl = findView(R.id.ll_bet_dialog_container);
    }

    @Override
    protected void initData() {
        // Without bet info the labels stay empty and no balance request is made.
        if (null == mBetInfo) {
            return;
        }
        if (teamType == 1) {
            teamNameTv.setText(mBetInfo.getHostTeamName());
            totalCoinTv.setText(StringUtils.getBlance(String.valueOf(mBetInfo.getTotalLeftMoney())));
            currentRate = mBetInfo.getLeftOdds();
        } else {
            teamNameTv.setText(mBetInfo.getGuestTeamName());
            totalCoinTv.setText(StringUtils.getBlance(String.valueOf(mBetInfo.getTotalRightMoney())));
            currentRate = mBetInfo.getRightOdds();
        }
        // Odds are shown rounded to two decimals here; the value kept in currentRate stays
        // unrounded for reward maths.
        rateTv.setText(ArithUtil.round(currentRate,2));
        if (LoginManager.getUserInfo() != null)
            balanceTv.setText(StringUtils.getBlance(LoginManager.getUserInfo().getRawBalance()));
        // The reply arrives through betBalanceResult, observed in observeVM.
        mPresenter.getLiveBetBalance();
    }

    @Override
    protected void setListener() {
        closeIv.setOnClickListener(v -> dismiss());
        rootFl.setOnClickListener(v -> dismiss());
        // The empty listener makes the container clickable, so taps inside the sheet are consumed
        // and do not reach rootFl, which dismisses on click.
        containerLl.setOnClickListener(v -> {
        });
        // Recomputes the reward on each edit and clamps the stake to what the valid balance
        // allows.
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                String str = s.toString();
                // An empty field shows a reward of 0 rather than parsing an empty string.
                if (TextUtils.isEmpty(str)) {
                    rewardTv.setText("0");
                    return;
                }
                long curVal = Long.parseLong(str);

                // Balances are held in hundredths of the input unit. For example, with a valid
                // balance of 2550, typing 30 gives 3000 > 2550, so the field is reset to 25.
                // Before any balance has arrived nothing is capped.
                if (betBalance != null && curVal * 100 > betBalance.getValidBalance()) {
                    double validBalance = betBalance.getValidBalance();
                    final long v = (long) (validBalance / 100);
                    String text = String.valueOf(v);
                    // setText fires this watcher again with the clamped value, and that second
                    // pass updates the reward.
                    inputEt.setText(text);
                    inputEt.setSelection(text.length());
                    return;
                }
                // Reward = stake × (1 + odds); a stake of 100 at odds 0.85 shows 185.
                rewardTv.setText(MainStrUtil.format(ArithUtil.mul(curVal, 1 + currentRate)));
                inputEt.setSelection(str.length());
            }
        });

        // Each quick button adds its amount to the current stake, or sets it when the field is
        // empty; see setInputEtStr.
        tenTv.setOnClickListener(v -> setInputEtStr(10));
        hundredTv.setOnClickListener(v -> setInputEtStr(100));
        groundTv.setOnClickListener(v -> setInputEtStr(1000));
        tenGroundTv.setOnClickListener(v -> setInputEtStr(10000));

        maxTv.setOnClickListener(v -> {
            if (null == betBalance) {
                ToastUtils.showToast("未获取到余额");
                return;
            }
            double balance = betBalance.getBalance();
            // A balance under 1000 hundredths, i.e. under 10 units, cannot cover the minimum stake
            // of 10, so max and half refuse it.
            if (balance < 1000) {
                ToastUtils.showToast("账户不足10球钻");
                return;
            }
            // Integer division drops the fraction: a balance of 2550 fills in 25.
            inputEt.setText((int) (balance / 100) + "");
        });
        halfTv.setOnClickListener(v -> {
            if (null == betBalance) {
                ToastUtils.showToast("未获取到余额");
                return;
            }
            double balance = betBalance.getBalance();
            if (balance < 1000) {
                ToastUtils.showToast("账户不足10球钻");
                return;
            }
            // Half of the balance in whole units: 2550 / 200 gives 12.
            int i = (int) (balance / 200);
            inputEt.setText(i + "");
        });

        confirmTv.setOnClickListener(v -> {
            if (null == mBetInfo) {
                return;
            }
            // Trimmed so that surrounding spaces do not make the text fail to parse.
            String inputStr = inputEt.getText().toString().trim();
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtils.showToast("需输入大于10的球钻");
                return;
            }
            // Parsed as long like the watcher; an amount beyond the int range cannot be passed on
            // and is ignored.
            long parsedVal = Long.parseLong(inputStr);
            if (parsedVal > Integer.MAX_VALUE) {
                return;
            }
            int waterVal = (int) parsedVal;
            // The smallest stake accepted is 10; smaller values only show a toast.
            if (waterVal < 10) {
                ToastUtils.showToast("需输入大于10的球钻");
                return;
            }
            if (commitBetListener != null) {
                // The confirm button is passed along so the caller can handle it, for example
                // while the bet request runs.
                commitBetListener.commitBet(waterVal, teamType, confirmTv);
            }
        });
    }

    /**
     * Registers two observers tied to this dialog's lifecycle: the balance result from the view
     * model and odds updates posted under "KEY_MAIN_BET_INFO".
     */
    @Override
    protected void observeVM() {
        //监听余额变化
        mPresenter.betBalanceResult.observe(this, new Observer<LiveDataResult<BetBalance>>() {
            @Override
            public void onChanged(LiveDataResult<BetBalance> betBalanceLiveDataResult) {
                if (betBalanceLiveDataResult.isSuccessed()) {
                    // Kept for the input cap and the max and half buttons; a null payload shows
                    // "-" and leaves those paths with no balance.
                    betBalance = betBalanceLiveDataResult.getData();
                    if (betBalance == null) {
                        balanceTv.setText("-");
                        return;
                    }
                    balanceTv.setText(StringUtils.getBlance(String.valueOf(betBalance.getValidBalance())));
                    Logan.w3("betBalanceResult", betBalanceLiveDataResult.getData());
                } else {
                    // A failed request only shows its error message; any earlier balance stays in
                    // use.
                    ToastUtils.showToast(betBalanceLiveDataResult.getErrorMsg());
                }
            }
        });

        //监听赔率变化
        LiveEventBus.get("KEY_MAIN_BET_INFO", BetInfo.class).observe(this, new Observer<BetInfo>() {
            @Override
            public void onChanged(BetInfo betInfo) {
                if (null == betInfo) {
                    return;
                }
                // Takes the odds for the same side chosen in setBetInfo.
                if (teamType == 1) {
                    currentRate = betInfo.getLeftOdds();
                } else {
                    currentRate = betInfo.getRightOdds();
                }
                // Unlike initData, the pushed odds are shown as is, without rounding.
                rateTv.setText(String.valueOf(currentRate));
                String inputStr = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(inputStr)) {
                    return;
                }
                // Recomputes the reward for the stake already typed so it follows the new odds.
                long curVal = Long.parseLong(inputStr);
                rewardTv.setText(MainStrUtil.format(ArithUtil.mul(curVal, 1 + currentRate)));
            }
        });
    }

    /**
     * Adds beisu to the stake that has been typed: with 40 entered, the 100 button gives 140. The
     * resulting setText runs the watcher, which may clamp the sum to the balance.
     */
    private void setInputEtStr(int beisu) {
        String input = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            inputEt.setText(String.valueOf(beisu));
        } else {
            long cur = Long.parseLong(input);
            inputEt.setText(String.valueOf(cur + beisu));
        }
    }

    public interface OnCommitBetListener{

        /**
         * 输入有效，点击确认按钮回调，外层处理
         * @param beisu 投注的球钻数量
         * @param actionType 投注类型 1：左队  2：右队
         * @param confirmBtn 确认按钮，需要传出去，由外层处理
         */
        void commitBet(int beisu, int actionType, TextView confirmBtn);
    }
}

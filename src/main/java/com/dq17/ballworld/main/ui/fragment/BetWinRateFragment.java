/*
 * Shows a single wager market of a live match, picked by betType (1 host/guest win, 2 odd/even, 3
 * big/small), and lets a logged-in user bet on its left or right side. initData asks LiveBetVM for
 * the room's bet list. The betInfoListResult observer keeps the first entry of the matching type
 * in mBetInfo and draws names, totals and status from it. Event-bus pushes either patch the counts
 * and odds of that same entry in place or trigger a full refetch. A tap on a side opens
 * LiveBetDialog, whose commit goes through commitBet; the betCommitResult observer then closes the
 * dialog, refetches and stores the returned balance on the logged-in user.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.main.liveroom.vm.LiveBetVM;
import com.dq17.ballworld.main.manager.LiveBetManager;
import com.dq17.ballworld.main.ui.dialog.LiveBetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.BetBalance;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.utils.utils.MainStrUtil;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * 赛事竞猜：押胜率
 */
public class BetWinRateFragment extends BaseRefreshFragment {

    /**
     * Shared view model: it loads the bet list, submits bets and is handed to the betting dialog
     * so the dialog can use it too.
     */
    private LiveBetVM mPresenter;

    private static final String EXTRA_BET_TYPE = "EXTRA_BET_TYPE";
    private static final String EXTRA_BET_ROOM_ID = "EXTRA_BET_ROOM_ID";
    private static final String EXTRA_BET_MATCH_ID = "EXTRA_BET_MATCH_ID";
    /**
     * Which market this fragment shows. It defaults to 1 and is replaced from the arguments in
     * getIntentData. It is used both to pick the entry out of the loaded list and to choose the
     * side labels in setData.
     */
    private int betType = 1;
    private String roomId = "";
    private String matchId = "";

    /**
     * The entry currently on screen, set only by the list observer. It stays null until the first
     * successful load, and pushed updates are ignored until then.
     */
    private BetInfo mBetInfo;


    private TextView leftTeamNameTv;
    private TextView rightTeamNameTv;
    private ConstraintLayout leftConfirmCl;
    private ConstraintLayout rightConfirmCl;
    private ImageView leftLogoIv;
    private ImageView rightLogoIv;
    private TextView leftNumTv;
    private TextView rightNumTv;
    private TextView totalPersonTv;
    private TextView totalCoinTv;
    private TextView leftRateTv;
    private TextView rightRateTv;
    private ImageView leftResultIv;
    private ImageView rightResultIv;
    private TextView centerResultTv;

    private TextView leftConfirmTitleTv;
    private TextView rightConfirmTitleTv;

    /**
     * Packs the three values under the EXTRA_ keys that getIntentData reads back. A fragment
     * created without this method keeps betType 1 and empty ids.
     */
    public static Fragment newInstance(int betType, String roomId, String matchId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BET_TYPE, betType);
        bundle.putString(EXTRA_BET_ROOM_ID, roomId);
        bundle.putString(EXTRA_BET_MATCH_ID, matchId);
        Fragment fragment = new BetWinRateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveBetVM.class);
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: betType 1, and roomId and matchId empty strings.
        // With arguments, a missing key gives 0 for the type and null for the ids, as Bundle does.
        if (bundle == null) return;
        betType = bundle.getInt(EXTRA_BET_TYPE);
        roomId = bundle.getString(EXTRA_BET_ROOM_ID);
        matchId = bundle.getString(EXTRA_BET_MATCH_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_bet_win_rate;
    }

    @Override
    protected void initView() {
        leftTeamNameTv = findView(R.id.tv_bet_match_left_team_name);
        rightTeamNameTv = findView(R.id.tv_bet_match_right_team_name);
        leftConfirmCl = findView(R.id.cl_bet_match_left_confirm);
        rightConfirmCl = findView(R.id.cl_bet_match_right_confirm);
        leftLogoIv = findView(R.id.iv_bet_match_left_team_icon);
        rightLogoIv = findView(R.id.iv_bet_match_right_team_icon);
        leftNumTv = findView(R.id.tv_bet_match_left_num);
        rightNumTv = findView(R.id.tv_bet_match_right_num);
        totalPersonTv = findView(R.id.tv_bet_match_total_num);
        totalCoinTv = findView(R.id.tv_bet_match_total_coin);
        leftRateTv = findView(R.id.tv_bet_content_left_rate);
        rightRateTv = findView(R.id.tv_bet_content_right_rate);
        leftResultIv = findView(R.id.iv_bet_content_left_result);
        rightResultIv = findView(R.id.iv_bet_content_right_result);
        centerResultTv = findView(R.id.tv_bet_content_center_result);

        leftConfirmTitleTv = findView(R.id.tv_bet_match_left_confirm_title);
        rightConfirmTitleTv = findView(R.id.tv_bet_match_right_confirm_title);

    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    protected void bindEvent() {
        // Both sides share this flow: users who are not logged in go to the login route, and
        // logged-in users get the dialog opened on side 1 (left) or side 2 (right).
        leftConfirmCl.setOnClickListener(view -> {
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            } else {
                showDialog(1);
            }
        });

        rightConfirmCl.setOnClickListener(view -> {
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            } else {
                showDialog(2);
            }
        });
        mPresenter.betCommitResult.observe(this, new Observer<LiveDataResult<BetBalance>>() {
            @Override
            public void onChanged(LiveDataResult<BetBalance> result) {
                // The loading indicator shown in showDialog and the commit button disabled there
                // are both restored before the result is checked, so a failed commit can be
                // retried from the same dialog.
                hideDialogLoading();
                if (commitTv != null) {
                    commitTv.setEnabled(true);
                }
                if (result.isSuccessed()) {
                    ToastUtils.showToast("成功竞猜");
                    if (liveBetDialog != null) {
                        liveBetDialog.dismissAllowingStateLoss();
                    }
                    if (mPresenter != null) {
                        // Refetches so the totals and odds include the new bet; the list observer
                        // then redraws the view.
                        mPresenter.getLiveBetInfoList(roomId, matchId);
                    }
                    BetBalance data = result.getData();
                    if (data != null) {
                        // The reply's valid balance replaces the stored user's balance as a
                        // string, e.g. 1234 is stored as 1234 in text form.
                        if (LoginManager.getUserInfo() != null) {
                            UserInfo info = LoginManager.getUserInfo();
                            info.setBalance(String.valueOf(data.getValidBalance()));
                            LoginManager.setUserInfo(info);
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });
        // Failed loads and null lists leave the current display untouched. Only the first entry
        // whose type equals betType is used; if none matches, mBetInfo keeps its previous value.
        mPresenter.betInfoListResult.observe(this, new Observer<LiveDataResult<List<BetInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<BetInfo>> result) {
                if (!result.isSuccessed()) return;
                Logan.w3("betInfoResult", result.getData());
                List<BetInfo> bs = result.getData();
                if (bs == null) return;
                for (BetInfo b : bs) {
                    if (betType != b.getType()) continue;
                    mBetInfo = b;
                    // setData draws teams and side labels, updateData draws totals and odds, and
                    // updateStatus sets the visibility and enabling that depend on the state.
                    setData(mBetInfo);
                    updateData(mBetInfo);
                    updateStatus(mBetInfo);
                    break;
                }
            }
        });
        // A push is applied only when it carries the same id as the shown entry. Counts, odds and
        // totals are copied into mBetInfo so a dialog opened later sees current values, and then
        // the numbers are redrawn. Status is not taken from the push; it changes only through the
        // refetch below.
        LiveEventBus.get("KEY_MAIN_BET_INFO", BetInfo.class).observe(this, new Observer<BetInfo>() {
            @Override
            public void onChanged(BetInfo b) {
                if (b == null) return;
                if (mBetInfo == null) return;
                if (TextUtils.equals(mBetInfo.getId(), b.getId())) {
                    setBetInfoData(b);
                    updateData(b);
                }
            }
        });

        // Any status-change event, whatever its value, refetches the full list and so redraws the
        // status as well.
        LiveEventBus.get("KEY_MAIN_BET_STATUS_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean change) {
                if (mPresenter != null) {
                    mPresenter.getLiveBetInfoList(roomId, matchId);
                }
            }
        });
    }

    /**
     * First load; its result arrives through the betInfoListResult observer.
     */
    @Override
    protected void initData() {
        mPresenter.getLiveBetInfoList(roomId, matchId);
    }

    /**
     * Reads logos and names from the mBetInfo field, which the list observer sets to the same
     * entry just before calling this. Labels depend on betType; any other betType leaves the
     * labels as they are in the layout.
     */
    private void setData(BetInfo betInfo) {
        if (betInfo == null) return;
        ImgLoadUtil.loadWrapTeamLogo(getContext(), mBetInfo.getHostLogo(), leftLogoIv);
        leftTeamNameTv.setText(mBetInfo.getHostTeamName());
        ImgLoadUtil.loadWrapTeamLogo(getContext(), mBetInfo.getGuestLogo(), rightLogoIv);
        rightTeamNameTv.setText(mBetInfo.getGuestTeamName());
        switch (betType) {
            case 1:
                leftConfirmTitleTv.setText("主胜");
                rightConfirmTitleTv.setText("客胜");
                break;
            case 2:
                leftConfirmTitleTv.setText("单");
                rightConfirmTitleTv.setText("双");
                break;
            case 3://大小
                leftConfirmTitleTv.setText("大");
                rightConfirmTitleTv.setText("小");
                break;
        }

    }

    /**
     * Stored totals are 100 times the shown unit, matching the times-100 in showDialog: a left
     * total of 250000 gives 2500 before getWanStr formats it. The grand total divides the sum of
     * both sides by 100. Odds are rounded to two places and shown after the 系数 prefix.
     */
    private void updateData(BetInfo betInfo) {
        if (betInfo == null) return;
        leftNumTv.setText(MainStrUtil.getWanStr(betInfo.getTotalLeftMoney() / 100));
        leftRateTv.setText("系数".concat(ArithUtil.round(betInfo.getLeftOdds(), 2)));
        rightNumTv.setText(MainStrUtil.getWanStr(betInfo.getTotalRightMoney() / 100));
        rightRateTv.setText("系数".concat(ArithUtil.round(betInfo.getRightOdds(), 2)));
        LiveBetManager.setTvWeight(leftNumTv, rightNumTv, betInfo.getTotalLeftMoney(), betInfo.getTotalRightMoney());

        totalPersonTv.setText("参与竞猜".concat(String.valueOf(betInfo.getGameCount())).concat("人"));

        totalCoinTv.setText("合计"
                .concat(String.valueOf((betInfo.getTotalLeftMoney() + betInfo.getTotalRightMoney()) / 100))
                .concat("球钻"));
    }

    /**
     * Maps the status code. 0 is open: both sides are enabled with odds shown. 2 and 3 are settled
     * with the left or right side winning: win and loss icons appear and the loser's background
     * turns grey. 4 and 5 are void or cancelled, with odds hidden. Any other code stops betting
     * but keeps the odds visible. Every branch except 0 disables both sides, so bets can only be
     * placed while the status is 0.
     */
    private void updateStatus(BetInfo betInfo) {
        if (betInfo == null) return;
        switch (betInfo.getStatus()) {
            case 0://进行中
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("进行中");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);

                leftConfirmCl.setEnabled(true);
                rightConfirmCl.setEnabled(true);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
            case 4://流局
                leftRateTv.setVisibility(View.GONE);
                rightRateTv.setVisibility(View.GONE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("流局");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);

                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
            // Here the selected state goes on the losing side's number view, the right one; case 3
            // selects the left one instead.
            case 2://已结算，左侧胜
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);

                leftResultIv.setVisibility(View.VISIBLE);
                leftResultIv.setImageResource(R.drawable.icon_sheng);
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);

                rightResultIv.setVisibility(View.VISIBLE);
                rightResultIv.setImageResource(R.drawable.icon_bai);
                rightConfirmCl.setBackgroundResource(R.drawable.main_corner_gray_a3a2a3);
                centerResultTv.setText("已结算");

                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(true);
                break;
            case 3://已结算，右侧胜
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);

                leftResultIv.setVisibility(View.VISIBLE);
                leftResultIv.setImageResource(R.drawable.icon_bai);
                leftConfirmCl.setBackgroundResource(R.drawable.main_corner_gray_a3a2a3);

                rightResultIv.setVisibility(View.VISIBLE);
                rightResultIv.setImageResource(R.drawable.icon_sheng);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);
                centerResultTv.setText("已结算");

                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(true);
                rightNumTv.setSelected(false);
                break;
            case 5://取消
                leftRateTv.setVisibility(View.GONE);
                rightRateTv.setVisibility(View.GONE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("已取消");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);

                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
            default:
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("停止竞猜");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);

                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
        }
    }


    /**
     * Kept so the commit observer can dismiss the dialog and re-enable its commit button once the
     * reply arrives. liveBetDialog is replaced each time a dialog opens, and commitTv each time a
     * bet is committed.
     */
    private LiveBetDialog liveBetDialog;
    private TextView commitTv;

    /**
     * position 1 is the left side and 2 the right. The commit callback shows the loading indicator
     * and disables the dialog's commit button until the reply arrives. It then submits the amount
     * times 100, e.g. 50 entered is sent as 5000.
     */
    private void showDialog(int position) {
        liveBetDialog = new LiveBetDialog().setBetInfo(mPresenter, mBetInfo, position).setOnCommitBetListener((money, id, commitTv) -> {
            showDialogLoading();
            if (mPresenter != null) {
                this.commitTv = commitTv;
                if (this.commitTv != null) {
                    this.commitTv.setEnabled(false);
                }
                mPresenter.commitBet(mBetInfo.getId(), money * 100, id);
            }
        });
        liveBetDialog.showDialog(getChildFragmentManager());
    }


    /**
     * Copies only the participant count, the odds and the side totals from a pushed entry into
     * mBetInfo; team data, type and status stay as loaded.
     */
    private void setBetInfoData(BetInfo betInfo) {
        if (betInfo == null) return;
        mBetInfo.setGameCount(betInfo.getGameCount());
        mBetInfo.setLeftOdds(betInfo.getLeftOdds());
        mBetInfo.setRightOdds(betInfo.getRightOdds());

        mBetInfo.setTotalLeftMoney(betInfo.getTotalLeftMoney());
        mBetInfo.setTotalRightMoney(betInfo.getTotalRightMoney());
    }
}

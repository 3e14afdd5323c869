/*
 * Shows the outcome of a won bet: the coins earned, the platform commission percentage, and up to
 * four gifts in a horizontal list. The first gift starts selected, and tapping an item moves the
 * single selection. Confirm posts the selected gift under "KEY_MAIN_BET_SEND_GIFT" for another
 * part of the app to send, then closes. setBetResultGiftData must be called before the dialog
 * builds its data.
 */
package com.dq17.ballworld.main.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.main.ui.adapter.BetResultGiftRcvAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.live.data.entity.BetResultGiftData;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class LiveBetResultDialog extends BaseDialogFragment {

    private TextView rewardTv;
    private TextView promptTv;
    private RecyclerView containerRcv;
    private TextView confirmTv;
    private ImageView closeIv;


    private BetResultGiftData betResultGiftData;

    /**
     * The adapter is built on this same list, so adding to it and calling updateRcv refreshes the
     * list without handing it to the adapter again.
     */
    private List<Gift> giftList = new ArrayList<>();
    private BetResultGiftRcvAdapter rcvAdapter;

    /**
     * 当前选中的位置
     */
    private int selectPosition;

    public LiveBetResultDialog setBetResultGiftData(BetResultGiftData betResultGiftData) {
        this.betResultGiftData = betResultGiftData;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_live_bet_result;
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        rewardTv = findView(R.id.tv_bet_result_reward);
        promptTv = findView(R.id.tv_bet_result_prompt);
        confirmTv = findView(R.id.tv_dialog_bet_confirm);
        containerRcv = findView(R.id.rcv_dialog_gift);
        closeIv = findView(R.id.iv_dialog_bet_close);
        // The adapter is attached before initData fills giftList, so the list first shows empty
        // and is then refreshed by updateRcv.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        if (null == betResultGiftData) {
            return;
        }
        rewardTv.setText("恭喜您获得了" + StringUtils.getBlance(String.valueOf(betResultGiftData.getUserEarnsAllQZ())) + "球钻");
        promptTv.setText("已扣除平台" + betResultGiftData.getSystemRake() + "%佣金");
        List<Gift> receiveGiftList = betResultGiftData.getGiftList();
        if (null == receiveGiftList || receiveGiftList.isEmpty()) {
            return;
        }
        //去掉为空的礼物
        for (int i = receiveGiftList.size() - 1; i >= 0; i--) {
            // The loop runs backwards so that removing an index does not shift entries that have
            // not been checked yet; it removes nulls from the list held by the result data itself.
            if (receiveGiftList.get(i) == null) {
                receiveGiftList.remove(i);
            }
        }
        // At most the first four non-null gifts are shown; with six received, gifts 0–3 are kept.
        if (receiveGiftList.size() <= 4) {
            giftList.addAll(receiveGiftList);
        } else {
            for (int i = 0; i < 4; i++) {
                giftList.add(receiveGiftList.get(i));
            }
        }
        if (!giftList.isEmpty()) {
            // Marks the first gift so the highlight agrees with selectPosition's initial value of
            // 0.
            giftList.get(0).setSelectState(true);
        }
        updateRcv();
    }

    @Override
    protected void setListener() {
        closeIv.setOnClickListener(v -> dismissAllowingStateLoss());
        confirmTv.setOnClickListener(v -> {
            if (!giftList.isEmpty()) {
                // The bounds check keeps the index valid; with no gifts, confirm only closes the
                // dialog.
                if (selectPosition < giftList.size()) {
                    Gift gift = giftList.get(selectPosition);
                    LiveEventBus.get("KEY_MAIN_BET_SEND_GIFT", Gift.class).post(gift);
                }
            }
            // dismissAllowingStateLoss closes the dialog even when the host state has already been
            // saved.
            dismissAllowingStateLoss();
        });
    }

    private void initRecyclerView() {
        rcvAdapter = new BetResultGiftRcvAdapter(giftList);
        containerRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        containerRcv.setAdapter(rcvAdapter);

        // Clears every selection flag before setting the tapped one, so exactly one gift is
        // highlighted.
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (Gift gift : giftList) {
                gift.setSelectState(false);
            }
            selectPosition = position;
            giftList.get(position).setSelectState(true);
            updateRcv();
        });

    }

    private void updateRcv() {
        if (null != rcvAdapter) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

}

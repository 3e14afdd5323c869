/*
 * Shows a single check-in summary dialog: the streak count from the stored checkIn string and the
 * reward of the seventh list entry. The two buttons either dismiss the dialog or dismiss it and
 * open the mission details screen. All binding happens once in initView, which onCreate calls
 * inside a try block that only prints failures.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.MissionBean;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.mission.MissionDetailsActivity;

import java.util.List;

public class MissionDialog1 extends Dialog {

    private List<MissionBean> list;
    private String checkIn;

    public MissionDialog1(Context context, List<MissionBean> list, String checkIn) {
        super(context, R.style.common_dialog);
        this.list = list;
        this.checkIn = checkIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_dialog_1);
        try {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(){
        // Nothing is bound when the list is null or empty, so both buttons are left without
        // handlers.
        if(list != null && !list.isEmpty()) {
            TextView tv_mission_cancel = findViewById(R.id.tv_mission_cancel_1);
            tv_mission_cancel.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    dismiss();
                }
            });
            TextView ll_mission_go_out = findViewById(R.id.ll_mission_go_out_1);
            ll_mission_go_out.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    dismiss();
                    MissionDetailsActivity.goActivity(getContext());
                }
            });
            TextView tv_mission_date = findViewById(R.id.tv_mission_date);
            TextView tv_mission_money = findViewById(R.id.tv_mission_money);
            // The raw checkIn string is placed inside the streak message without being parsed.
            tv_mission_date.setText("已连续" + checkIn + "次签到");
            // Stays "0", with no plus sign, when the seventh entry is null.
            String currMoney = "0";
            // Only the entry at index 6, the seventh, supplies the reward; no other entry is read.
            if(list.get(6) != null){
                String tfc = "+";
                // Same rule as the seven-day dialog: type "2" keeps the raw amount, other types go
                // through StringUtils.getBlance, and then a plus sign is prepended.
                currMoney = tfc + (list.get(6).getRewardTypeId().equals("2") ? list.get(6).getRewardAmount() : StringUtils.getBlance(list.get(6).getRewardAmount()));
            }
            tv_mission_money.setText(currMoney);
            // The final text is this full message wrapping the amount.
            tv_mission_money.setText("恭喜获得" + currMoney + "奖励");
        }
    }
}

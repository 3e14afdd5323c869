/*
 * Shows a bottom dialog for the football match reminder setting, stored as an int under
 * "f_football_match_remind": 0 for the all option, 1 for attention and 2 for close. initView
 * checks the option for the stored value. A tap stores the new value, copies it into
 * Constants.ScoreSetConstant, posts a MatchSettingEvent on the "key_setting_event_football" bus,
 * shows a toast and closes.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.widget.CheckableTextView;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;

public class ScoreFootballSetMatchRemainDialog extends Dialog implements View.OnClickListener {

    public ScoreFootballSetMatchRemainDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_match_remain);

        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        CheckableTextView all = findViewById(R.id.tv_all);
        CheckableTextView tvAttention = findViewById(R.id.tv_attention);
        CheckableTextView tvClose = findViewById(R.id.tv_close);
        all.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // Defaults to 0, so the all option is checked when nothing is stored; values outside 0 to
        // 2 check nothing.
        int alarmRemainKey = SpUtil.getInt("f_football_match_remind", 0);
        switch (alarmRemainKey) {
            case 0:
                all.setChecked(true);
                break;
            case 1:
                tvAttention.setChecked(true);
                break;
            case 2:
                tvClose.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at 0, so a tap on a view with an unknown id stores 0 and overwrites any earlier
        // choice.
        int alarmRemainKey = 0;
        int id = v.getId();
        if (R.id.tv_all == id) {
            alarmRemainKey = 0;
        } else if (R.id.tv_attention == id) {
            alarmRemainKey = 1;
        } else if (R.id.tv_close == id) {
            alarmRemainKey = 2;
        }
        // Storage, the shared constant and the event are updated in this order; the event carries
        // the preference name, not the chosen value, so it only signals that this setting changed.
        SpUtil.put("f_football_match_remind", alarmRemainKey);
        Constants.ScoreSetConstant.Companion.setFootball_match_remaind(alarmRemainKey);
        MatchSettingEvent matchSettingEvent = new MatchSettingEvent("f_football_match_remind", 1);
        LiveEventBus.get("key_setting_event_football").post(matchSettingEvent);
        ToastUtils.showToast(R.string.setting_success);
        dismiss();
    }
}

/*
 * A bottom dialog that sets which matches trigger reminders: 0 for all, 1 for followed only, 2 for
 * off. The same dialog serves three sports, chosen by type: 1 basketball, 2 tennis, 3 baseball.
 * Each sport has its own preference key and event channel. initView checks the saved choice.
 * onClick saves the new one, updates the in-memory setting, posts a MatchSettingEvent so pages
 * refresh, shows a toast and closes.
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

/**
 * 类描述：设置比赛提醒弹窗
 */
public class ScoreBasketballSetMatchRemainDialog extends Dialog implements View.OnClickListener {

    /**
     * Selects the sport: 1, 2 or 3. Any other value means nothing is loaded or saved.
     */
    private int type = 0;

    public ScoreBasketballSetMatchRemainDialog(Context context, int type) {
        super(context, R.style.common_dialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basketball_score_set_match_remain);
        /*
         * 获取对话框的窗口对象及参数对象以修改对话框的布局设置
         */
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // -1 is MATCH_PARENT, so the dialog spans the full width at the bottom.
        lp.width = -1;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom);
        initView();
    }


    private void initView() {
        CheckableTextView tv_attention = (CheckableTextView) findViewById(R.id.tv_attention_basketball);
        CheckableTextView tv_close = (CheckableTextView) findViewById(R.id.tv_close_basketball);
        CheckableTextView tv_all = (CheckableTextView) findViewById(R.id.tv_all_match);
        tv_all.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_close.setOnClickListener(this);

        // 0 全部，1 关注，2 关闭
        int remindType = 0;
        // For an unknown type, remindType stays 0, so "all matches" is shown as checked.
        if (type == 1) {
            remindType = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
        } else if (type == 2) {
            remindType = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
        }else if (type == 3) {
            remindType = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
        }
        // A stored value outside 0 to 2 leaves all options unchecked.
        switch (remindType) {
            case 0:
                tv_all.setChecked(true);
                break;
            case 1:
                tv_attention.setChecked(true);
                break;
            case 2:
                tv_close.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The default of 1 is used only when the clicked view matches none of the three ids. Each
        // real option overwrites it.
        int remindType = 1;
        if (R.id.tv_attention_basketball==id) {
            remindType = 1;
        } else if (R.id.tv_close_basketball == id) {
            remindType = 2;
        } else if (R.id.tv_all_match == id) {
            remindType = 0;
        }
        // For each sport the value is saved before the event is posted, so listeners that read the
        // key see the new value. The event's second argument is the sport id: 2 basketball, 5
        // tennis, 3 baseball, the same ids SettingVm uses.
        if (type == 1) {
            SpUtil.put("BASKETBALL_MATCH_REMIND_TYPE_basket", remindType);
            Constants.ScoreBasketballSet.Companion.setVoice_collect(remindType);
            //发送消息更新页面
            LiveEventBus.get("key_setting_event_basketball")
                    .post(new MatchSettingEvent("BASKETBALL_MATCH_REMIND_TYPE_basket",
                            2));
        } else if (type == 2) {
            SpUtil.put("TENNIS_MATCH_REMIND_TYPE_tenis", remindType);
            Constants.ScoreTennisballSet.Companion.setVoice_collect(remindType);
            //发送消息更新页面
            LiveEventBus.get("key_setting_event_tennisball")
                    .post(new MatchSettingEvent("TENNIS_MATCH_REMIND_TYPE_tenis",
                            5));
        }else if (type == 3) {
            // For baseball only the preference is written and the event posted. No Constants value
            // is updated here.
            SpUtil.put("BASEBALL_MATCH_REMIND_TYPE_Base", remindType);
            //发送消息更新页面
            LiveEventBus.get("key_setting_event_baseball")
                    .post(new MatchSettingEvent("BASEBALL_MATCH_REMIND_TYPE_Base",
                            3));
        }
        // The toast and dismiss run for every type, including types for which nothing was saved.
        ToastUtils.showToast(R.string.setting_success);
        dismiss();
    }
}

/*
 * A bottom dialog with three push toggles for one sport: match start, match end, and per-period
 * score. sportType 2, 5 or 3 picks the sport. refreshData loads each toggle from SpUtil (default
 * true) and shows how many are on as "n/3". A tap flips a toggle, saves it under the matching key
 * and redraws the count. The same per-sport key strings appear in both refreshData and setSelect.
 * They must stay identical, or a toggle would save under one key and load from another.
 */
package com.dq17.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.baselib.widget.CheckableTextViewCheckbox;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.ScoreSettingHelper;

/**
 * 类描述：设置推送弹窗
 */
public class ScoreBasketTennisBaseBallSetPushDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept for resolving the count's highlight color in setCheckedCount.
     */
    private Context context;
    /**
     * Selects which sport's preference keys and title are used: 2, 5 or 3.
     */
    private int sportType;
    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;
    private CheckableTextViewCheckbox singleScore;
    /**
     * Number of toggles that are on, as counted by refreshData. Only refreshData sets it. Clicks
     * recount through ScoreSettingHelper instead.
     */
    private int countSwitch = 0;
    private TextView tv_push_count;

    public ScoreBasketTennisBaseBallSetPushDialog(Context context,int sportType) {
        super(context,R.style.common_dialog);
        this.context=context;
        this.sportType=sportType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basketball_score_set_push);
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
        tv_push_count = (TextView) findViewById(R.id.tv_push_count);
        TextView tv_atttypetle = (TextView) findViewById(R.id.tv_att_push);
        // For a sportType other than 2, 5 or 3, the heading keeps the text set in the layout.
        if (sportType == 2) {
            tv_atttypetle.setText("关注篮球比赛推送");
        } else if (sportType == 5) {
            tv_atttypetle.setText("关注网球比赛推送");
        }else if (sportType == 3) {
            tv_atttypetle.setText("关注棒球比赛推送");
        }
        startMatchSwitch = (CheckableTextViewCheckbox) findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = (CheckableTextViewCheckbox) findViewById(R.id.checktv_finishMatchSwitch);
        singleScore = (CheckableTextViewCheckbox) findViewById(R.id.checktv_singleScore);
        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");
        finishMatchSwitch.setTitle("比赛结束");
        singleScore.setTitle("单节比分推送");
        // Stored states are applied before the listeners are attached, so loading them triggers no
        // saves.
        refreshData();
        startMatchSwitch.setOnClickListener(this);
        finishMatchSwitch.setOnClickListener(this);
        singleScore.setOnClickListener(this);
    }

    /**
     * Resets the count, then adds one for each stored toggle that is on, so calling it again
     * re-syncs the dialog with the preferences. It needs initView to have run first, because the
     * switch fields are assigned there.
     */
    public void refreshData() {
        countSwitch = 0;
        String start_val = null, finish_val =null, single_score_val = null;

        if (sportType == 2) {
            start_val = "b_attPushStarting_basket";
            finish_val = "b_attPushFinish_basket";
            single_score_val = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
        } else if (sportType == 5) {
            start_val = "t_attPushStarting_tenis";
            finish_val = "t_attPushFinish_tenis";
            single_score_val = "TENNIS_MATCH_PAN_SCORE_tenis";
        }else if (sportType == 3) {
            start_val = "base_t_attPushStarting_Base";
            finish_val = "base_t_attPushFinish_Base";
            single_score_val = "TENNIS_MATCH_PAN_SCORE_Base";
        }
        boolean isStart = SpUtil.getBoolean(start_val, true);
        startMatchSwitch.setChecked(isStart);
        // For example: start on, finish off, per-period on gives countSwitch 2 and the label
        // "2/3".
        countSwitch += isStart ? 1 : 0;
        boolean isFinish = SpUtil.getBoolean(finish_val, true);
        finishMatchSwitch.setChecked(isFinish);
        countSwitch += isFinish ? 1 : 0;
        boolean isChapter = SpUtil.getBoolean(single_score_val, true);
        singleScore.setChecked(isChapter);
        countSwitch += isChapter ? 1 : 0;
        setCheckedCount(countSwitch + "/3");
    }

    @Override
    public void onClick(View view) {
        if (view instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox btn = (CheckableTextViewCheckbox) view;
            // The switch flips first, so isChecked() already returns the new state that gets
            // saved.
            btn.switchCheck();
            setSelect(btn, btn.isChecked());
        }
    }

    /**
     * 开关状态变化保存数据
     * @param view 开关控件
     * @param checked 是否开关
     */
    private void setSelect(CheckableTextViewCheckbox view, boolean checked) {
        // The view id picks the setting, and sportType picks that sport's key. Each pair here
        // matches the key refreshData reads.
        int id = view.getId();
        String key = null;
        if (id == R.id.checktv_startMatchSwitch) {
            //赛前5分钟
            if (sportType == 2) {
                key = "b_attPushStarting_basket";
            } else if (sportType == 5) {
                key = "t_attPushStarting_tenis";
            }else if (sportType == 3) {
                key = "base_t_attPushStarting_Base";
            }
        } else if (id == R.id.checktv_finishMatchSwitch) {
            //比赛结束
            if (sportType == 2) {
                key = "b_attPushFinish_basket";
            } else if (sportType == 5) {
                key = "t_attPushFinish_tenis";
            }else if (sportType == 3) {
                key = "base_t_attPushFinish_Base";
            }
        } else if (id == R.id.checktv_singleScore) {
            //单节比分
            if (sportType == 2) {
                key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            } else if (sportType == 5) {
                key = "TENNIS_MATCH_PAN_SCORE_tenis";
            }else if (sportType == 3) {
                key = "TENNIS_MATCH_PAN_SCORE_Base";
            }
        }
        SpUtil.put(key, checked);
        // After saving, the count is read back from ScoreSettingHelper for the sport, so the label
        // shows the stored state rather than countSwitch.
        if(sportType==2){
            setCheckedCount(ScoreSettingHelper.getLocalBasketBallCount() + "/3");
        }else if(sportType==5){
            setCheckedCount(ScoreSettingHelper.getLocalTennisBallCount() + "/3");
        }else if(sportType==3){
            setCheckedCount(ScoreSettingHelper.getLocalBaseBallCount() + "/3");
        }
    }

    private void setCheckedCount(String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.color_e3ac72));
        // The span covers only the first character, so in "2/3" only "2" is colored. This works
        // because the count never exceeds 3 and so is always one digit.
        builder.setSpan(foregroundColorSpan, 0, 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_push_count.setText(builder);
    }
}

/*
 * Lets the user turn start-of-match and end-of-match push reminders on and off, and shows how many
 * of the two are on as "n/2". refreshData loads both flags from MatchNoticeManager into the
 * switches and recounts countSwitch. Each tap flips a switch, stores its flag, moves countSwitch
 * by one and stores the new total through putPushNum. countSwitch is the state shared between
 * these paths and the label. The views exist only after onCreate has run.
 */
package com.yb.ballworld.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.widget.CheckableTextViewCheckbox;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;

/**
 * Desc :  选择开赛提醒，结束推送dialog
 */
public class ScoreEsportPushDialog extends Dialog implements View.OnClickListener {
    private TextView tv_push_count;
    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;
    /**
     * Number of the two switches now on; refreshData recomputes it from the stored flags and
     * setSelect steps it by one per tap.
     */
    private  int countSwitch = 0;
    /**
     * Kept to resolve the skin color in setCheckedCount.
     */
    private Context context;

    public ScoreEsportPushDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_esport_score_push);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);       //设置布局大小和位置
        window.setBackgroundDrawableResource(R.color.transparent);  //设置背景透明
        window.setWindowAnimations(R.style.dialog_bottom);          //设置滑入滑出


        initView();
    }

    private void initView() {
        tv_push_count=findViewById(R.id.tv_push_count);
        startMatchSwitch = findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);
        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");
        finishMatchSwitch.setTitle("比赛结束");

        refreshData();

        startMatchSwitch.setOnClickListener(this);
        finishMatchSwitch.setOnClickListener(this);
    }

    /**
     * Public, but it reads the switch views, so it works only after onCreate; for example, start
     * on and finish off gives countSwitch 1 and the label "1/2".
     */
    public void refreshData(){
        // Reset before summing so that repeated refreshes do not add onto an earlier count.
        countSwitch =0;
        boolean pushStart = MatchNoticeManager.getPushStart();
        startMatchSwitch.setChecked(pushStart);
        countSwitch+=(pushStart?1:0);
        boolean pushFinish = MatchNoticeManager.getPushFinish();
        finishMatchSwitch.setChecked(pushFinish);
        countSwitch+=(pushFinish?1:0);
        setCheckedCount(countSwitch+"/2");
    }

    @Override
    public void onClick(View v) {
        if(v instanceof CheckableTextViewCheckbox){
            CheckableTextViewCheckbox checkbox=(CheckableTextViewCheckbox)v;
            // The state is flipped before isChecked is read, so setSelect receives the new state.
            checkbox.switchCheck();
            setSelect(checkbox,checkbox.isChecked());
        }
    }

    private void setSelect(CheckableTextViewCheckbox view, boolean isSelected) {
        int id = view.getId();
        if (R.id.checktv_startMatchSwitch == id) {
            MatchNoticeManager.putPushStart(isSelected);
        } else if (R.id.checktv_finishMatchSwitch == id) {
            MatchNoticeManager.putPushFinish(isSelected);
        }
        // The compound assignment updates the field and passes on the new total; for example, with
        // 1 on and finish then turned on, 2 is stored and "2/2" is shown.
        MatchNoticeManager.putPushNum(countSwitch += (isSelected ? 1 : -1));
        setCheckedCount(countSwitch+"/2");    }



    private void setCheckedCount(String content){
        SpannableStringBuilder styledText = new SpannableStringBuilder(content);
        // Colors only the character at index 0, which is the count digit in "n/2".
        styledText.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context,R.color.color_skin_main_secondary)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_push_count.setText(styledText);
    }


    /**
     * Returns "" until initView has found tv_push_count, and the label text such as "1/2" after
     * that.
     */
    public String getCheckedCount(){
        if(tv_push_count==null)
            return "";
        return tv_push_count.getText()+"";
    }
}

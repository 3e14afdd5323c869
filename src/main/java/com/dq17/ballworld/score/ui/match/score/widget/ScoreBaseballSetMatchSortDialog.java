/*
 * A bottom dialog for choosing how baseball matches are sorted: by time or by league. The saved
 * boolean "base_t_matchSort_Base" is true for time and false for league. Its default is false, so
 * league starts checked. A tap updates the in-memory setting in Constants and the saved
 * preference, then posts a MatchSettingEvent so that listening pages re-sort, shows a toast and
 * closes.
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
 * 类描述：设置排序弹窗
 */
public class ScoreBaseballSetMatchSortDialog extends Dialog implements View.OnClickListener {

    public ScoreBaseballSetMatchSortDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_match_sort);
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
        // initView runs after setContentView, because it looks up views in that layout.
        initView();
    }


    private void initView() {
        CheckableTextView tv_time  = (CheckableTextView) findViewById(R.id.tv_time);
        CheckableTextView tv_league = (CheckableTextView) findViewById(R.id.tv_league);
        tv_time.setOnClickListener(this);
        tv_league.setOnClickListener(this);
        boolean isMatchTime = SpUtil.getBoolean("base_t_matchSort_Base", false);
        if (isMatchTime) {
            tv_time.setChecked(true);
        } else {
            tv_league.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than tv_time counts as league sort. For example, a tap on tv_league gives
        // false.
        boolean isMatchTime =  (R.id.tv_time == id);
            // The in-memory value and the saved preference get the same boolean, so the current
            // session and later launches agree.
            Constants.ScoreBaseballSet.Companion.setMatch_sort(isMatchTime);
            SpUtil.put("base_t_matchSort_Base", isMatchTime);
            //发送消息更新页面
            LiveEventBus.get("key_setting_event_baseball")
                    .post(new MatchSettingEvent("base_t_matchSort_Base", 3));
            // The event is posted on "key_setting_event_baseball" with the preference key and
            // sport code 3. Listeners can tell from these which setting changed.
            ToastUtils.showToast(R.string.setting_success);
            dismiss();
    }
}

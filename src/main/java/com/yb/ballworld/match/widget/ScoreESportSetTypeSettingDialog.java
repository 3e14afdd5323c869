/*
 * Shows a bottom sheet for choosing between two e-sport score list layouts and announces the
 * choice. onCreate sizes and animates the window. initView then checks tv_profession when
 * MatchNoticeManager.getListTypeSetting() is true, and tv_normal otherwise. A tap on either option
 * stores the flag, posts it as a Boolean on the LiveEventBus key "KEY_change_esport_Typesetting",
 * and dismisses the dialog; tv_close only dismisses.
 */
package com.yb.ballworld.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.widget.CheckableTextView;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;

public class ScoreESportSetTypeSettingDialog extends Dialog implements View.OnClickListener {
    public ScoreESportSetTypeSettingDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_esport_score_typesetting);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);       //设置布局大小和位置
        window.setBackgroundDrawableResource(R.color.transparent);  //设置背景透明
        window.setWindowAnimations(R.style.dialog_bottom);          //设置滑入滑出
        // Must follow setContentView, because initView looks up its views in the inflated layout.
        initView();
    }

    private void initView() {
        CheckableTextView tvProfession = findViewById(R.id.tv_profession);
        CheckableTextView tvNormal = findViewById(R.id.tv_normal);
        CheckableTextView tvClose = findViewById(R.id.tv_close);
        tvProfession.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        if (MatchNoticeManager.getListTypeSetting()) {
            tvProfession.setChecked(true);
        } else {
            tvNormal.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_close == id) {
            ScoreESportSetTypeSettingDialog.this.dismiss();
            return;
        }

        // tv_close has already returned, so of the three views given this listener, only
        // tv_profession makes this true.
        boolean isProfession = R.id.tv_normal != id;
        MatchNoticeManager.putListTypeSetting(isProfession);
        // The flag is stored before the post, so a subscriber to this key that reads
        // MatchNoticeManager sees the new value.
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(isProfession);
        dismiss();
    }
}

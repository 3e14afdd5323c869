/*
 * Shows a bottom dialog for choosing among three languages, coded 1, 2 and 3 for the simple,
 * traditional and English options. initView reads the stored "f_language" value and checks the
 * matching option. A tap passes the chosen code to MatchHelper.changeAllLanguage, shows a success
 * toast and closes. Unlike the sibling dialogs, nothing here stores the code or posts an event
 * directly.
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
import com.dq17.ballworld.score.common.utils.MatchHelper;
import com.yb.ballworld.baselib.widget.CheckableTextView;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;

public class ScoreFootballSetLanguageDialog extends Dialog implements View.OnClickListener {

    public ScoreFootballSetLanguageDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_language);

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
        CheckableTextView simple = findViewById(R.id.tv_simple);
        CheckableTextView traditional = findViewById(R.id.tv_traditional);
        CheckableTextView english = findViewById(R.id.tv_english);
        simple.setOnClickListener(this);
        traditional.setOnClickListener(this);
        english.setOnClickListener(this);
        // Defaults to 1 when nothing is stored, so the simple option is checked on first open; any
        // value outside 1 to 3 checks nothing.
        int languageKey = SpUtil.getInt("f_language", 1);
        switch (languageKey) {
            case 1:
                simple.setChecked(true);
                break;
            case 2:
                traditional.setChecked(true);
                break;
            case 3:
                english.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at 1, so a tap on a view with an unknown id applies code 1.
        int languageKey = 1;
        int id = v.getId();
        if (R.id.tv_simple == id) {
            languageKey = 1;
        } else if (R.id.tv_traditional == id) {
            languageKey = 2;
        } else if (R.id.tv_english == id) {
            languageKey = 3;
        }
        // Called on every tap that reaches here, even when the chosen code equals the stored one.
        MatchHelper.changeAllLanguage(languageKey);
        ToastUtils.showToast(R.string.setting_success);
        dismiss();
    }
}

/*
 * A language picker shown at the bottom of the screen with three choices. It shares its layout and
 * click handling with the baseball language dialog, but takes its initial check from
 * "b_language_basket". A tap maps the chosen view to code 1, 2 or 3, passes it to
 * MatchHelper.changeAllLanguage, shows a success toast and closes. Nothing is written to
 * preferences here directly.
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

/**
 * 类描述：设置语言弹窗
 */
public class ScoreBasketballSetLanguageDialog extends Dialog implements View.OnClickListener {

    public ScoreBasketballSetLanguageDialog(Context context) {
        super(context,R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_language);
        /*
         * 获取对话框的窗口对象及参数对象以修改对话框的布局设置
         */
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // -1 is MATCH_PARENT, so the dialog spans the full width at the bottom.
        lp.width = -1;
        dialogWindow.setAttributes(lp);
        // A transparent background lets the layout's own shape show, instead of the default dialog
        // frame.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom);
        // initView runs after setContentView, because it looks up views in that layout.
        initView();
    }


    private void initView() {
        CheckableTextView tv_simple = findViewById(R.id.tv_simple);
        CheckableTextView tv_traditional = findViewById(R.id.tv_traditional);
        CheckableTextView tv_english = findViewById(R.id.tv_english);
        tv_simple.setOnClickListener(this);
        tv_traditional.setOnClickListener(this);
        tv_english.setOnClickListener(this);

        // 1 简体，2 繁体，3 英文
        int language = SpUtil.getInt("b_language_basket", 1);
        // A stored value other than 1, 2 or 3 leaves all three options unchecked.
        switch (language) {
            case 1:
                tv_simple.setChecked(true);
                break;
            case 2:
                tv_traditional.setChecked(true);
                break;
            case 3:
                tv_english.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The default of 1 is used only when the clicked view matches none of the three ids.
        int langCode = 1;
        if (R.id.tv_simple == id) {
            langCode = 1;
        } else if (R.id.tv_traditional == id) {
            langCode = 2;
        } else if (R.id.tv_english == id) {
            langCode = 3;
        }
        // The code passed on follows the 1/2/3 scheme that initView reads back.
        MatchHelper.changeAllLanguage(langCode);
        ToastUtils.showToast(R.string.setting_success);
        dismiss();
    }
}

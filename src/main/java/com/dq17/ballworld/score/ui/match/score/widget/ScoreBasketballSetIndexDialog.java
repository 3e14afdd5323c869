/*
 * A bottom dialog with three index options, stored as the strings "1", "2" and "3" under the
 * preference "f_index_type". It checks the stored option when it opens; the default is "1". A tap
 * saves the new value, updates the football index type in Constants, posts a MatchSettingEvent on
 * "key_setting_event_football" with code 1 so pages refresh, shows a toast and closes.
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
 * 类描述：设置指数弹窗
 */
public class ScoreBasketballSetIndexDialog extends Dialog implements View.OnClickListener {

    /**
     * The option views are kept in fields, so initView and onClick refer to the same three
     * instances.
     */
    private CheckableTextView tvRf;
    private CheckableTextView tvOz;
    private CheckableTextView tvZf;

    public ScoreBasketballSetIndexDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basketball_score_set_index);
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
        tvRf = (CheckableTextView) findViewById(R.id.tv_rf);
        tvOz = (CheckableTextView) findViewById(R.id.tv_oz);
        tvZf = (CheckableTextView) findViewById(R.id.tv_zf);
        tvRf.setOnClickListener(this);
        tvOz.setOnClickListener(this);
        tvZf.setOnClickListener(this);

        String indexType = SpUtil.getString("f_index_type", "1");
        // The switch compares strings, so a stored value outside "1" to "3" leaves no option
        // checked.
        switch (indexType) {
            case "1":
                tvRf.setChecked(true);
                break;
            case "2":
                tvOz.setChecked(true);
                break;
            case "3":
                tvZf.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // "1" is both the default and the value for tv_rf, which is why the tv_rf branch is empty.
        String indexType = "1";
        if (R.id.tv_rf == id) {

        } else if (R.id.tv_oz == id) {
            indexType = "2";
        } else if (R.id.tv_zf == id) {
            indexType = "3";
        }
        // The value is saved before the event is posted, so listeners that read "f_index_type" see
        // the new value.
        SpUtil.put("f_index_type", indexType);
        Constants.ScoreSetConstant.Companion.setFootball_index_type(indexType);
        //发送消息更新页面
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_index_type",
                1));
        ToastUtils.showToast(R.string.setting_success);
        dismiss();
    }
}

/*
 * Shows a bottom dialog for choosing the football index type, stored under "f_index_type" as "1",
 * "2" or "3". initView checks the option that matches the stored type. A tap maps the view to its
 * type and hands it to initEvent, which stores it, copies it into Constants.ScoreSetConstant and
 * posts a MatchSettingEvent; the toast and dismiss follow.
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

public class ScoreFootballSetIndexDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * tvOp holds the R.id.tv_yp view and tvYp holds the R.id.tv_op view, so a stored "1" checks
     * tv_yp and a stored "2" checks tv_op, which matches the mapping in onClick.
     */
    private CheckableTextView tvOp;
    private CheckableTextView tvYp;

    public ScoreFootballSetIndexDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_score_set_index);

        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initView();
    }

    private CheckableTextView tvDxq;

    /**
     * 初始化控件
     */
    private void initView() {
        tvOp = findViewById(R.id.tv_yp);
        tvYp = findViewById(R.id.tv_op);
        tvDxq = findViewById(R.id.tv_dxq);
        tvOp.setOnClickListener(this::onClick);
        tvYp.setOnClickListener(this::onClick);
        tvDxq.setOnClickListener(this::onClick);
        // Defaults to "1" when nothing is stored; any value other than "1", "2" or "3" checks no
        // option.
        String indexType = SpUtil.getString("f_index_type", "1");
        switch (indexType) {
            case "1":
                tvOp.setChecked(true);
                break;
            case "2":
                tvYp.setChecked(true);
                break;
            case "3":
                tvDxq.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A view id matching none of the three falls back to "1", and that value is still stored.
        String indexType = "1";
        int viewId = v.getId();
        if (viewId == R.id.tv_yp) {
            indexType = "1";
        } else if (viewId == R.id.tv_op) {
            indexType = "2";
        } else if (viewId == R.id.tv_dxq) {
            indexType = "3";
        }
        initEvent(indexType);
        ToastUtils.showToast(R.string.setting_success);
        this.dismiss();
    }


    /**
     * Public, so a caller can apply a type without the toast or dismiss; the event names the
     * preference key rather than carrying the chosen type.
     */
    public void initEvent(String indexType) {
        SpUtil.put("f_index_type", indexType);
        Constants.ScoreSetConstant.Companion.setFootball_index_type(indexType);
        MatchSettingEvent matchSettingEvent = new MatchSettingEvent("f_index_type", 1);
        LiveEventBus.get("key_setting_event_football").post(matchSettingEvent);
    }

}

/*
 * Bottom sheet for choosing one of three match reminder modes, stored in MatchNoticeManager as the
 * ints 1, 2 and 3. initView checks the option that matches the stored mode. onClick maps the
 * tapped view to its int, gives the optional listener the text that
 * MatchNoticeManager.getMatchNotice(int) returns for it, stores the int and dismisses. setListener
 * has to be called before a tap for the listener to be told.
 */
package com.yb.ballworld.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.baselib.widget.CheckableTextView;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;

/**
 * @Desc : 选择比赛提醒
 */
public class ScoreEsportSetMatchRemainDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; while it is null, a tap only stores the choice.
     */
    private OnSelectedListener listener;

    public ScoreEsportSetMatchRemainDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_esport_score_set_match_remain);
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
        CheckableTextView tvAll = findViewById(R.id.tv_all);
        CheckableTextView tvAttention = findViewById(R.id.tv_attention);
        CheckableTextView tvClose = findViewById(R.id.tv_close);
        tvAll.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        // 1: all matches, 2: followed matches, 3: reminders off
        int noticeType = MatchNoticeManager.getMatchNotice();
        // A stored value outside 1 to 3 leaves all three options unchecked.
        switch (noticeType) {
            case 1:
                tvAll.setChecked(true);
                break;
            case 2:
                tvAttention.setChecked(true);
                break;
            case 3:
                tvClose.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Starts at 1, so a view id that matches none of the branches is treated as mode 1.
        int matchNoticeType = 1;
        if (R.id.tv_all == id) {
            matchNoticeType = 1;
        } else if (R.id.tv_attention == id) {
            matchNoticeType = 2;
        } else if (R.id.tv_close == id) {
            matchNoticeType = 3;
        }

        if (listener != null) {
            // The text is looked up from the chosen int itself, so it does not depend on the value
            // stored just after.
            listener.onSelected(MatchNoticeManager.getMatchNotice(matchNoticeType));
        }
        MatchNoticeManager.putMatchNotice(matchNoticeType);

        dismiss();

    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(String text);
    }
}

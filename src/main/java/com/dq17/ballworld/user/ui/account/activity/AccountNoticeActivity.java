/*
 * Shows the notification settings screen, with one switch and a title bar whose left button closes
 * the page. The switch is set on each time bindEvent runs. initView finds the views that bindEvent
 * then uses, so bindEvent has to run after initView.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.SuperTextView;
import com.yb.ballworld.user.R;

/**
 * 通知设置
 */
public class AccountNoticeActivity extends SystemBarActivity {

    SuperTextView superTextView;
    CommonTitleBar commonTitleBar;

    /**
     * Opens the screen; it takes no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_account_notice_setting;
    }

    @Override
    protected void initView() {
        // Both views come from user_activity_account_notice_setting and are used only in
        // bindEvent.
        superTextView = (SuperTextView) findViewById(R.id.stvNotice);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
    }


    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button of the title bar
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // Set on every bind, so the switch always starts checked when the screen opens.
        superTextView.setCbChecked(true);
        superTextView.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {

    }
}

/*
 * Shows one of two fixed texts from string resources, chosen by the "type" extra. A value of 0
 * shows the user_login_pass_server title and content, and any other value shows the
 * user_login_pass_scree pair. Only the back button is handled.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

/**
 * 服务条款
 */
public class TermsServiceActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private TextView tvContent;
    private int type;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, TermsServiceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms_service;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            // 2: 左侧返回按钮
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Read here rather than in initView. The default of 0 means a launch without the extra
        // shows the first text.
        type = getIntent().getIntExtra("type", 0);
        TextView centerTextView = commonTitleBar.getCenterTextView();
        // Only 0 is checked. For example, type 1 or 5 both fall into the else branch.
        if (type == 0) {
            if (centerTextView != null) {
                // Setting the title is guarded by a null check and a try block. A failure there
                // only logs, and the content text below is still set.
                try {
                    centerTextView.setText(getResources().getString(R.string.user_login_pass_server));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tvContent.setText(getResources().getString(R.string.user_login_pass_server_content));
        } else {
            if (centerTextView != null) {
                try {
                    centerTextView.setText(getResources().getString(R.string.user_login_pass_scree));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tvContent.setText(getResources().getString(R.string.user_login_pass_scree_content));
        }
    }

    @Override
    protected void processClick(View v) {

    }
}

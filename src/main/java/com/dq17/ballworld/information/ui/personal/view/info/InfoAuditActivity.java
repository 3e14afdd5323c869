/*
 * Opens an audit list screen for one user: start() passes the userId in the intent, initView puts
 * an InfoAuditFragment for that id into fl_container, and the title bar's left button closes the
 * screen.
 */
package com.dq17.ballworld.information.ui.personal.view.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.R;

@Route(path = "/INFORMATION/InfoAuditActivity")
public class InfoAuditActivity extends BaseRefreshActivity {

    private String userId;

    /**
     * Puts the userId extra that initView reads back.
     */
    public static final void start(Context context, String userId) {
        Intent intent = new Intent(context, InfoAuditActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_audit_activity;
    }

    @Override
    protected void initView() {
        // A missing extra becomes an empty string, so the fragment always receives a non-null
        // userId.
        userId = getIntent().getStringExtra("userId");
        if (userId == null) {
            userId = "";
        }

        // Added only when the container is empty, so a recreated activity keeps the restored
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, InfoAuditFragment.newInstance(userId))
                    .commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        // Only the left-button action is handled; other title bar actions are ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}

/*
 * Shows one system message's title, creation time and content, read from a parcelable that the
 * static starter passes under the "info" key. initView finds the three text views, initData fills
 * them from the bean, and the title bar's left button closes the screen.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dq17.ballworld.user.data.SystemMessagerBean;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

public class MessageDetailsActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private TextView tvTitle;
    private TextView tvCreateTs;
    private TextView tvContent;

    private SystemMessagerBean systemMessagerBean;

    /**
     * Puts the bean under "info", the same key that initData reads back with getParcelableExtra,
     * so the two must change together.
     */
    public static void startActivity(Activity activity, SystemMessagerBean bean) {
        Intent intent = new Intent();
        intent.setClass(activity, MessageDetailsActivity.class);
        intent.putExtra("info", bean);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCreateTs = (TextView) findViewById(R.id.tvCreateTs);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button closes the screen; every other title bar action is ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        systemMessagerBean = getIntent().getParcelableExtra("info");

        // Without a bean, the three views keep whatever text the layout gives them.
        if (systemMessagerBean != null) {
            tvTitle.setText(systemMessagerBean.getTitle());
            tvCreateTs.setText(systemMessagerBean.getCreateTs());
            tvContent.setText(systemMessagerBean.getContent());
        }
    }

    @Override
    protected void processClick(View view) {

    }

}

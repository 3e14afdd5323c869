/*
 * Shows the text of one system message; startActivity passes it in as the Serializable "info"
 * extra, and initData reads it back and writes its content into tvContent.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dq17.ballworld.user.data.MySystemMessageInfo;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

/*
 * 系统消息详情，展示消息文字内容
 */
public class SystemMessageDetailsActivity extends SystemBarActivity {
    private TextView tvContent;
    private CommonTitleBar commonTitleBar;
    private MySystemMessageInfo systemMessagerBean;

    public static void startActivity(Activity activity, MySystemMessageInfo info){
        Intent intent=new Intent();
        intent.setClass(activity, SystemMessageDetailsActivity.class);
        // This key must match the one read in initData.
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message_details;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left title bar button closes the screen; other actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, in which case the text view keeps whatever the layout set.
        systemMessagerBean = (MySystemMessageInfo) intent.getSerializableExtra("info");
        if (systemMessagerBean!=null){
            tvContent.setText(systemMessagerBean.getContent());
        }
    }
}

/*
 * Settings screen with one checkbox whose state is kept under the "personalized_push" preference
 * key; the title bar's left button closes it.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

public class PersonalizedPushActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private CheckBox floatPlayCb;


    public static void start(Context activity) {
        Intent intent = new Intent(activity, PersonalizedPushActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalized_push;
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        floatPlayCb = (CheckBox) findView(R.id.cb_setting_float_play);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    PersonalizedPushActivity.this.finish();
                }
            }
        });

        // A CheckBox toggles itself before it calls the click listener, so isChecked here already
        // returns the new value, and that value is saved.
        floatPlayCb.setOnClickListener(view -> {
            SpUtil.put("personalized_push",floatPlayCb.isChecked());
        });
        // Restores the saved state. setChecked does not fire the click listener, so restoring the
        // value does not write the preference again.
        floatPlayCb.setChecked(SpUtil.getBoolean("personalized_push"));
    }

    @Override
    protected void initData() {

    }

}

/*
 * Shows a rule screen that is locked to portrait and built from a layout, with no data loading.
 * Callers open it through `lunch` from a Fragment or an Activity. `initView` pushes the root view
 * below the status bar plus a 44dp bar, and the close icon finishes the screen.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtil;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

public class MaterialSpecialRuleActivity extends SystemBarActivity {

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Any exception from the orientation request is only printed, so the screen still opens,
        // in whatever orientation the system then uses.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null owner, or an owner that is neither a Fragment nor an Activity, starts nothing. For a
     * Fragment, the host activity is the Intent context, but the start goes through the fragment
     * itself.
     */
    public static void lunch(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }

        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MaterialSpecialRuleActivity.class);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialSpecialRuleActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_materil_special_auth_rule;
    }

    @Override
    protected void initView() {
        try {
            // The top margin is the 44dp bar in pixels plus the status bar height. For example, at
            // density 3 with a 72px status bar the margin is 132 + 72 = 204px.
            int top = ScreenUtils.dp2PxInt(getContext(), 44.0F);
            int statusHeight = StatusBarUtil.getStatusHeight(this);

            View rootView = findView(R.id.root_view);

            // The cast needs the root view's parent to be a FrameLayout. Otherwise the exception
            // is caught and the margin stays as laid out.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            params.topMargin = (top + statusHeight);
            rootView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered outside the try block, so the close icon works even if the margin adjustment
        // failed.
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }
}

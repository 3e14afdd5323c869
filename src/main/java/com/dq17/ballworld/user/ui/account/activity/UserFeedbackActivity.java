/*
 * Shows one of two help pages, either common questions or a feedback form, chosen by the int
 * "type" extra that toActivity puts into the intent. getIntentData reads that extra into showType.
 * showType then drives both the title bar text in initView and which single fragment initData
 * places in the ViewPager. Tapping the title bar's left button or left text finishes the activity,
 * and the status and navigation bars are set to white with dark status text.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.user.widget.ProblemFragment;
import com.dq17.ballworld.user.widget.ReportFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 意见反馈主页
 */
public class UserFeedbackActivity extends SystemBarActivity {

    /**
     * Values for the "type" extra; any value other than IS_PROBLEM is treated as the feedback
     * page, both for the title and in initData.
     */
    public static final int IS_PROBLEM = 1;//常见问题
    public static final int IS_FEEDBACK = 2;//意见反馈

    private ViewPager vpFeedback;
    private CommonTitleBar commonTitleBar;
    /**
     * Defaults to the problem page, so a missing intent or missing extra shows common questions.
     */
    private int showType = IS_PROBLEM;


    /**
     * Starts this activity from the given activity, storing type under the "type" key that
     * getIntentData reads back.
     */
    public static void toActivity(FragmentActivity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(activity, UserFeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_feedback;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        // The title reads showType, so getIntentData must already have set it, otherwise the
        // default problem title appears.
        commonTitleBar.setCenterTitle(showType == IS_PROBLEM ? "常见问题" : "意见反馈");
        vpFeedback = findViewById(R.id.vp_feedback);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            showType = getIntent().getIntExtra("type", IS_PROBLEM);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，
                .statusBarColor(R.color.white)//状态栏背景色
                .navigationBarColor(R.color.white)//底部导航栏
                .init();
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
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
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // The pager always holds exactly one page; for example, type 2 gives the title "意见反馈" and
        // a ReportFragment.
        if (showType == IS_PROBLEM) {
            titleList.add("常见问题");
            fragmentList.add(new ProblemFragment());
        } else {
            titleList.add("意见反馈");
            fragmentList.add(new ReportFragment());
        }
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpFeedback.setAdapter(fragmentAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

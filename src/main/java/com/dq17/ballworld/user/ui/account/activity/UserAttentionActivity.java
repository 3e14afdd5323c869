/*
 * Shows two pager tabs for a given user, the followed list and the fans list. goActivity passes
 * clickType, indexType and userId, and getIntentData reads them back with defaults. initData
 * labels the tabs "my" or "his/him" depending on whether userId equals the logged-in uid. It
 * builds the two fragments in the same order as the titles and opens the tab selected by
 * clickType.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dq17.ballworld.user.ui.account.fragment.AttentionFragment;
import com.dq17.ballworld.user.ui.account.fragment.FansFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注与粉丝
 */
public class UserAttentionActivity extends SystemBarActivity {

    private SlidingTabLayout tabAttention;
    private NoScrollViewPager vpAttention;
    //  1关注  2粉丝
    private int clickType=1;
    private String userId;
    private List<String> titles=new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();
    private ImageView ivBack;
    /**
     * Read from the Intent and passed only to FansFragment.newInstance.
     */
    private int indexType;

    public static void goActivity(Context context, int clickType,int indexType,String userId) {
        Intent intent = new Intent();
        intent.setClass(context, UserAttentionActivity.class);
        intent.putExtra("clickType",clickType);
        intent.putExtra("indexType",indexType);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without extras, clickType defaults to 1 (followed tab) and indexType to 0. userId has no
        // default.
        if (getIntent() != null) {
            clickType=getIntent().getIntExtra("clickType",1);
            indexType=getIntent().getIntExtra("indexType",0);
            userId=getIntent().getStringExtra("userId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_attention_layout;
    }

    @Override
    protected void initView() {
        // Sizes the status bar spacer view to the real status bar height and paints it white.
        View viewMarginTop = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = viewMarginTop.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewMarginTop.setLayoutParams(layoutParams);
        viewMarginTop.setBackgroundResource(R.color.white);

        ivBack=findViewById(R.id.iv_attention_back);
        tabAttention=findViewById(R.id.x_tab_layout_attention);
        vpAttention=findViewById(R.id.vp_attention);
    }

    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Compares the string userId with the logged-in uid converted to a string. For example,
        // uid 42 and userId "42" give the "my" titles, and any other id gives the "his/him"
        // titles.
        titles.add(userId.equals(String.valueOf(LoginManager.getUid()))? AppUtils.getString(R.string.user_my_attention):AppUtils.getString(R.string.user_his_attention));
        titles.add(userId.equals(String.valueOf(LoginManager.getUid()))? AppUtils.getString(R.string.user_my_fans):AppUtils.getString(R.string.user_him_fans));

        // The fragment order must match the titles: index 0 is the followed list and index 1 is
        // the fans list.
        fragments.add(AttentionFragment.Instance(userId));
        fragments.add(FansFragment.newInstance(userId, clickType,indexType));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vpAttention.setAdapter(adapter);
        tabAttention.setViewPager(vpAttention,titles);
        // clickType 1 opens tab 0. Any other value, for example 2, opens tab 1, the fans tab.
        tabAttention.setCurrentTab(clickType==1?0:1);
    }

    @Override
    protected void processClick(View v) {

    }
}

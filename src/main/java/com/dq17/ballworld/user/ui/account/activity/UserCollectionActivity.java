/*
 * Shows a user's saved items or browsing history as pager tabs of UserCollectionFrament, reachable
 * through the route "/USER/UserCollectionList". getIntentData reads the type and userId, then
 * initView builds the titles and fragments in matching order. Type 1 gives three tabs with
 * fragment codes 1 to 3, and any other type gives two tabs with codes 4 and 5.
 */
package com.dq17.ballworld.user.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.user.ui.account.fragment.UserCollectionFrament;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;

/**
 * 收藏页面
 */
@Route(path = "/USER/UserCollectionList")
public class UserCollectionActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager vp_collection;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    CommonTitleBar bar;
    int type; //1-我的收藏; 2 我的浏览
    /**
     * Defaults to 1 when the Intent has no "userId" extra, and is passed to every fragment.
     */
    long userId; //用户id

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing extra gives type 1, the three-tab saved-items layout.
        type = intent.getIntExtra("type", 1);
        userId = intent.getLongExtra("userId", 1);
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout_collection);
        vp_collection = (ViewPager) findViewById(R.id.vp_collection);
        bar = (CommonTitleBar) findView(R.id.commonTitleBar);
        // Only the value 1 selects this branch. For example, 2 or 0 both build the two-tab
        // browsing layout with fragment codes 4 and 5.
        if (type == 1) {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(1, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(2, userId));
            titles.add("微视频");
            fragments.add(UserCollectionFrament.newInstance(3, userId));
            bar.setCenterTitle("我的收藏");
        } else {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(4, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(5, userId));
            bar.setCenterTitle("我的浏览");
        }
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // ViewPager does not accept a limit below 1, so this behaves like a limit of 1.
        vp_collection.setOffscreenPageLimit(0);
        vp_collection.setAdapter(adapter);
        tabLayout.setViewPager(vp_collection, titles);
        // Always opens the first tab, fragment code 1 or 4 depending on type.
        tabLayout.setCurrentTab(0);
        // Looks up the same tab view again into a local variable to give it an opaque white
        // background; 0xFFFFFFFF is fully opaque white in ARGB.
        SlidingTabLayout tabLayout = (SlidingTabLayout) findView(R.id.tab_layout_collection);
        tabLayout.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    protected void bindEvent() {
        // Only the title bar's left image button is wired, and it closes the screen.
        bar.getLeftImageButton().setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}

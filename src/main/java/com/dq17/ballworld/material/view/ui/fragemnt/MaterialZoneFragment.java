/*
 * Builds a user's intelligence area as tabs over a ViewPager from the PersonalInfo given to
 * newInstance. initVM reads the info from the arguments and replaces a missing one with an empty
 * PersonalInfo. initView then builds tab titles and tab fragments from the same two conditions, so
 * that each title stays paired with its page. There is a publish tab for prophecy authors, a
 * subscribe tab in every case, and a buy tab only on the viewer's own space.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.material.view.ui.home.MaterialConsumeFragment;
import com.dq17.ballworld.material.view.ui.home.MaterialSubscribeFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 情报专区
 */
public class MaterialZoneFragment extends BaseFragment {

    public static MaterialZoneFragment newInstance(PersonalInfo personalInfo) {
        MaterialZoneFragment fragment = new MaterialZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
    @Override
    public void initVM() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Falling back to an empty PersonalInfo keeps getTabTitles and getTabFragments from
        // calling methods on null.
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_material_user_space_layout;
    }

    private ViewPager viewPager;
    private SlidingTabLayout xTabLayout;

    private PersonalInfo personalInfo;

    protected void initView() {
        xTabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        //没有数据
        if (null == personalInfo) {
            showPageEmpty(getString(R.string.info_place_holder_no_data));
            return;
        }

        List<String> tabTitles = getTabTitles();
        List<Fragment> tabFragments = getTabFragments();
        // The adapter is attached only when titles and fragments are both non-empty and equally
        // long, since each title labels the fragment at the same index.
        if (isNotEmpty(tabTitles) && isNotEmpty(tabFragments) &&
                tabTitles.size() == tabFragments.size()) {
            xTabLayout.setSnapOnTabClick(true);
            CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(
                    getChildFragmentManager(),
                    tabFragments,
                    tabTitles
            );
            viewPager.setAdapter(pagerAdapter);
            //设置ViewPager保留界面不重新加载的页面数量
            viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
            //第一个界面选中
            viewPager.setCurrentItem(0);
            // This later call replaces the limit set above and keeps every page alive; for
            // example, an author viewing their own space gets three tabs and a limit of 3.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            xTabLayout.setViewPager(viewPager, tabTitles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    protected List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        //判断是否专家	1.预言家
        if (1 == personalInfo.getIsProphecyAuthor()) {
            titles.add(getString(R.string.mtl_publish));
        }
        titles.add(getString(R.string.mtl_subscribe));
        if (isSelf(personalInfo.getId())) {
            titles.add(getString(R.string.mtl_buy));
        }
        return titles;
    }

    protected List<Fragment> getTabFragments() {
        // The subscribe and buy tabs share one params object carrying the profile's user id, while
        // the publish tab takes the whole PersonalInfo.
        MaterialParams materialParams = new MaterialParams();
        materialParams.setUserId(personalInfo.getId());
        List<Fragment> fragments = new ArrayList<>();
        if (1 == personalInfo.getIsProphecyAuthor()) {
            fragments.add(MaterialPublishFragment.newInstance(personalInfo));
        }
        fragments.add(MaterialSubscribeFragment.newInstance(materialParams));
        if (isSelf(personalInfo.getId())) {
            fragments.add(MaterialConsumeFragment.newInstance(materialParams));
        }
        return fragments;
    }

    /**
     * Compares the ids as decimal strings, so uid "1024" matches a logged-in uid of 1024. An empty
     * profile id or a uid of 0 from LoginManager never counts as self.
     */
    private boolean isSelf(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        long selfUid = LoginManager.getUid();
        if (selfUid == 0) {
            return false;
        }
        return String.valueOf(selfUid).equals(uid);
    }

    protected boolean isNotEmpty(List<?> data) {
        return data != null && !data.isEmpty();
    }

    @Override
    protected void bindEvent() {

    }
    @Override
    protected void initData() {

    }
    @Override
    protected void processClick(View v) {

    }
}

/*
 * Shows a two-tab screen: MyCompanyFragment is the first page and CompanyListFragment the second,
 * in a ViewPager driven by a SlidingTabLayout. initView uses customizationVM to size the
 * status-bar view, so initVM must already have assigned it, and then builds the pages. Both
 * fragments also act as ICompanyController. The back key and the back button go to the first
 * page's controller first, and the activity closes only if that controller declines the event.
 * Until a fragment exists, the getters return a new DefaultCompanyController.
 */
package com.dq17.ballworld.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.ui.detail.fragment.CompanyListFragment;
import com.dq17.ballworld.score.ui.detail.fragment.DefaultCompanyController;
import com.dq17.ballworld.score.ui.detail.fragment.ICompanyController;
import com.dq17.ballworld.score.ui.detail.fragment.MyCompanyFragment;
import com.dq17.ballworld.score.ui.detail.vm.CustomizationVM;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseRefreshActivity {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private CustomizationVM customizationVM;
    private MyCompanyFragment customizationFragment;
    private CompanyListFragment companyListFragment;


    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyActivity.class);
        context.startActivity(intent);
        //清除之前活动的 id
        FootballDataManager.getInstance().setDetailMatchId(0L);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2F)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    protected void initVM() {
        super.initVM();
        // initView calls customizationVM straight away, so this assignment must happen before
        // initView runs.
        customizationVM = getViewModel(CustomizationVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customization;
    }

    @Override
    protected void initView() {
        // Passes the status_bar_new_tag view and the status-bar height to the view model.
        customizationVM.getStatusBarHeight(F(R.id.status_bar_new_tag),getStatusHeight());
        viewPager = F(R.id.vp_cus);
        tabLayout = F(R.id.x_tab_cus);
        testInitFragment();

    }

    /**
     * titles and fragments are parallel lists: index 0 is the custom page and index 1 is the
     * company list, and setViewPager pairs them by position. Neither list is cleared, so calling
     * this a second time would append duplicate pages.
     */
    private void testInitFragment() {
        titles.add(AppUtils.getString(R.string.score_my_custom_made));
        titles.add(AppUtils.getString(R.string.score_more_company));
        customizationFragment = MyCompanyFragment.newInstance();
        companyListFragment = CompanyListFragment.newInstance();
        fragments.add(customizationFragment);
        fragments.add(companyListFragment);
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), which keeps both fragments attached while
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.notifyDataSetChanged();

    }

    @Override
    protected void bindEvent() {
        F(R.id.rl_left_back).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CompanyActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected boolean initScore() {
        return false;
    }

    /**
     * onBackEvent returns true when the first page has consumed the back press. Only on false does
     * the normal back handling close the activity.
     */
    @Override
    public void onBackPressed() {
        boolean b = getMyController().onBackEvent();
        if (!b){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the fragment field is null, each call builds a fresh DefaultCompanyController, so
     * callers should not keep state on the returned object.
     */
    public ICompanyController getMyController(){
        return customizationFragment == null ? new DefaultCompanyController():customizationFragment;
    }

    public ICompanyController getListController(){
        return companyListFragment == null ? new DefaultCompanyController():companyListFragment;
    }




    @Override
    protected void processClick(View view) {
    }

}

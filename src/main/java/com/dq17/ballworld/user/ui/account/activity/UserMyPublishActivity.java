/*
 * Shows the logged-in user's published content as swipeable tabs, and which tabs appear depends on
 * the user's roles. initData asks MyPublishVM for the user detail by login uid. The observer
 * registered in bindEvent hides the loading view and then either shows the empty page or passes
 * the PersonalInfo to initFragmentByUserIdentity. That method fills the titles and fragments lists
 * in step, creating each fragment through an ARouter path with its arguments. It then binds the
 * pager and tab strip to those lists, which are fields that keep whatever it appended.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.user.ui.account.activity.vm.MyPublishVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.information.data.ZoneParams;
import com.yb.ballworld.user.R;

import java.util.ArrayList;

public class UserMyPublishActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private RelativeLayout rl_tab_container;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;

    private MyPublishVM myPublishVM;

    private CommonFragmentStateAdapter adapter;

    /**
     * Kept parallel to titles: index i in both lists describes the same tab, and the tab strip
     * pairs titles with pages by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();
    @Override
    public int getLayoutId() {
        return R.layout.layout_my_publish;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        rl_tab_container = findViewById(R.id.rl_tab_container);

        xTabLayout = findViewById(R.id.xtablayout_info);
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        viewpager = findViewById(R.id.viewpager);

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    /**
     * Any role makes the tab strip visible and starts with the posts tab: the anchor flag, or a
     * non-zero editor or prophecy-author flag. Role tabs then follow in a fixed order: anchor,
     * prophecy author, editor. Each is added only when isAnchor is true or its flag is exactly 1.
     * For example, an anchor who is also an editor gets three tabs: posts, dynamic and headline. A
     * flag value of 2 makes the strip visible but adds no tab for that role.
     */
    private void initFragmentByUserIdentity(PersonalInfo personalInfo) {
        if (personalInfo.isAnchor() || personalInfo.getIsEditor() != 0 || personalInfo.getIsProphecyAuthor() != 0) {
            //主播、编辑、有料作者
            rl_tab_container.setVisibility(View.VISIBLE);

            // The title embeds the count, so a post count of 12 gives 帖子(12).
            titles.add("帖子" + "(" + personalInfo.getPostCount() + ")");
            Fragment fragmentArticle = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment").navigation();
            Bundle bundle = new Bundle();
            ZoneParams param = new ZoneParams();
            // The user id is sent as a string, and this activity's hashCode is passed as the
            // parent hash so the child fragment carries an identifier of its hosting page.
            param.setUserId(personalInfo.getUserId() + "").setParentHashCode(hashCode());
            bundle.putSerializable("params", param);
            fragmentArticle.setArguments(bundle);
            fragments.add(fragmentArticle);

            if (personalInfo.isAnchor()){
                //主播
                titles.add("动态" + "(" + personalInfo.getDynamicCount() + ")");
                // The chain's last call returns a wider type, so the result is cast back to
                // AnchorZoneParams before it is passed as the "params" argument with index 0.
                AnchorZoneParams params = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(personalInfo.getAnchorId())
                        .setUserId(personalInfo.getUserId() + "").
                        setIndex(0).setParentHashCode(hashCode());
                Fragment fragmentDynamic = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                        .withSerializable("params",params).navigation();
                fragments.add(fragmentDynamic);
            }
            if(personalInfo.getIsProphecyAuthor() == 1){
                //有料作者
                titles.add("有料" + "(" + personalInfo.getInformationCount() + ")");
                // Only the user id is copied into a fresh PersonalInfo, so this fragment receives
                // that id and none of the other fetched fields.
                PersonalInfo userPersonalInfo = new PersonalInfo();
                userPersonalInfo.setUserId(personalInfo.getUserId());
                Fragment fragmentInfo = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment")
                        .withSerializable("personalInfo", userPersonalInfo).navigation();
                fragments.add(fragmentInfo);
            }
            if(personalInfo.getIsEditor() == 1){
                //编辑
                titles.add("头条" + "(" + personalInfo.getArticleCount() + ")");
                // Arguments are passed by key: the user id as a string, type -1, index 0, and this
                // activity's hash as parentHashCode.
                Fragment fragmentInfoZone = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                        .withString("personal_user_id", personalInfo.getUserId() + "")
                        .withInt("type",-1)
                        .withInt("index", 0)
                        .withInt("parentHashCode", hashCode())
                        .navigation();
                fragments.add(fragmentInfoZone);
            }
        }else{
            //普通用户
            rl_tab_container.setVisibility(View.GONE);
            titles.add("帖子" + "(" + personalInfo.getPostCount() + ")");
            Fragment fragmentArticle = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment").navigation();
            Bundle bundle = new Bundle();
            ZoneParams param = new ZoneParams();
            param.setUserId(personalInfo.getUserId() + "").setParentHashCode(hashCode());
            bundle.putSerializable("params", param);
            fragmentArticle.setArguments(bundle);
            fragments.add(fragmentArticle);
        }

        adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The limit equals the tab count, so every page stays alive while swiping; with 4 tabs the
        // limit is 4.
        viewpager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewpager,titles);

    }

    @Override
    protected void initVM() {
        myPublishVM = getViewModel(MyPublishVM.class);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor( R.color.white)
                .navigationBarColor( R.color.white)
                .init();
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            // title bar back actions
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON ||
                    action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });
        myPublishVM.userDetailInfo.observe(this, new Observer<LiveDataResult<PersonalInfo>>() {
            @Override
            public void onChanged(LiveDataResult<PersonalInfo> personalInfoLiveDataResult) {
                hidePageLoading();
                // A null result and null data are treated alike: the empty page is shown and no
                // fragments are built.
                if(personalInfoLiveDataResult == null || personalInfoLiveDataResult.getData() == null){
                    showPageEmpty();
                }else{
                    PersonalInfo data = personalInfoLiveDataResult.getData();
                    initFragmentByUserIdentity(data);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // 获取用户详情
        UserInfo userInfo = LoginManager.getUserInfo();
        // Without a logged-in user no request is sent from here and no loading view appears.
        if (userInfo != null) {
            showPageLoading();
            myPublishVM.getUserInfoDetail(userInfo.getUid());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Builds the community-space screen of a personal profile as four tabs: posts, replies, favourites
 * and footprints. Each tab title shows a count taken from the PersonalInfo passed in the
 * arguments. Every child page gets a ZoneParams holding the user id as text, its tab index and
 * this fragment's hashCode(). bindEvent listens on an event key that ends in the same hashCode(),
 * so a Count message sent on that key rewrites the number shown in one tab title.
 */
package com.dq17.ballworld.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.ui.community.CommunityHttpApi;
import com.dq17.ballworld.information.ui.community.view.CommunityNewActivity;
import com.dq17.ballworld.micro_video.bean.Count;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.information.data.ZoneParams;

import java.util.Arrays;
import java.util.List;

/**
 * 个人中心 - 社区空间
 */
public class CommunityZoneFragment extends BaseRefreshFragment {

    private PersonalInfo personalInfo;
    private ViewPager viewPager;
    /**
     * Built by Arrays.asList, so set() works but adding or removing entries would throw. bindEvent
     * only replaces entries in place.
     */
    private List<String> titles;
    private SlidingTabLayout xTabLayout;
    private CommonFragmentStateAdapter fragmentAdapter;

    public static CommunityZoneFragment newInstance(PersonalInfo personalInfo) {
        CommunityZoneFragment fragment = new CommunityZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Replaced with an empty PersonalInfo when absent, so getTabTitles and getUserId can read
        // it without null checks.
        personalInfo = (PersonalInfo) args.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_community_layout;
    }

    @Override
    protected void initView() {
        xTabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        xTabLayout.setSnapOnTabClick(true);
        initTabView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * The offscreen limit ends at the adapter count, which is 4. The farthest page is only 3 away,
     * so all four pages stay alive.
     */
    private void initTabView() {
        titles = getTabTitles();
        final List<Fragment> fragments = getTabFragments();
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
            xTabLayout.setViewPager(viewPager, titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    @Override
    protected void bindEvent() {
        // The key suffix equals the parentHashCode given to every child ZoneParams, so only events
        // sent on the key built from this instance's hashCode() reach this fragment.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + hashCode(), Count.class)
                .observe(this, new Observer<Count>() {
                    @Override
                    public void onChanged(Count count) {
                        try {
                            if (count != null) {
                                // count.getType() is used as the tab index (0–3). An out-of-range
                                // index throws, the catch below absorbs it, and titles stay
                                // unchanged.
                                String oldTitle = titles.get(count.getType());
                                String newTitle;
                                // Titles from getTabTitles always contain "(". The text is cut
                                // with SubStringUtil.subString at the "(" position, and the new
                                // count is appended in parentheses.
                                if (oldTitle.contains("(")) {
                                    String oldTitle1 = SubStringUtil.subString(oldTitle, oldTitle.indexOf("("));
                                    newTitle = oldTitle1 + "(" + count.getCount() + ")";
                                } else {
                                    newTitle = oldTitle + "(" + count.getCount() + ")";
                                }
                                titles.set(count.getType(), newTitle);
                            }
                            // Runs even when count is null, which redraws the current titles.
                            xTabLayout.setTitles(titles);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentAdapter == null || viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (fragmentAdapter.getCount() > currentItem && currentItem > -1) {
            Fragment currentFragment = fragmentAdapter.getItem(currentItem);
            if(currentFragment != null) {
                currentFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * Order must match getTabFragments. For example, a post count of 12 gives "发帖(12)".
     */
    protected List<String> getTabTitles() {
        return add
                ("发帖" + "(" + personalInfo.getPostCount() + ")",
                        "回帖" + "(" + personalInfo.getCommentCount() + ")",
                        "收藏" + "(" + personalInfo.getFavoriteCount() + ")",
                        "足迹" + "(" + personalInfo.getFootprintCount() + ")");
    }

    /**
     * A missing or non-numeric id reaches the children as the string "-1".
     */
    private List<Fragment> getTabFragments() {
        ZoneParams params1 = new ZoneParams()
                .setUserId(getUserId() + "")
                .setIndex(0)
                .setParentHashCode(hashCode());
        ZoneParams params2 = new ZoneParams()
                .setUserId(getUserId() + "")
                .setIndex(1)
                .setParentHashCode(hashCode());
        ZoneParams params3 = new ZoneParams()
                .setUserId(getUserId() + "")
                .setIndex(2)
                .setParentHashCode(hashCode());
        ZoneParams params4 = new ZoneParams()
                .setUserId(getUserId() + "")
                .setIndex(3)
                .setParentHashCode(hashCode());
        Fragment fragmentPost = PersonalPostReleaseFragment.newInstance(params1);
        Fragment fragmentReply = PersonalPostReplyFragment.newInstance(params2);
        Fragment fragmentCollect = PersonalPostCollectionFragment.newInstance(params3);
        Fragment fragmentHistory = PersonalPostHistoryFragment.newInstance(params4);
        return add(fragmentPost, fragmentReply, fragmentCollect, fragmentHistory);
    }

    /**
     * False when the id is null or differs from the logged-in uid as text.
     */
    private boolean isSelf() {
        if (personalInfo != null) {
            String id = personalInfo.getId();
            return String.valueOf(LoginManager.getUid()).equals(id);
        }
        return false;
    }
    /**
     * Opens CommunityNewActivity when the freeze check returns false, and shows the freeze toast
     * when it returns true. A failed request does nothing.
     */
    private void judgeUserState() {
        new CommunityHttpApi().judgeUserFreeze(new LifecycleCallback<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean data) {
                if (!data) {
                    CommunityNewActivity.start(CommunityZoneFragment.this.getContext());
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.info_user_freeze));
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * For example, "1024" gives 1024. Empty text, "abc" or a value beyond int range gives -1.
     */
    private int getUserId() {
        if (personalInfo == null) {
            return -1;
        }
        if (TextUtils.isEmpty(personalInfo.getId())) {
            return -1;
        }
        int id;
        try {
            id = Integer.valueOf(personalInfo.getId());
        } catch (NumberFormatException e) {
            id = -1;
        }
        return id;
    }

    /**
     * The login screen opens with request code 3000, which comes back in the activity's result
     * callback.
     */
    private void toLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    private boolean isNotEmpty(List<?> list) {
        return null != list && !list.isEmpty();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Fixed-size list backed by the varargs array; titles depends on this for in-place set().
     */
    private <T> List<T> add(T... members) {
        return Arrays.asList(members);
    }
}

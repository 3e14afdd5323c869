/*
 * Builds the anchor-space screen of a personal profile as three swipeable tabs: the newest items,
 * a reservation list and past broadcasts, each fed an AnchorZoneParams with the anchor id, the
 * profile's user id, its tab index and this fragment's hashCode(). The profile and anchor id
 * arrive through the arguments Bundle, and getIntentData reads them before the tabs are built. Two
 * LiveEventBus subscriptions react only when the viewed profile is the logged-in user. Each bumps
 * a counter on the shared PersonalInfo, rebinds the tab strip and refreshes the adapter.
 */
package com.dq17.ballworld.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 个人中心 - 主播空间
 */
public class AnchorZoneFragment extends BaseRefreshFragment {

    /**
     * Never null once getIntentData has run, because a missing value is replaced by an empty
     * PersonalInfo; getTabFragments relies on this when it calls getId(). The event handlers
     * increase its post and comment counts in place.
     */
    private PersonalInfo personalInfo;
    private ViewPager viewPager;
    private List<String> titles;
    private SlidingTabLayout xTabLayout;
    private CommonFragmentStateAdapter fragmentAdapter;
    /**
     * Copied into all three child params unchanged; stays null if the caller passed null.
     */
    private String anchorId;

    /**
     * Both values go into the arguments Bundle under the keys that getIntentData reads back.
     */
    public static AnchorZoneFragment newInstance(PersonalInfo personalInfo, String anchorId) {
        AnchorZoneFragment fragment = new AnchorZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // An empty Bundle makes the two reads below yield null instead of failing when no
        // arguments were set.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        personalInfo = (PersonalInfo) args.getSerializable("personalInfo");
        anchorId = args.getString("anchorId");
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
        // initTabView uses both views, so they must be looked up first.
        initTabView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Pages are wired only when titles and fragments are both non-empty and of equal size (three
     * each here). Otherwise fragmentAdapter stays null, and both event handlers and
     * setUserVisibleHint then return early.
     */
    private void initTabView() {
        titles = getTabTitles();
        final List<Fragment> fragments = getTabFragments();
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);
            // With three pages the limit is 3 - 1 = 2, so from any tab both other pages stay
            // alive.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.setCurrentItem(0);
            xTabLayout.setSnapOnTabClick(true);
            xTabLayout.setViewPager(viewPager, titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }

    @Override
    protected void bindEvent() {
        // observe(this, …) binds both subscriptions to this fragment's lifecycle.
        eventIfIsMySelfRefreshDynamicCount();
        eventIfIsMySelfRefreshReplayCount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initTabView has built the pager there is nothing to forward to.
        if (fragmentAdapter == null || viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Guards the index so that getItem is only asked for a page the adapter holds.
        if (fragmentAdapter.getCount() > currentItem && currentItem > -1) {
            Fragment currentFragment = fragmentAdapter.getItem(currentItem);
            if(currentFragment != null) {
                currentFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * 回帖成功后刷新标题
     */
    private void eventIfIsMySelfRefreshReplayCount() {
        // On the comment event for the user's own profile, adds one to the comment count and
        // rebinds the tabs.
        LiveEventBus
                .get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost topic) {
                        if (topic == null) {
                            return;
                        }
                        if (!isSelf()) {
                            return;
                        }
                        if (fragmentAdapter == null) {
                            return;
                        }
                        // This also increments personalInfo's comment count as a side effect; the
                        // three titles themselves come back unchanged.
                        titles = getRefreshTabTitlesReturnTieNum();
                        if (xTabLayout != null && viewPager != null) {
                            xTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
                        }
                        fragmentAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 发布动态
     */
    private void eventIfIsMySelfRefreshDynamicCount() {
        // On the other event for the user's own profile, adds one to the post count and then
        // rebinds the tabs in the same way.
        LiveEventBus
                .get("key_author_replay_tie", CommunityPost.class).observe(this, (Observer<CommunityPost>) topic -> {
            if (topic == null) {
                return;
            }
            if (!isSelf()) {
                return;
            }
            if (fragmentAdapter == null) {
                return;
            }
            List<String> refreshTitles = getRefreshTabTitles();
            this.titles = refreshTitles;
            if (xTabLayout != null && viewPager != null) {
                xTabLayout.setViewPager(viewPager, refreshTitles.toArray(new String[0]));
            }
            fragmentAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Adds one to the post count, for example 5 becomes 6, and returns the same three fixed
     * titles. The count does not appear in any title.
     */
    private List<String> getRefreshTabTitles() {
        if (personalInfo == null) {
            return add(isSelf() ? getString(R.string.info_my_newest_info) : getString(R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show), getString(R.string.info_play_live_again)
            );
        }
        int replyCount = personalInfo.getPostCount() + 1;
        personalInfo.setPostCount(replyCount);
        return add(isSelf() ? getString(R.string.info_my_newest_info) : getString(R.string.info_anchor_newest_info),
                getString(R.string.info_live_fore_show), getString(R.string.info_play_live_again)
        );
    }

    /**
     * Same as getRefreshTabTitles, but increments the comment count instead of the post count.
     */
    private List<String> getRefreshTabTitlesReturnTieNum() {
        if (personalInfo == null) {
            return add(isSelf() ? getString(R.string.info_my_newest_info) : getString(R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show), getString(R.string.info_play_live_again)
            );
        }
        int replyCount = personalInfo.getCommentCount() + 1;
        personalInfo.setCommentCount(replyCount);
        return add(isSelf() ? getString(R.string.info_my_newest_info) : getString(R.string.info_anchor_newest_info),
                getString(R.string.info_live_fore_show), getString(R.string.info_play_live_again)
        );
    }

    /**
     * Only the first title depends on whether the profile is the user's own; both branches return
     * the same list.
     */
    protected List<String> getTabTitles() {
        if (personalInfo == null) {
            return add(isSelf() ? getString(R.string.info_my_newest_info) : getString(R.string.info_anchor_newest_info),
                    getString(R.string.info_live_fore_show), getString(R.string.info_play_live_again)
            );
        }
        return add(isSelf() ? getString(R.string.info_my_newest_info) : getString(R.string.info_anchor_newest_info),
                getString(R.string.info_live_fore_show), getString(R.string.info_play_live_again)
        );
    }

    /**
     * The index values 0, 1 and 2 match the page positions. Only the reservation params also set
     * from to "zone".
     */
    private List<Fragment> getTabFragments() {
        AnchorZoneParams params1 = (AnchorZoneParams) new AnchorZoneParams()
                .setAnchorId(anchorId)
                .setUserId(personalInfo.getId())
                .setIndex(0)
                .setParentHashCode(hashCode());
        AnchorZoneParams params2 = (AnchorZoneParams) new AnchorZoneParams()
                .setAnchorId(anchorId)
                .setFrom("zone")
                .setUserId(personalInfo.getId())
                .setIndex(1)
                .setParentHashCode(hashCode());
        AnchorZoneParams params3 = (AnchorZoneParams) new AnchorZoneParams()
                .setAnchorId(anchorId)
                .setUserId(personalInfo.getId())
                .setIndex(2)
                .setParentHashCode(hashCode());
        Fragment fragmentNotice = AnchorDynamicFragment.newInstance(params1);
        // The reservation page is looked up by its ARouter path and cast to Fragment, rather than
        // created through a class reference.
        Fragment fragmentReservation = (Fragment) ARouter.getInstance()
                .build("/LIVE/AnchorReservationRcvFragment")
                .withSerializable("params", params2)
                .navigation();
        Fragment fragmentRecord = AnchorRecordFragment.newInstance(params3);
        return add(fragmentNotice, fragmentReservation, fragmentRecord);
    }

    /**
     * A null id never matches, because equals(null) returns false.
     */
    private boolean isSelf() {
        if (personalInfo != null) {
            String id = personalInfo.getId();
            return String.valueOf(LoginManager.getUid()).equals(id);
        }
        return false;
    }

    /**
     * Returns -1 for a missing or empty id, and also for text that Integer.valueOf rejects, such
     * as "abc" or a number beyond int range.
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

    private boolean isNotEmpty(List<?> list) {
        return null != list && !list.isEmpty();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    private <T> List<T> add(T... members) {
        return Arrays.asList(members);
    }
}

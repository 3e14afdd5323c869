/*
 * Builds the micro-video section of a profile page: a ViewPager with one MicroVideoReleaseFragment
 * per tab, plus a sliding tab strip that shows a count for each tab. getIntentData reads a
 * PersonalInfo from the arguments before initView builds the tabs. isSelf compares its id with the
 * logged-in uid to choose three tabs (works, likes, favorites) or two (works, likes). Counts
 * arrive on a LiveEventBus channel as Count objects; each one rewrites the matching title in the
 * shared titles list, which is then pushed back to the tab strip. Titles and fragments must stay
 * the same length and in the same order, because a tab's index stands for its type.
 */
package com.dq17.ballworld.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.micro_video.bean.Count;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 个人主页微视：作品 喜欢 收藏
 */
public class MicroVideoZoneFragment extends BaseRefreshFragment {

    /**
     * These type codes go to each child fragment; the value minus one is also the index of that
     * type's title in titles, which bindEvent relies on.
     */
    public static final int TYPE_ZUO_PING = 1;//获取发布作品列表
    public static final int TYPE_XI_HUAN = 2;//喜欢的视频列表
    public static final int TYPE_SHOU_CANG = 3;//获取收藏的视频列表

    public static final String TAB_NAME_ZUO_PING = "作品";
    public static final String TAB_NAME__XI_HUAN = "喜欢";
    public static final String TAB_NAME__SHOU_CANG = "收藏";

    /**
     * Never null after getIntentData, which substitutes an empty PersonalInfo.
     */
    private  PersonalInfo personalInfo;
    /**
     * Fixed-size list from Arrays.asList: set replaces a title in place, but adding or removing
     * would throw.
     */
    private List<String> titles;

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;

    /**
     * Stores the profile under the "personalInfo" argument key, which getIntentData reads back;
     * PersonalInfo must therefore be Serializable.
     */
    public static MicroVideoZoneFragment newInstance(PersonalInfo personalInfo){
        MicroVideoZoneFragment fragment=new MicroVideoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // When there are no arguments the fresh bundle yields null here, and the next check turns
        // that into an empty PersonalInfo, so later code never sees null.
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if(personalInfo==null){
            personalInfo=new PersonalInfo();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_video_zone_layout;
    }


    @Override
    protected void initView() {
        xTabLayout=(SlidingTabLayout)findView(R.id.xTab);
        viewPager=(ViewPager) findView(R.id.viewPager);
        xTabLayout.setSnapOnTabClick(true);
        initTabView();
    }

    private void initTabView(){
        titles=getTabTitles();
        List<Fragment> fragments=getTabFragments();
        // The adapter pairs fragments with titles by index, so tabs are built only when both lists
        // are non-empty and the same size; otherwise the pager stays empty.
        if(isNotEmpty(titles)&&isNotEmpty(fragments)&&titles.size()==fragments.size()){
            CommonFragmentStateAdapter fragmentStateAdapter=new CommonFragmentStateAdapter(getChildFragmentManager(),
                    fragments, titles);
            viewPager.setAdapter(fragmentStateAdapter);
            // Keeping every page offscreen stops the pager from destroying tab fragments while
            // swiping, so each list keeps its loaded state; with three tabs the limit is 3.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);

            viewPager.setOffscreenPageLimit(fragmentStateAdapter.getCount());
            xTabLayout.setViewPager(viewPager,titles);
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
        }
    }


    @Override
    protected void bindEvent() {
        // Each event carries a type and a count; for example, type 2 with count 5 turns the second
        // title into "喜欢(5)". On another user's page only two titles exist, so a type 3 event
        // throws IndexOutOfBoundsException from set, and the catch absorbs it before setTitles
        // runs.
        LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", Count.class)
                .observe(this, new Observer<Count>() {
                    @Override
                    public void onChanged(Count count) {
                        try {
                            if(count!=null){
                                if(count.getType()==TYPE_ZUO_PING){
                                    titles.set(0, "作品(" + count.getCount() + ")");
                                }else if(count.getType()==TYPE_XI_HUAN){
                                    titles.set(1, "喜欢(" + count.getCount() + ")");
                                }else if(count.getType()==TYPE_SHOU_CANG){
                                    titles.set(2, "收藏(" + count.getCount() + ")");
                                }
                            }
                            // Runs even when count is null, which simply re-pushes the current
                            // titles.
                            xTabLayout.setTitles(titles);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {

    }


    /**
     * Titles start at zero counts and are later replaced by bindEvent; the third tab appears only
     * on the logged-in user's own profile. The order here must match getTabFragments.
     */
    protected List<String> getTabTitles(){
        if(personalInfo==null){
            return add("作品(0)", "喜欢(0)");
        }
        if(isSelf()) {
            return add("作品(0)", "喜欢(0)", "收藏(0)");
        }else {
            return add("作品(0)", "喜欢(0)");
        }
    }


    private List<Fragment> getTabFragments(){
        if(isSelf()) {
            return add(MicroVideoReleaseFragment.newInstance(personalInfo,TYPE_ZUO_PING),
                    MicroVideoReleaseFragment.newInstance(personalInfo,TYPE_XI_HUAN),
                    MicroVideoReleaseFragment.newInstance(personalInfo,TYPE_SHOU_CANG));
        }else {
            return add(MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_ZUO_PING),
                    MicroVideoReleaseFragment.newInstance(personalInfo, TYPE_XI_HUAN));
        }
    }


    /**
     * The uid is turned into a string so it can be compared with the profile id; a null id never
     * matches.
     */
    private boolean isSelf(){
        if(personalInfo!=null){
            String id=personalInfo.getId();
            return String.valueOf(LoginManager.getUid()).equals(id);
        }else {
            return false;
        }
    }

    private boolean isNotEmpty(List data){
        if(data!=null&&!data.isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * Varargs wrapper around Arrays.asList; the returned list is backed by the argument array and
     * has a fixed size.
     */
    private <T> List<T> add(T... t){
        return  Arrays.asList(t);
    }

}

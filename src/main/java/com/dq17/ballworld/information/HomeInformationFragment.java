/*
 * Shows the information home screen: a top bar sized to sit under the status bar, a sliding tab
 * strip, and a ViewPager whose pages are an optional headline page followed by a databank page.
 * initViews finds the views, sizes the top bar, then calls intTabAndFragment, which fills the
 * titles and fragments lists side by side and attaches the page and tab listeners. A tab selection
 * stores selectPosition, which the collect button's handler from bindEvent reads to choose its
 * target, and it swaps the search and collect icons.
 */
package com.dq17.ballworld.information;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.bean.NewLableBean;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.config.index.IndexConfig;
import com.yb.ballworld.config.index.IndexInfoConfig;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/HomeInformationFragment")
public class HomeInformationFragment extends BaseFragment {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    /**
     * Pages for the pager, index-aligned with titles; both lists are appended only in
     * intTabAndFragment and always in pairs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private CommonFragmentStateAdapter adapter;
    private ImageView iv_search;
    private ViewGroup tabContaner;
    private FrameLayout fl_top;
    /**
     * Labels matched by title in containsName; when a selected page's title matches one, that
     * label's URL opens instead of the page staying shown.
     */
    private List<NewLableBean> newLableBeans;
    private ImageView rlRightCollect;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    protected void bindEvent() {
        // Reads rlRightCollect, so initViews must have assigned it before this runs. Tab 0 opens
        // the collect screen with 0 and any other tab with 1; selectPosition stays 0 until a tab
        // is selected.
        rlRightCollect.setOnClickListener(v -> {
            try {
                if (selectPosition == 0) {
                    NavigateToDetailUtil.navigateToCollect(getActivity(), 0);
                } else {
                    NavigateToDetailUtil.navigateToCollect(getContext(), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void initViews() {
        tabContaner = (ViewGroup) findView(R.id.layout_tab_parent);
        fl_top = (FrameLayout) findView(R.id.fl_top);
        xTabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        iv_search = (ImageView) findView(R.id.iv_search);
        iv_search.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchSearchActivity").navigation((Activity) mContext);
            }
        });


        rlRightCollect = (ImageView) findView(R.id.rl_right_collect);
        // Only the starting state comes from config; after that onTabSelect sets it from the tab
        // position.
        rlRightCollect.setVisibility(IndexInfoConfig.isShowCollection() ? View.VISIBLE : View.INVISIBLE);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = fl_top.getLayoutParams();
        // Height is 44dp plus the status bar height, and that same height is used as top padding
        // so the content starts below the status bar; for example, a 24px status bar with 44dp =
        // 132px gives a 156px bar.
        layoutParams.height = AppUtils.getDimensionPixelOffset(R.dimen.dp_44) + statusBarHeight;
        fl_top.setPadding(0, statusBarHeight, 0, 0);

        intTabAndFragment();
    }

    /**
     * Returns the first label whose name equals name, or null when the label list is null or
     * nothing matches.
     */
    private NewLableBean containsName(String name) {
        if (newLableBeans != null) {
            for (NewLableBean newLableBean : newLableBeans) {
                if (newLableBean.getLableName().equals(name)) {
                    return newLableBean;
                }
            }
        }
        return null;
    }

    private void intTabAndFragment() {
        // The headline page is added first only when config enables it, so the databank page is at
        // index 1 with it and at index 0 without it.
        if (IndexConfig.isShowInfo()) {
            titles.add(AppUtils.getString(R.string.info_head_line));
            fragments.add(MainInformationFragment.newInstance());
        }

        titles.add(AppUtils.getString(R.string.info_databank));
        fragments.add(MatchLibFragment.newInstance());

        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive after it is swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles);
        xTabLayout.setCurrentTab(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // If the page title matches a label, its URL opens in a web screen and the pager
                // jumps back to page 0 without animation; the return skips the event post,
                // analytics and background change below.
                if (position < titles.size()) {
                    String s = titles.get(position);
                    NewLableBean newLableBean = containsName(s);
                    if (newLableBean != null) {
                        try {
                            WebActivity.start(getContext(), newLableBean.getUrl(), "", true, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        viewPager.setCurrentItem(0, false);
                        return;
                    }
                }

                Fragment fragment = fragments.get(position);
                if (fragment != null) {
                    if (!(fragment instanceof MainInformationFragment)) {
                        // Posts true on the pause-play key whenever the page shown is not the
                        // headline page.
                        LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                    }
                }
                // The analytics page name is the headline prefix string joined with the page
                // title.
                UmengUtil.pageEvent1(mContext, AppUtils.getString(R.string.info_home_page_head_line) + titles.get(position));
                try {
                    // indexOf gives -1 for a title that is not present, and no position equals -1,
                    // so a missing video tab never matches. Video and databank pages get the
                    // alternate top background and a 4dp raised tab container; every other page
                    // gets the default background and no elevation.
                    int videoPosition = titles.indexOf(AppUtils.getString(R.string.info_wei_video));
                    int datePosition = titles.indexOf(AppUtils.getString(R.string.info_databank));
                    if (position == videoPosition || position == datePosition) {
                        fl_top.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.skin_bg_main_top_3));
                        tabContaner.setTranslationZ(DensityUtil.dip2px(mContext, 4));
                    } else {
                        fl_top.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.skin_bg_main_top));
                        tabContaner.setTranslationZ(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The last tab shows search and hides collect, and every other tab does the
                // reverse. With the headline page off there is one tab, so tab 0 is last and
                // search shows.
                iv_search.setVisibility(position == fragments.size() - 1 ? View.VISIBLE : View.GONE);
                rlRightCollect.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
                selectPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab posts its position on the event bus.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).post(position);
            }
        });
    }

    /**
     * Last tab chosen through the tab strip, read by the collect click handler.
     */
    int selectPosition;
    @Override
    public boolean enableLazyData() {
        return true;
    }
}

/*
 * Builds the headline page's inner tabs from labels loaded by InfoTabVM. initData shows a loading
 * state and starts the load, and the tabData observer set in bindEvent handles the result: null
 * data or no labels shows an empty page, a failure shows an error page, and otherwise adapterTab
 * runs. adapterTab turns the labels into parallel title and fragment lists on a background task,
 * then binds the adapter, pager and tab strip on the UI thread. infoTabVM is assigned in initVM,
 * and bindEvent and initData both depend on it.
 */
package com.dq17.ballworld.information;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.information.ui.home.bean.TabEntity;
import com.dq17.ballworld.information.ui.home.view.InfoHotListFragment;
import com.dq17.ballworld.information.ui.home.view.InfoNewsListFragment;
import com.dq17.ballworld.information.ui.home.view.InfoVideoListFragment;
import com.dq17.ballworld.information.ui.home.vm.InfoTabVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.H5WebFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.config.index.IndexInfoConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class MainInformationFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Replaced with a new list on every adapterTab run; index i holds the page for title i in
     * titleList.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;
    private CommonFragmentStateAdapter fragmentAdapter;
    private PlaceholderView placeholder;
    private InfoTabVM infoTabVM;
    private LifecycleHandler handler = new LifecycleHandler(this);

    public static MainInformationFragment newInstance() {
        return new MainInformationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_info;
    }

    @Override
    protected void initData() {
        // The error page's retry calls this again, so each retry shows loading and starts a fresh
        // load.
        showPageLoading();
        infoTabVM.loadData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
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
        initReLoadEvent();
        initClickEvent();
        infoTabVM.tabData.observe(this, new LiveDataObserver<TabEntity>() {

            @Override
            public void onSuccess(TabEntity data) {
                // Null data and a null or empty label list end on the same empty page, and no tabs
                // are built in either case.
                if (data == null) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    return;
                }
                List<TabEntity.CustomLablesBean> customLables = data.getCustomLables();
                if (customLables == null || customLables.size() == 0) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    return;
                }
                // Loading is hidden before the tabs exist, because adapterTab builds them on a
                // background task.
                placeholder.hideLoading();
                adapterTab(customLables);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                // Every failure shows the no-network error page, whatever the code.
                showPageError(AppUtils.getString(R.string.info_place_holder_no_net));
            }
        });
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoTabVM = getViewModel(InfoTabVM.class);
    }

    private void initViews() {
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        placeholder = (PlaceholderView) findView(R.id.placeholder_new);
    }

    private void adapterTab(List<TabEntity.CustomLablesBean> customLables) {
        try {
            // The label list is handed to the task and read off the UI thread; doInThread always
            // returns an empty string, which doInUIThread ignores.
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<List<TabEntity.CustomLablesBean>, String>(customLables) {
                @Override
                public String doInThread(List<TabEntity.CustomLablesBean> customLabel) {
                    // Fresh lists on each run, so a second load does not append to the tabs from
                    // the first.
                    fragmentList = new ArrayList<>();
                    titleList = new ArrayList<>();
                    if (customLabel == null) {
                        return "";
                    }
                    for (TabEntity.CustomLablesBean labelBean : customLabel) {

                        String lableName = labelBean.getName();
                        String id = labelBean.getId();
                        int lableType = labelBean.getLableType();
                        String categoryId = labelBean.getCategoryId();
                        String mediaType = labelBean.getMediaType();
                        String sportType = labelBean.getSportType();
                        String jumpUrl = labelBean.getJumpUrl();
                        // Labels with id "29" are skipped before the type check and never get a
                        // tab.
                        if ("29".equalsIgnoreCase(labelBean.getId())) continue;
                        // Type 0 splits on mediaType: "1" gives a video page when the video config
                        // allows, and anything else goes through addInfoNewsPages. Type 1 embeds
                        // jumpUrl in a web page with no config check. Any other type becomes a hot
                        // list page when the hot config allows.
                        switch (lableType) {
                            case 0://文章or视频
                                if ("1".equals(labelBean.getMediaType())) {     //视频
                                    if (IndexInfoConfig.isShowVideo()) {
                                        // Every branch adds a title and its fragment together,
                                        // which keeps the two lists the same length and
                                        // index-aligned for the tab strip and the pager.
                                        titleList.add(isNotNull(lableName));
                                        fragmentList.add(InfoVideoListFragment.newInstance(id, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
                                    }
                                } else {    //文章
                                    addInfoNewsPages(titleList, lableName, id, lableType, categoryId, mediaType, sportType);
                                }

                                break;
                            case 1: //H5
                                titleList.add(isNotNull(lableName));
                                fragmentList.add(H5WebFragment.newInstance(jumpUrl));
                                break;
                            default: //热门
                                if (IndexInfoConfig.isShowHot()) {
                                    titleList.add(isNotNull(lableName));
                                    fragmentList.add(InfoHotListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
                                }
                                break;
                        }
                    }
                    return "";
                }

                @Override
                public void doInUIThread(String s) {
                    // The adapter receives only the fragments; titles reach the UI through
                    // tabLayout.setViewPager below.
                    fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList);
                    viewPager.setAdapter(fragmentAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // When a page becomes current by swipe or by tab tap, only news list
                            // pages get onResume called on them directly; other page types get no
                            // extra call.
                            if (fragmentList.get(position) instanceof InfoNewsListFragment) {
                                fragmentList.get(position).onResume();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // One third of the tab count, or 3 when that third is 0: 10 tabs give 3, 7
                    // give 2, and 2 give 3.
                    int offscreenPageLimit = titleList.size() / 3 > 0 ? titleList.size() / 3 : 3;
                    viewPager.setOffscreenPageLimit(offscreenPageLimit);
                    tabLayout.setViewPager(viewPager, titleList);
                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            if (fragmentList.get(position) instanceof InfoNewsListFragment) {
                                fragmentList.get(position).onResume();
                            }
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                    // Selects the first tab once the strip is bound to the pager.
                    tabLayout.setCurrentTab(0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ten known label names each need their own config flag to get a tab, and any other name
     * always gets a news list page. Titles go into the list passed in, but fragments go straight
     * into the fragmentList field, so the two stay aligned only because adapterTab passes the
     * titleList field.
     */
    private void addInfoNewsPages(ArrayList<String> titleList, String lableName, String id, int lableType, String categoryId, String mediaType, String sportType) {
        if ("英超".equals(lableName)) {
            if (IndexInfoConfig.isShowYc()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("意甲".equals(lableName)) {
            if (IndexInfoConfig.isShowYj()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("德甲".equals(lableName)) {
            if (IndexInfoConfig.isShowDj()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("法甲".equals(lableName)) {
            if (IndexInfoConfig.isShowFj()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("国内".equals(lableName)) {
            if (IndexInfoConfig.isShowZc()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("西甲".equals(lableName)) {
            if (IndexInfoConfig.isShowXj()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("国际".equals(lableName)) {
            if (IndexInfoConfig.isShowGj()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("篮球".equals(lableName)) {
            if (IndexInfoConfig.isShowLq()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("有料".equals(lableName)) {
            if (IndexInfoConfig.isShowYl()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else if ("精选".equals(lableName)) {
            if (IndexInfoConfig.isShowJx()) {
                titleList.add(isNotNull(lableName));
                fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
            }
        } else {
            titleList.add(isNotNull(lableName));
            fragmentList.add(InfoNewsListFragment.newInstance(id, lableType, isNotNull(categoryId), isNotNull(mediaType), isNotNull(sportType)));
        }
    }

    /**
     * Turns null or empty into "" so page arguments are never null; a non-empty string comes back
     * unchanged.
     */
    private String isNotNull(String s) {
        if (TextUtils.isEmpty(s)) return "";
        return s;
    }

    private void initClickEvent() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

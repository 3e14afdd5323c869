/*
 * Hosts a two-tab ViewPager: a daily missions MissionListFragment at index 0 and a
 * MissionAuthorFragment at index 1. Selecting a tab calls onSelected, which asks MissionVM to load
 * that tab. The results come back through LiveData observers registered in bindEvent, which push
 * data into the fragments, switch between the empty and error states and fill in the earned cash
 * text. Taps on mission rows come back through itemTapped and are routed by business type and
 * group to event-bus posts, navigation, or further MissionVM requests whose results arrive through
 * other observers. bindEvent needs mPresenter from initVM and fragmentAdapter from
 * setupMissionTabs.
 */
package com.yb.ballworld.mission;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.entity.MainTab;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/BASE/MissionDetailsActivity")
public class MissionDetailsActivity extends BaseRefreshActivity implements MissionListDelegate {
    private boolean isShowQRCode;
    private CommonTitleBar commonTitleBar;
    private FrameLayout frameMoney;
    private LinearLayout llMainLayout;
    private TextView tvMoneys;
    private ViewPager missionViewPager;
    private MissionAddFriendDialog addFriendDialog;
    private static final String NEWS_TITLE = "新手任务";
    private static final String DAYS_TITLE = "每日任务";
    private static final String CREATOR_TITLE = "创作者";
    private static final int MISSION_DAYS = 0;
    private static final int MISSION_CREATOR = 1;
    /**
     * Current tab index; it is set from the intent, updated on page changes, and reused by
     * initData and the retry path.
     */
    private int index_pos = 0;
    private SlidingTabLayout tabLayout;
    private CommonFragmentAdapter fragmentAdapter;
    private List<Fragment> mFragments;
    private MissionVM mPresenter;
    private PlaceholderView placeholderView;

    public static void goActivity(Context context) {
        Intent intent = new Intent(context, MissionDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_details;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // The tab arrives as a string extra; values outside 0..2 fall back to 0, the daily
            // tab.
            index_pos = StringParser.toInt(getIntent().getStringExtra("mediatype"));
            if (index_pos > 2 || index_pos < 0) {
                index_pos = 0;
            }
            // The QR-code flag is only read when the intent opens the creator tab, index 1.
            if (index_pos == MISSION_CREATOR) {
                isShowQRCode = getIntent().getBooleanExtra("isShowQRCode", false);
            }
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        frameMoney = findViewById(R.id.frame_money_layout);
        llMainLayout = findViewById(R.id.ll_main_mission_layout);
        tvMoneys = findViewById(R.id.tv_mission_get_money);
        tabLayout = findView(R.id.mission_tab_layout);
        missionViewPager = findViewById(R.id.mission_list_view_pager);
        placeholderView = findViewById(R.id.placeholder);
        addFriendDialog = new MissionAddFriendDialog(mContext);
        // The tabs are built here, after getIntentData, so the pager can start on index_pos.
        setupMissionTabs();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        mPresenter.serviceBean.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> result) {
                hideDialogLoading();
                if (result.isSuccessed()) {
                    LineServiceData serviceData = result.getData();
                    // An echatJumpType of "1" opens the external browser; any other value opens
                    // the URL in the in-app WebActivity.
                    if (serviceData.getEchatJumpType().equals("1")) {
                        AppUtils.startBrowser(serviceData.getEchatUrl());
                    } else {
                        WebActivity.start(getContext(), serviceData.getEchatUrl(), "在线客服", true, false, 1);
                    }
                } else {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(MissionDetailsActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the event is true, the screen opens the current user's homepage with type 0
                // and then closes itself.
                if (aBoolean) {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", String.valueOf(LoginManager.getUid())).withInt("type", 0).navigation(MissionDetailsActivity.this, 0);
                    MissionDetailsActivity.this.finish();
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Retrying from the error page reloads whichever tab index_pos points to.
                MissionDetailsActivity.this.initData();
            }
        });
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        frameMoney.setOnClickListener(new View.OnClickListener() {
            // lastTime belongs to this listener instance and starts at 0, so the first click
            // always passes.
            private long lastTime;

            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // Clicks less than 1000 ms apart are ignored; clicks at 5000 and 5600 fire once,
                // and a third click at 6100 fires again because 6100 − 5000 = 1100.
                if (curTime - lastTime < 1000) {
                    return;
                }
                lastTime = curTime;
                showDialogLoading();
                mPresenter.getEchatUrl(MissionDetailsActivity.this);
            }

        });

        missionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index_pos = position;
                // Every page selection reloads that tab, including one that has already loaded.
                MissionDetailsActivity.this.onSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The fragment is taken by its constant index, which only works while setupMissionTabs
        // adds the daily fragment first.
        MissionListFragment missionDaysFragment = (MissionListFragment) fragmentAdapter.getItem(MISSION_DAYS);
        // The observer is bound to the fragment's lifecycle rather than the activity's.
        mPresenter.dayData.observe(missionDaysFragment, new Observer<LiveDataResult<MissionListBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionListBean> result) {
                hidePageLoading();
                hideDialogLoading();
                boolean hasResult = result != null && result.getData() != null;
                // The result counts as data when either the cash list or the consume list is
                // non-empty.
                boolean hasData = hasResult
                        && ((result.getData().getCashList() != null && !result.getData().getCashList().isEmpty())
                        || (result.getData().getConsumeList() != null && !result.getData().getConsumeList().isEmpty()));
                llMainLayout.setVisibility(View.VISIBLE);
                if (!hasData) {
                    // If the fragment already shows tickets, an empty result leaves the screen as
                    // it is and skips the cash text update.
                    if (missionDaysFragment.hasTickets()) {
                        return;
                    }
                    // A result whose lists are both empty gives the empty state, while a null
                    // result or null data gives the network error page.
                    if (hasResult) {
                        // MISSION_DAYS + 1 is 1; showAllEmpty subtracts 1 and empties the
                        // MissionListFragment at index 0, so the cast depends on that order.
                        MissionDetailsActivity.this.showAllEmpty(MISSION_DAYS + 1);
                    } else {
                        MissionDetailsActivity.this.showErrorPage();
                    }
                } else {
                    missionDaysFragment.showDataLayout();
                    if (MissionDetailsActivity.this.commonTitleBar.getLeftImageButton() != null) {
                        MissionDetailsActivity.this.commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.fh);
                    }
                    MissionListBean missionListBean = result.getData();
                    List<MissionAdapterUseDataBean> tempMoneyList = missionListBean.getCashList();
                    boolean hasMoneyList = tempMoneyList != null && !tempMoneyList.isEmpty();
                    missionDaysFragment.updateMoneyList(hasMoneyList, tempMoneyList);
                    // This runs only when data arrived, so the one-shot QR-code request can find
                    // its target item in the cash list.
                    MissionDetailsActivity.this.autoShowQRCodeDialog(tempMoneyList);
                    List<MissionAdapterUseDataBean> tempNoticeList = missionListBean.getConsumeList();
                    boolean hasNoticeList = tempNoticeList != null && !tempNoticeList.isEmpty();
                    missionDaysFragment.updateTicketList(hasNoticeList, tempNoticeList);
                }

                // Without a result, "0" is passed on, so the cash text is still initialised.
                String allMoney = hasResult ? result.getData().getMoney() : "0";
                MissionDetailsActivity.this.setMoneyTextView(allMoney);

            }
        });

        MissionAuthorFragment missionCreatorFragment = (MissionAuthorFragment) fragmentAdapter.getItem(MISSION_CREATOR);
        mPresenter.creatorNewsData.observe(missionCreatorFragment, new Observer<LiveDataResult<List<MissionAuthorBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MissionAuthorBean>> missionAuthorModelLiveDataResult) {
                MissionDetailsActivity.this.hideDialogLoading();
                // The data may be null; MissionAuthorFragment then hides its header and shows the
                // empty layout.
                missionCreatorFragment.dataChanged(missionAuthorModelLiveDataResult.getData());
            }

        });
        mPresenter.addFriendData.observe(MissionDetailsActivity.this, new Observer<LiveDataResult<MissionOtherBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionOtherBean> otherDataLiveDataResult) {
                if (otherDataLiveDataResult != null && otherDataLiveDataResult.getData() != null) {
                    // This result answers the request made by goOther for group 15; the dialog is
                    // shown and then given the short URL.
                    addFriendDialog.show();
                    addFriendDialog.setCodeUrl(otherDataLiveDataResult.getData().getShortUrl());
                }
            }

        });

        mPresenter.randomAnchorInfoData.observe(this, new Observer<LiveDataResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(LiveDataResult<RandomAnchorInfo> liveDataResult) {
                if (liveDataResult != null && liveDataResult.isSuccessed()) {
                    RandomAnchorInfo anchorInfo = liveDataResult.getData();
                    // Skipped while the activity is finishing; otherwise the anchor id is posted
                    // on KEY_MISSION_EVENT.
                    if (anchorInfo != null && !isFinishing()) {
                        LiveEventBus.get("KEY_MISSION_EVENT", String.class).post(anchorInfo.getAnchorId());
                    }

                }

            }
        });
    }

    private void setMoneyTextView(String allMoney) {
        // The text is only written while it is empty or "0", so the first real amount stays, even
        // if later reloads bring a new value.
        if (TextUtils.isEmpty(tvMoneys.getText()) || tvMoneys.getText().equals("0")) {
            // The amount is divided by 100 before formatting; for example, "2550" becomes 25.5,
            // which is passed to DefaultV.splitNumber.
            String res = "已获得" + DefaultV.splitNumber("" + StringParser.toFloat(allMoney) / 100.0F) + "现金";
            tvMoneys.setText(res);
        }
    }

    /**
     * Takes a 1-based tab index and empties the MissionListFragment at create − 1.
     */
    private void showAllEmpty(int create) {
        MissionListFragment fragment = (MissionListFragment) fragmentAdapter.getItem(create - 1);
        fragment.showEmpty();
    }

    private void showErrorPage() {
        // The main layout is hidden and the placeholder error shows; its retry listener calls
        // initData.
        llMainLayout.setVisibility(View.GONE);
        showPageError("网络出了小差，连接失败~");
        if (this.commonTitleBar.getLeftImageButton() != null) {
            this.commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.an_dd);
        }
    }

    /**
     * Maps the business type to an action: 1, 2 and 4 switch to the match, info and community main
     * tabs, 3 and 6 go to goAnchorInfo and goOther, and 5 does nothing. Only a non-null event is
     * posted on KEY_TASK_INTEGRAL_EVENT.
     */
    private void clickItem(MissionAdapterUseDataBean item) {
        String businessTypeId = item.getBusinessTypeId();
        String groupId = item.getGroupId();
        String taskTypeId = item.getTaskTypeId();
        TaskIntegralEvent taskIntegralEventInfo = null;
        if (businessTypeId.equals("1")) {
            taskIntegralEventInfo = new TaskIntegralEvent(MainTab.MATCH.getName());
        } else if (businessTypeId.equals("2")) {
            taskIntegralEventInfo = new TaskIntegralEvent(MainTab.INFO.getName());
        } else if (businessTypeId.equals("3")) {
            taskIntegralEventInfo = goAnchorInfo(groupId, taskTypeId);
        } else if (businessTypeId.equals("4")) {
            taskIntegralEventInfo = new TaskIntegralEvent(MainTab.COMMU.getName());
        } else if (businessTypeId.equals("5")) {
        } else if (businessTypeId.equals("6")) {
            taskIntegralEventInfo = goOther(groupId);
        }
        if (taskIntegralEventInfo != null) {
            LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(taskIntegralEventInfo);
        }
    }

    /**
     * The fragment order and the title order must match MISSION_DAYS = 0 and MISSION_CREATOR = 1,
     * because bindEvent and showAllEmpty cast fragmentAdapter.getItem by those indices.
     */
    private void setupMissionTabs() {
        mFragments = new ArrayList<>();

        MissionListFragment missionDaysFragment = new MissionListFragment();
        missionDaysFragment.setDelegate(this);

        missionDaysFragment = new MissionListFragment();
        missionDaysFragment.setDelegate(this);
        mFragments.add(missionDaysFragment);

        MissionAuthorFragment missionCreatorFragment = new MissionAuthorFragment();
        mFragments.add(missionCreatorFragment);

        List<String> titles = new ArrayList<>();
        titles.add(DAYS_TITLE);
        titles.add(CREATOR_TITLE);

        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragments);
        missionViewPager.setAdapter(fragmentAdapter);
        missionViewPager.setCurrentItem(index_pos);
        tabLayout.setViewPager(missionViewPager, titles);
        // The tab strip is told about the starting page as well, so its highlight matches
        // index_pos before any swipe.
        tabLayout.onPageSelected(index_pos);

    }


    /**
     * Group 15 asks MissionVM for a code URL (type 9, current uid), and the result opens the
     * dialog through the addFriendData observer. Group 5 opens the wallet and closes this screen.
     * Every path returns null, so nothing is posted.
     */
    private TaskIntegralEvent goOther(String groupId) {
        TaskIntegralEvent taskInfo = null;
        if (groupId.equals("15")) {
            // If the dialog is already showing, no second request is sent.
            if (addFriendDialog.isShowing()) {
                return null;
            }
            mPresenter.getCodeUrl(9, LoginManager.getUid() + "", this);
            return null;
        } else if (groupId.equals("5")) {//钱包
            ARouter.getInstance().build("/USER/WalletActivity").navigation(mContext);
            finish();
            return null;
        }
        return taskInfo;
    }

    /**
     * Groups that need a live anchor send a request and return null; the answer is posted later by
     * the randomAnchorInfoData observer. Group 16 picks a random main tab, and every other case
     * returns the live tab.
     */
    private TaskIntegralEvent goAnchorInfo(String groupId, String taskTypeId) {
        // The anchor groups depend on the task type: "1" uses groups 3, 4 and 7, and other types
        // use 3, 7, 8 and 14.
        if (taskTypeId.equals("1")) {
            if (groupId.equals("3") || groupId.equals("4") || groupId.equals("7")) {
                mPresenter.getRandomAnchorInfo(MissionDetailsActivity.this);
                return null;
            } else if (groupId.equals("16")) {
                Random random = new Random();
                // nextInt(3) yields 0, 1 or 2, so one of the three branches below always returns;
                // 0 gives match, 1 gives info and 2 gives community.
                int numberIndex = random.nextInt(3);
                if (numberIndex == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (numberIndex == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (numberIndex == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        } else {
            if (groupId.equals("3") || groupId.equals("7") || groupId.equals("8") || groupId.equals("14")) {
                mPresenter.getRandomAnchorInfo(MissionDetailsActivity.this);
                return null;
            } else if (groupId.equals("16")) {
                Random random = new Random();
                int numberIndex = random.nextInt(3);
                if (numberIndex == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (numberIndex == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (numberIndex == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        }
        return new TaskIntegralEvent(MainTab.LIVE.getName());
    }

    @Override
    protected void initData() {
        // The first load covers only the starting tab; the other tab loads when it is selected.
        onSelected(index_pos);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MissionVM.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void itemTapped(MissionAdapterUseDataBean item) {
        // Completed missions are ignored; for example, step 3 of stepSum 3 does nothing, and a
        // null item is ignored too.
        if (item == null || item.getStep() == item.getStepSum()) {
            return;
        }
        clickItem(item);
    }

    /**
     * The daily tab requests the mission list with 2, and the creator tab requests the author list
     * for the current uid. Other positions send no request and show no loading dialog.
     */
    private void onSelected(int pos) {
        switch (pos) {
            case MISSION_DAYS:
                showDialogLoading();
                mPresenter.getMissionList(2, MissionDetailsActivity.this);
                break;
            case MISSION_CREATOR:
                showDialogLoading();
                String uid = String.valueOf(LoginManager.getUid());
                mPresenter.getMissionAuthorList(uid, MissionDetailsActivity.this);
                break;
        }
    }

    private void autoShowQRCodeDialog(List<MissionAdapterUseDataBean> tempMoneyList) {
        // The flag is cleared before the search, so the automatic tap happens at most once per
        // launch, even if the item is not found.
        if (this.isShowQRCode) {
            this.isShowQRCode = false;
            if (tempMoneyList != null && !tempMoneyList.isEmpty()) {
                MissionAdapterUseDataBean setItem = null;
                for (MissionAdapterUseDataBean e : tempMoneyList) {
                    if (e == null) {
                        continue;
                    }
                    String businessTypeId = e.getBusinessTypeId();
                    String groupId = e.getGroupId();
                    // It targets the first item with business type 6 and group 15, which clickItem
                    // sends through goOther to request the add-friend code.
                    if ("6".equals(businessTypeId) && "15".equals(groupId)) {
                        setItem = e;
                        break;
                    }
                }
                if (setItem != null) {
                    clickItem(setItem);
                }

            }
        }
    }

}

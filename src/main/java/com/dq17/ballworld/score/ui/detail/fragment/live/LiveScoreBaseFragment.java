/*
 * Shared base for live-score detail screens that show a match as a strip of tabs over a ViewPager.
 * initData reads matchId, anchorId and screenWidth from the arguments and calls the subclass's
 * loadData. When match info arrives, loadMatchInfoSuccess asks the subclass to fill titles and
 * fragments through initTabPages, attaches them to the pager and tab strip, then hides loading.
 * Failures go to loadMatchInfoFailure, and the placeholder's retry button shows loading and calls
 * loadData again. titles and fragments must stay the same length and order, because tab i labels
 * page i.
 */
package com.dq17.ballworld.score.ui.detail.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.ui.detail.vm.LiveScoreBaseVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveScoreBaseFragment extends BaseFragment {

    protected String matchId;
    protected String anchorId;
    protected int screenWidth; // 由参数传入，未传入时取屏幕宽度
    protected MatchItemBean matchItemBean = null;
    protected int matchTip = 0;
    private SlidingTabLayout slidingTabLayout;
    protected ViewPager viewPager;
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    private PlaceholderView placeholder;
    /**
     * Created in initVM; subclasses call it from loadData and observe it in bindEvent.
     */
    protected LiveScoreBaseVM liveScoreBaseVM;

    @Override
    protected void initVM() {
        super.initVM();
        liveScoreBaseVM = getViewModel(LiveScoreBaseVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_score;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        slidingTabLayout.setSnapOnTabClick(true);
        viewPager = (ViewPager) findView(R.id.viewPager);
        // A starting limit only; loadMatchInfoSuccess replaces it once the page count is known.
        viewPager.setOffscreenPageLimit(2);
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                loadData();
            }
        });
    }

    /**
     * Parses matchId. A null or non-numeric id makes Integer.parseInt throw NumberFormatException,
     * which is printed and leaves 0. For example, "1024" gives 1024 and "abc" gives 0.
     */
    protected int getMatchId() {
        int matchIdInt = 0;
        try {
            matchIdInt = Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return matchIdInt;
    }

    public void onMatchItemSuccess(MatchItemBean bean) {
        matchItemBean = bean;
    }

    /**
     * Passes -1 as the code, so this path always shows the error page with an empty message.
     */
    public void onMatchItemError(String errorMsg) {
        loadMatchInfoFailure(-1, errorMsg);
    }

    public void onMatchTipSuccess(Integer type) {
        matchTip = type;
    }

    /**
     * Builds the tabs only if onMatchItemSuccess stored a bean; otherwise nothing changes on
     * screen.
     */
    public void onMatchItemAndTipComplete() {
        if (null != matchItemBean) {
            loadMatchInfoSuccess();
        }
    }


    /**
     * matchTip 为 1 时返回 true
     */
    protected boolean hasMatchTip() {
        return 1 == matchTip;
    }

    /**
     * 是否有主播（hasAnchor 为 1）
     */
    public boolean hasAnchor() {
        return null != matchItemBean && matchItemBean.getHasAnchor() == 1;
    }

    protected void loadMatchInfoSuccess() {
        initTabPages();
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive once it is created; with three pages the limit is 2.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        if (screenWidth <= 0) {
            screenWidth = DisplayUtil.getScreenWidth(getContext());
        }
        try {
            // Each tab gets an equal share of the width, for example 1080 px over 3 titles gives
            // 360 px. Exceptions from the tab strip are printed and swallowed, so hidePageLoading
            // still runs.
            float tabWidth = screenWidth * 1.0f / titles.size();
            slidingTabLayout.setTabWidth(tabWidth);
            slidingTabLayout.setViewPager(viewPager, titles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (matchItemBean != null) {
            // matchId is overwritten with the bean's id only after the pages are built, so
            // initTabPages saw the value from the arguments.
            matchId = matchItemBean.getMatchId() + "";
        }
        hidePageLoading();
    }

    protected void loadMatchInfoFailure(int errCode, String errorMsg) {
        hidePageLoading();
        // Only codes 200 and 100200 show the message text; every other code shows the error page
        // with an empty message.
        if (200 == errCode || 100200 == errCode) {
            showPageError(errorMsg);
        } else {
            showPageError("");
        }
    }

    protected abstract void initTabPages();

    protected abstract void loadData();


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            matchId = bundle.getString("matchId");
            anchorId = bundle.getString("anchorId");
            // getInt yields 0 when the key is absent, and loadMatchInfoSuccess then substitutes
            // the screen width.
            screenWidth = bundle.getInt("screenWidth");
        }
        loadData();
    }

    @Override
    protected void processClick(View clickView) {

    }
}

/*
 * Shows per-set tennis statistics for one match, with a header of player names and logos taken
 * from the MatchItemBean passed to newInstance. initView builds the list and header, and initData
 * either shows a not-started message or asks TennisMatchStatisticsVM for statistics by match id.
 * The view model's tenisMatchStatis LiveData, observed in bindEvent, delivers a list of per-set
 * beans. The bean list drives which numbered tabs in ll_titleBar stay visible. A tab tap, or the
 * first delivery, converts the chosen bean into labelled host/guest rows for the adapter.
 * matchItemBean must be set before the view is built, since initView and initData read it
 * directly.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.adapter.TennisMatchStatisticsAdapter;
import com.dq17.ballworld.score.ui.detail.vm.TennisMatchStatisticsVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsUD;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.LinkedList;
import java.util.List;

public class TennisMatchStatisticsFragment extends BaseRefreshFragment {
    /**
     * Shared by initView, which attaches it to rc_statis, and setAdperData, which replaces its
     * rows on every tab change.
     */
    TennisMatchStatisticsAdapter tennisMatchOutsAdapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initVM; loadMatchData and the observer in bindEvent both use it, so it has to
     * exist before either runs.
     */
    private TennisMatchStatisticsVM tennisMatchOutsVM;
    MatchItemBean matchItemBean;
    RecyclerView rc_statis;

    @Override
    protected void initVM() {
        super.initVM();
        tennisMatchOutsVM = new TennisMatchStatisticsVM(getActivity().getApplication(), this, getActivity().getSupportFragmentManager());

    }


    public void setMatchItemBean(MatchItemBean matchItemBean) {
        this.matchItemBean = matchItemBean;
    }


    /**
     * Calling this is the way to get a usable instance, because a fragment made without
     * setMatchItemBean hits a null matchItemBean in initView and initData.
     */
    public static TennisMatchStatisticsFragment newInstance(MatchItemBean matchItemBean) {
        TennisMatchStatisticsFragment fragment = new TennisMatchStatisticsFragment();
        fragment.setMatchItemBean(matchItemBean);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tennis_statistics;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        rc_statis = findView(R.id.rc_statis);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_statis.setLayoutManager(manager);
        tennisMatchOutsAdapter = new TennisMatchStatisticsAdapter();
        rc_statis.setAdapter(tennisMatchOutsAdapter);

        // A header slot is filled only when its player name is non-empty; the logo is loaded
        // blurred into the matching view.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName())) {
            ImgLoadUtil.loadPlayerBgImageBlur(getContext(), matchItemBean.getHostTeamLogo(), findView(R.id.v_hostTeamLogo));
            ((TextView) findView(R.id.tv_host_name)).setText(matchItemBean.getHostTeamName());
        }

        // The second host slot is for doubles; when no second name is given, its whole row is
        // hidden by climbing two parents from the logo view, which must be a LinearLayout for the
        // cast to hold.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName2())) {
            ImgLoadUtil.loadPlayerBgImageBlur(getContext(), matchItemBean.getHostTeamLogo2(), findView(R.id.v_hostTeamLogo2));
            ((TextView) findView(R.id.tv_host_name2)).setText(matchItemBean.getHostTeamName2());
        } else {
            ((LinearLayout) findView(R.id.v_hostTeamLogo2).getParent().getParent()).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName())) {
            ImgLoadUtil.loadPlayerBgImageBlur(getContext(), matchItemBean.getGuestTeamLogo(), findView(R.id.v_guestTeamLogo));
            ((TextView) findView(R.id.tv_guest_name)).setText(matchItemBean.getGuestTeamName());
        }

        // Same doubles rule for the guest side, except the row is reached from the name TextView
        // rather than the logo.
        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName2())) {
            ImgLoadUtil.loadPlayerBgImageBlur(getContext(), matchItemBean.getGuestTeamLogo2(), findView(R.id.v_guestTeamLogo2));
            ((TextView) findView(R.id.tv_guest_name2)).setText(matchItemBean.getGuestTeamName2());
        } else {
            ((LinearLayout) findView(R.id.tv_guest_name2).getParent().getParent()).setVisibility(View.GONE);
        }

    }

    @Override
    public boolean enableLazyData() {
        //控制懒加载
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        loadMatchData();
    }

    private void loadMatchData() {
        tennisMatchOutsVM.getTenisMatchStatis(matchItemBean.getMatchId());
    }

    @Override
    protected void bindEvent() {
        // Runs on every delivery, so tab visibility and click listeners are rebuilt each time;
        // setOnClickListener replaces any earlier listener on the same tab.
        tennisMatchOutsVM.tenisMatchStatis.observe(this, result -> {
            final List<TennisMatchStatisticsBean> datas = result.getData();
            int size = datas.size();
            // On an empty list the method returns before touching the tabs or the adapter, so the
            // header and rows from an earlier delivery stay as they were under the empty page.
            if (size == 0) {
                showPageEmpty("暂无数据");
                return;
            }
            hidePage();
            // Each tab's tag must be a numeric string giving the index of the set it shows,
            // because it is parsed with Integer.parseInt both here and on click.
            LinearLayout ll_titleBar = findView(R.id.ll_titleBar);
            for (int i = 0; i < ll_titleBar.getChildCount(); i++) {
                // A tab is hidden when its index has no bean; for example with size 3, tabs tagged
                // 0, 1 and 2 stay visible and a tab tagged 3 or higher is hidden.
                if (Integer.parseInt(ll_titleBar.getChildAt(i).getTag().toString()) > size - 1) {
                    ll_titleBar.getChildAt(i).setVisibility(View.GONE);
                } else {
                    ll_titleBar.getChildAt(i).setVisibility(View.VISIBLE);
                }

                // The listener captures this delivery's datas, so a tap always reads the list from
                // the most recent delivery.
                ll_titleBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tab is first reset to the unselected colours, so only the tapped
                        // tab ends up highlighted; each tab is expected to be a LinearLayout whose
                        // first child is its TextView.
                        for (int i = 0; i < ll_titleBar.getChildCount(); i++) {
                            TextView t = (TextView) ((LinearLayout) ll_titleBar.getChildAt(i)).getChildAt(0);
                            ((LinearLayout) t.getParent()).setBackgroundColor(Color.parseColor("#f6f7f9"));
                            t.setTextColor(Color.parseColor("#959db0"));
                        }
                        LinearLayout parent = (LinearLayout) v;
                        TextView t = (TextView) parent.getChildAt(0);
                        ((LinearLayout) t.getParent()).setBackgroundColor(Color.parseColor("#ffffff"));
                        t.setTextColor(Color.parseColor("#73c966"));
                        // The tapped tab's tag gives the index of the bean whose statistics
                        // replace the list contents.
                        setAdperData(datas, Integer.parseInt(v.getTag().toString()));
                    }
                });


            }
            // The first selection is index 0, so a single entry is still shown.
            setAdperData(datas, 0);

        });

    }

    /**
     * Builds the rows for one set index and always calls setNewData, so an index beyond the list,
     * for example 4 with three beans, leaves the adapter with an empty list.
     */
    void setAdperData(List<TennisMatchStatisticsBean> tennisMatchStatisticsBeans, int i) {
        List<TennisMatchStatisticsUD> ms = new LinkedList<>();
        if (tennisMatchStatisticsBeans.size() > i) {
            TennisMatchStatisticsBean tennisMatchStatisticsBean = tennisMatchStatisticsBeans.get(i);
            // Each row pairs a fixed label with the host and guest values from the chosen bean;
            // the last two arguments are empty here and "%" only on the rate rows, so sixteen rows
            // are produced whenever the index is valid.
            ms.add(new TennisMatchStatisticsUD("ACE- 直接得分", tennisMatchStatisticsBean.getHostservedirectscore(), tennisMatchStatisticsBean.getGuestservedirectscore(), "", ""));
            ms.add(new TennisMatchStatisticsUD("双发失误", tennisMatchStatisticsBean.getHostdoublehairmistake(), tennisMatchStatisticsBean.getGuestdoublehairmistake(), "", ""));
            ms.add(new TennisMatchStatisticsUD("总得分", tennisMatchStatisticsBean.getHosttotalscore(), tennisMatchStatisticsBean.getGuesttotalscore(), "", ""));
            ms.add(new TennisMatchStatisticsUD("一发总球", tennisMatchStatisticsBean.getHostfirstcountserve(), tennisMatchStatisticsBean.getGuestfirstcountserve(), "", ""));
            ms.add(new TennisMatchStatisticsUD("一发成功", tennisMatchStatisticsBean.getHostfirstcountservesuccess(), tennisMatchStatisticsBean.getGuestfirstcountservesuccess(), "", ""));
            ms.add(new TennisMatchStatisticsUD("一发成功率", tennisMatchStatisticsBean.getHostfirstcountserverate(), tennisMatchStatisticsBean.getGuestfirstcountserverate(), "%", "%"));
            ms.add(new TennisMatchStatisticsUD("二发总数", tennisMatchStatisticsBean.getHosttwocountserve(), tennisMatchStatisticsBean.getGuesttwocountserve(), "", ""));
            ms.add(new TennisMatchStatisticsUD("二发成功", tennisMatchStatisticsBean.getHosttwoservesuccess(), tennisMatchStatisticsBean.getGuesttwoservesuccess(), "", ""));
            ms.add(new TennisMatchStatisticsUD("二发成功率", tennisMatchStatisticsBean.getHosttwocountserverate(), tennisMatchStatisticsBean.getGuesttwocountserverate(), "%", "%"));
            ms.add(new TennisMatchStatisticsUD("破发总数", tennisMatchStatisticsBean.getHostbreakcount(), tennisMatchStatisticsBean.getGuestbreakcount(), "", ""));
            ms.add(new TennisMatchStatisticsUD("破发成功", tennisMatchStatisticsBean.getHostbreakscore(), tennisMatchStatisticsBean.getGuestbreakscore(), "", ""));
            ms.add(new TennisMatchStatisticsUD("破发成功率", tennisMatchStatisticsBean.getHostbreaksuccessrate(), tennisMatchStatisticsBean.getGuestbreaksuccessrate(), "%", "%"));
            ms.add(new TennisMatchStatisticsUD("一发得分", tennisMatchStatisticsBean.getHostfirstserve(), tennisMatchStatisticsBean.getGuestfirstserve(), "", ""));
            ms.add(new TennisMatchStatisticsUD("一发得分率", tennisMatchStatisticsBean.getHostfirstserverate(), tennisMatchStatisticsBean.getGuestfirstserverate(), "%", "%"));
            ms.add(new TennisMatchStatisticsUD("二发得分", tennisMatchStatisticsBean.getHosttwoserve(), tennisMatchStatisticsBean.getGuesttwoserve(), "", ""));
            ms.add(new TennisMatchStatisticsUD("二发得分率", tennisMatchStatisticsBean.getHosttwoserverate(), tennisMatchStatisticsBean.getGuesttwoserverate(), "%", "%"));
        }
        tennisMatchOutsAdapter.setNewData(ms);
    }

    /**
     * Status code 0 shows the not-started message instead of requesting data, so no statistics
     * request is made for such a match on first load.
     */
    @Override
    protected void initData() {

        //加载数据
        if (matchItemBean.getMatchStatusCode() == 0){
            showPageEmpty(AppUtils.getString(R.string.score_not_start_match));
        }else {
            loadMatchData();
        }
    }

    /**
     * Clears both the full-page loading state and any running pull-to-refresh animation in one
     * call.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    //隐藏异常数据
    private boolean isInvalidSores(TennisMatchScore se) {
        //无比分
        TennisMatchScore.PeriodBean period1 = se.getPeriod1();
        // A missing first period counts as invalid before the team scores are read, which keeps
        // the getters below off a null period.
        if (period1 == null) {
            return true;
        }
        int team1 = period1.getTeam1();
        int team2 = period1.getTeam2();
        if ((team1 == 0) && (team2 == 0)) {
            return true;
        }

        return false;
    }


    //隐藏异常数据-统计
    private boolean isInvalidStat(TennisStat stat) {
        // Returns true only when all eight fields read here are zero; a single non-zero value,
        // such as one double fault, makes the stat valid.
        int hostServeScore = stat.getHostServeScore();
        int guestServeScore = stat.getGuestServeScore();

        int hostFirstServeRate = stat.getHostFirstServeRate();
        int guestFirstServeRate = stat.getGuestFirstServeRate();

        int hostDoubleHairMistake = stat.getHostDoubleHairMistake();
        int guestDoubleHairMistake = stat.getGuestDoubleHairMistake();

        int hostBreakSuccessRate = stat.getHostBreakSuccessRate();
        int guestBreakSuccessRate = stat.getGuestBreakSuccessRate();

        if ((hostServeScore == 0)
                && (guestServeScore == 0)
                && (hostFirstServeRate == 0)
                && (guestFirstServeRate == 0)
                && (hostDoubleHairMistake == 0)
                && (guestDoubleHairMistake == 0)
                && (hostBreakSuccessRate == 0)
                && (guestBreakSuccessRate == 0)
        ) {
            return true;
        }

        return false;
    }
}

/*
 * Displays a basketball match analysis page with a league ranking table, head-to-head history,
 * host and guest recent records, and host and guest feature tables. initVM reads the MatchTeamInfo
 * stored by newInstance and hands it to BBBasicAnaVM. initView binds each TableList to its
 * adapter, and bindEvent turns selector and switch changes into view model requests. initData and
 * loadData reset every selector and fire the six initial requests. observeEvent routes each
 * LiveData result to a success or failure handler, which clears loading and feeds the matching
 * adapter, so the selectors' current state is what decides the next request's parameters.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dq17.ballworld.score.component.widget.IntegralProgress;
import com.dq17.ballworld.score.ui.detail.adapter.AnaFeatureAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaHistoryAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaRankAdapter;
import com.dq17.ballworld.score.ui.detail.vm.BBBasicAnaVM;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.LeaguePoint;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.common.widget.SelectorView;
import com.yb.ballworld.common.widget.TableList;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ivDataDetail, placeholderView, smartRefreshLayout and the loading helpers are inherited from
 * BaseAnaSubFragment rather than declared here.
 */
public class BBBasicAnaFragment extends BaseAnaSubFragment {

    /**
     * Set in initVM and replaced with an empty object when the argument is absent; it supplies the
     * team logos, team ids, league id and season id used by the views.
     */
    private MatchTeamInfo matchTeamInfo;
    /**
     * Every data request goes through this view model, and each result comes back through one of
     * its LiveData fields observed in observeEvent.
     */
    private BBBasicAnaVM ibbBasicAnaVM;

    private TableList tableRank;
    private AnaRankAdapter adapterRank;

    private TableList tableHistory;
    private IntegralProgress titleContentHistory;
    private AnaHistoryAdapter adapterHistory;

    /**
     * Each Selector switch offers two counts; index 0 maps to the request value "6" and any other
     * index maps to "10".
     */
    private TableList tableRecentHost, tableRecentGuest;
    private IntegralProgress titleContentHostRecent, titleContentGuestRecent;
    private AnaHistoryAdapter adapterRecentHost, adapterRecentGuest;
    private Selector switchHistory, switchRecentHost, switchRecentGuest;

    /**
     * The selected state of these same-team toggles is passed into, or chooses between, the view
     * model requests for their section.
     */
    private SelectorView hostRecentSameTeam, guestRecentSameTeam;
    private SelectorView historySameTeam;
    private SelectorView rankSameTeam;

    private TextView tvTitleFeatureHost, tvTitleFeatureGuest;
    private TableList tableFeatureHost;
    private TableList tableFeatureGuest;
    private AnaFeatureAdapter adapterHostFeature, adapterGuestFeature;

    /**
     * Stores the match info under the "data" key, which initVM reads back; a fragment created any
     * other way has no arguments.
     */
    public static BBBasicAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        BBBasicAnaFragment fragment = new BBBasicAnaFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        // getArguments() returns null when no Bundle was set, so this cast relies on the fragment
        // being built with newInstance; a Bundle without "data" yields null, which the next line
        // replaces.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) matchTeamInfo = new MatchTeamInfo();

        ibbBasicAnaVM = getViewModel(BBBasicAnaVM.class);

        if (matchTeamInfo == null) matchTeamInfo = new MatchTeamInfo();
        // The view model needs the match info before any request in loadData or the listeners can
        // be built.
        ibbBasicAnaVM.setInfo(matchTeamInfo);
    }

    @Override
    protected void observeEvent() {
        // Each observer is tied to this fragment's lifecycle and forwards to a named handler, so
        // all result handling for a section lives in one onSuccess/onFail pair.
        ibbBasicAnaVM.analysisHistoryLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                onSuccessHistory(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHistory(code, msg);
            }
        });
        ibbBasicAnaVM.hostRecentLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                onSuccessHostRecent(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHostRecent(code, msg);
            }
        });
        ibbBasicAnaVM.guestRecentLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                onSuccessGuestRecent(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailGuestRecent(code, msg);
            }
        });
        ibbBasicAnaVM.hostFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                onSuccessHostFeature(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailHostFeature(code, msg);
            }
        });
        ibbBasicAnaVM.guestFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory data) {
                onSuccessGuestFeature(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailGuestFeature(code, msg);
            }
        });
        // Unlike the other five streams, which carry AnalysisHistory, the rank stream carries a
        // list of LeaguePoint rows.
        ibbBasicAnaVM.successFBRankLiveData.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onSuccess(List<LeaguePoint> data) {
                onSuccessFBRank(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                onFailFBRank(code, msg);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // Makes the league data entry visible; its click handler in bindEvent opens the league
        // detail page.
        ivDataDetail.setVisibility(View.VISIBLE);

        // The rank section's same-team toggle lives inside its title view, so it is looked up from
        // that container.
        View basketRankSameTeamTitle = findView(R.id.title_rank);
        rankSameTeam = (SelectorView) basketRankSameTeamTitle.findViewById(R.id.selector_same_team);
        tableRank = (TableList) findView(R.id.table_rank);
        adapterRank = new AnaRankAdapter();
        tableRank.setAdapter(adapterRank);

        tableHistory = (TableList) findView(R.id.table_history);
        TextView titleHost = (TextView) findView(R.id.title_history).findViewById(R.id.tv_title_name);
        titleHost.setText(AppUtils.getString(R.string.score_history_bout));
        titleContentHistory = (IntegralProgress) findViewById(R.id.tv_history_hint);
        switchHistory = (Selector) findView(R.id.title_history).findViewById(R.id.switch_num);
        historySameTeam = (SelectorView) findView(R.id.title_history).findViewById(R.id.selector_same_team);

        // Only the host logo is loaded into the history title, and the team name text is cleared
        // so just the logo appears.
        if (matchTeamInfo != null) {
            ImageView imageView = (ImageView) findView(R.id.title_history).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadOrigin(mContext, matchTeamInfo.getHostTeamLogo(), imageView);
            TextView tvTeamName = (TextView) findView(R.id.title_history).findViewById(R.id.tv_team_name);
            tvTeamName.setText("");
        }
        adapterHistory = new AnaHistoryAdapter();
        tableHistory.setAdapter(adapterHistory);

        // Default index 0 corresponds to the "6" count that loadData uses for the first history
        // request.
        switchHistory.setItems(R.layout.item_selector_ana_switch, new String[]{"6场", "10场"});
        switchHistory.setSelectItem(0);

        TextView titleRecentHost = (TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_title_name);
        titleRecentHost.setText(AppUtils.getString(R.string.score_main_team_info));
        switchRecentHost = (Selector) findView(R.id.title_recent_host).findViewById(R.id.switch_num);
        hostRecentSameTeam = (SelectorView) findView(R.id.title_recent_host).findViewById(R.id.selector_same_team);
        titleContentHostRecent = (IntegralProgress) findViewById(R.id.tv_host_team_hint);
        tableRecentHost = (TableList) findView(R.id.table_recent_host);
        adapterRecentHost = new AnaHistoryAdapter();
        tableRecentHost.setAdapter(adapterRecentHost);

        switchRecentHost.setItems(R.layout.item_selector_ana_switch, new String[]{"6场", "10场"});
        switchRecentHost.setSelectItem(0);

        // The host recent title shows the host logo with an empty name, following the same pattern
        // as the history title.
        if (matchTeamInfo != null) {
            ImageView imageView = (ImageView) findView(R.id.title_recent_host).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadOrigin(mContext, matchTeamInfo.getHostTeamLogo(), imageView);
            TextView tvTeamName = (TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_team_name);
            tvTeamName.setText("");
        }
        TextView titleRecentGuest = (TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_title_name);
        titleRecentGuest.setText(AppUtils.getString(R.string.score_guest_team_info));
        switchRecentGuest = (Selector) findView(R.id.title_recent_guest).findViewById(R.id.switch_num);
        guestRecentSameTeam = (SelectorView) findView(R.id.title_recent_guest).findViewById(R.id.selector_same_team);
        titleContentGuestRecent = (IntegralProgress) findViewById(R.id.tv_guest_team_hint);
        tableRecentGuest = (TableList) findView(R.id.table_recent_guest);
        adapterRecentGuest = new AnaHistoryAdapter();
        tableRecentGuest.setAdapter(adapterRecentGuest);

        switchRecentGuest.setItems(R.layout.item_selector_ana_switch, new String[]{"6场", "10场"});
        switchRecentGuest.setSelectItem(0);
        // The guest recent title loads the guest team logo rather than the host one.
        if (matchTeamInfo != null) {
            ImageView imageView = (ImageView) findView(R.id.title_recent_guest).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadOrigin(mContext, matchTeamInfo.getGuestTeamLogo(), imageView);
            TextView tvTeamName = (TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_team_name);
            tvTeamName.setText("");
        }
        tableFeatureHost = (TableList) findView(R.id.table_feature_host);
        tvTitleFeatureHost = (TextView) findView(R.id.title_feature_host).findViewById(R.id.tv_title_name);
        // The feature adapters receive the team id at construction, so matchTeamInfo must already
        // be set by initVM; unlike the logo blocks above, there is no null check here.
        adapterHostFeature = new AnaFeatureAdapter(matchTeamInfo.getHostTeamId());
        tableFeatureHost.setAdapter(adapterHostFeature);
        tvTitleFeatureHost.setText(AppUtils.getString(R.string.score_main_team_match));
        tableFeatureGuest = (TableList) findView(R.id.table_feature__guest);
        tvTitleFeatureGuest = (TextView) findView(R.id.title_feature_guest).findViewById(R.id.tv_title_name);
        adapterGuestFeature = new AnaFeatureAdapter(matchTeamInfo.getGuestTeamId());
        tableFeatureGuest.setAdapter(adapterGuestFeature);
        tvTitleFeatureGuest.setText(AppUtils.getString(R.string.score_guest_team_match));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bb_basic_ana_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // The size and null checks skip clicks on positions the current data no longer holds. Rows
        // with an empty match id do nothing, and otherwise the id is parsed to an int and passed
        // to the match detail screen.
        tableHistory.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterHistory.getData().size() <= position) return;
                if (adapterHistory.getData().get(position) == null) return;
                MatchTeamInfo info = adapterHistory.getData().get(position);
                if (!TextUtils.isEmpty(info.getMatchId())) {
                    RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(info.getMatchId()), 2);
                }
            }
        });

        // Host recent rows follow the same click rules as history rows.
        tableRecentHost.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterRecentHost.getData().size() <= position) return;
                if (adapterRecentHost.getData().get(position) == null) return;
                MatchTeamInfo info = adapterRecentHost.getData().get(position);
                if (!TextUtils.isEmpty(info.getMatchId())) {
                    RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(info.getMatchId()), 2);
                }
            }
        });

        tableRecentGuest.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterRecentGuest.getData().size() <= position) return;
                if (adapterRecentGuest.getData().get(position) == null) return;
                MatchTeamInfo info = adapterRecentGuest.getData().get(position);
                if (!TextUtils.isEmpty(info.getMatchId())) {
                    // Guest recent rows open match detail with a last argument of 2, like history
                    // and host recent rows.
                    RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(info.getMatchId()), 2);
                }
            }
        });

        //联赛数据点击事件
        ivDataDetail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the league data page with the type argument 2 and this match's league and
                // season ids. It then sets the detail match id held by BasketballDataManager to 0.
                ActivityLauncher.matchLibDetailActivity(getActivity(),
                        new MatchLibDetailParams(2,
                                matchTeamInfo.getLeagueId(),
                                matchTeamInfo.getSeasonId()));
                BasketballDataManager.getInstance().setDetailMatchId(0);
            }
        });

        // Retry reruns initData, so the full-page loader shows again and all six sections are
        // requested anew.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // Pull-to-refresh reloads without the page loader; the refresh indicator is finished only
        // by onSuccessFBRank or onFailFBRank, so the rank response ends the refresh gesture.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Toggling the rank filter shows the loading dialog, which a rank result handler then
        // hides.
        rankSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                ibbBasicAnaVM.getRank(selected);
            }
        });
        historySameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                // The count comes from the history switch's current index, so toggling same-team
                // keeps the 6/10 choice; the second argument is always false from this listener.
                ibbBasicAnaVM.getHistory(selected, false, switchHistory.getCurrentSelected() == 0 ? "6" : "10");
            }
        });

        switchHistory.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                // Changing the count keeps the current same-team state; for example, with
                // same-team on and index 1 chosen, the call is getHistory(true, false, "10").
                ibbBasicAnaVM.getHistory(historySameTeam.isSelected(), false, position == 0 ? "6" : "10");
            }
        });

        // The host switch chooses between the same-team and all-matches request from the toggle's
        // current state, passing the newly clicked count.
        switchRecentHost.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                if (hostRecentSameTeam.isSelected())
                    ibbBasicAnaVM.getHostSameTeamRecents(position == 0 ? "6" : "10");
                else
                    ibbBasicAnaVM.getAllHostRecents(position == 0 ? "6" : "10");
            }
        });
        hostRecentSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                // Toggling host same-team re-requests with the switch's current count; this
                // listener requests without showing the loading dialog.
                if (selected)
                    ibbBasicAnaVM.getHostSameTeamRecents(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                else
                    ibbBasicAnaVM.getAllHostRecents(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
            }
        });

        // The guest switch mirrors the host switch, using the guest toggle and the guest requests.
        switchRecentGuest.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                if (guestRecentSameTeam.isSelected())
                    ibbBasicAnaVM.getGuestSameTeamRecents(position == 0 ? "6" : "10");
                else
                    ibbBasicAnaVM.getAllGuestRecents(position == 0 ? "6" : "10");
            }
        });
        guestRecentSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                // The guest toggle mirrors the host toggle and also requests without the loading
                // dialog.
                if (selected)
                    ibbBasicAnaVM.getGuestSameTeamRecents(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                else
                    ibbBasicAnaVM.getAllGuestRecents(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
            }
        });
    }

    @Override
    protected void initData() {
        // The page loader shown here is cleared by the first handler to run, because the
        // hideDialogLoading override also hides page loading.
        showPageLoading();
        loadData();
    }

    private void loadData() {
        // Every selector is reset before requesting, so a reload always starts from same-team off
        // and the 6-game count. The switches use setSelectItemNoAction, so resetting them does not
        // trigger their own request listeners.
        rankSameTeam.setSelected(false);
        switchHistory.setSelectItemNoAction(0);
        historySameTeam.setSelected(false);
        switchRecentHost.setSelectItemNoAction(0);
        hostRecentSameTeam.setSelected(false);
        switchRecentGuest.setSelectItemNoAction(0);
        guestRecentSameTeam.setSelected(false);

        ibbBasicAnaVM.getRank(rankSameTeam.isSelected());
        // The initial history request uses "6" to match the switch index just reset to 0.
        ibbBasicAnaVM.getHistory(historySameTeam.isSelected(), switchHistory.isSelected(), "6");
        // Recent records start with the all-matches variant, matching the same-team toggles that
        // were just cleared.
        ibbBasicAnaVM.getAllHostRecents("6");
        ibbBasicAnaVM.getAllGuestRecents("6");
        ibbBasicAnaVM.getHostFeatures();
        ibbBasicAnaVM.getGuestFeatures();
    }

    //历史交锋
    public void onSuccessHistory(AnalysisHistory data) {
        // The summary bar for history uses isMainTeam true, so its win and loss counts come from
        // the host win and loss fields.
        hideDialogLoading();
        setHistoryTitle(data, titleContentHistory, true, true);
        adapterHistory.updateData(data);
    }

    public void onFailHistory(int code, String msg) {
        hideDialogLoading();
        // A failure hides the summary bar and clears the table with an empty AnalysisHistory. A
        // page error replaces the content only when the device is offline; otherwise the section
        // just appears empty.
        titleContentHistory.setVisibility(View.GONE);
        AnalysisHistory analysisHistory = new AnalysisHistory();
        adapterHistory.updateData(analysisHistory);
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    @Override
    protected void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
    }

    //近期战绩 - 主队近期战绩
    public void onSuccessHostRecent(AnalysisHistory data) {
        hideDialogLoading();
        // Host recent passes isMainTeam false, so its bar uses the generic win and loss fields
        // rather than the host-specific ones.
        setHistoryTitle(data, titleContentHostRecent, true, false);
        adapterRecentHost.updateData(data);
    }

    public void onFailHostRecent(int code, String msg) {
        hideDialogLoading();
        // Same failure handling as history: hide the bar, empty the table, and show the page error
        // only when offline.
        titleContentHostRecent.setVisibility(View.GONE);
        AnalysisHistory analysisHistory = new AnalysisHistory();
        adapterRecentHost.updateData(analysisHistory);
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    //近期战绩 - 客队近期战绩
    public void onSuccessGuestRecent(AnalysisHistory data) {
        hideDialogLoading();
        // Guest recent also reads the generic win and loss fields, because isMainTeam is false.
        setHistoryTitle(data, titleContentGuestRecent, false, false);
        adapterRecentGuest.updateData(data);
    }

    public void onFailGuestRecent(int code, String msg) {
        hideDialogLoading();
        titleContentGuestRecent.setVisibility(View.GONE);
        AnalysisHistory analysisHistory = new AnalysisHistory();
        adapterRecentGuest.updateData(analysisHistory);
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    //赛事特点 - 主队近期赛事
    public void onSuccessHostFeature(AnalysisHistory data) {
        hideDialogLoading();
        // Feature sections have no summary bar, so success only refreshes the adapter.
        adapterHostFeature.updateData(data);
    }

    public void onFailHostFeature(int code, String msg) {
        hideDialogLoading();
        AnalysisHistory analysisHistory = new AnalysisHistory();
        // Failure clears the host feature table; the page error again depends only on
        // connectivity.
        adapterHostFeature.updateData(analysisHistory);
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    //赛事特点 - 客队近期赛事
    public void onSuccessGuestFeature(AnalysisHistory data) {
        hideDialogLoading();
        adapterGuestFeature.updateData(data);
    }

    public void onFailGuestFeature(int code, String msg) {
        // Like the other failure handlers, this one hides the loading dialog and page loading.
        hideDialogLoading();
        AnalysisHistory analysisHistory = new AnalysisHistory();
        adapterGuestFeature.updateData(analysisHistory);
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Success finishes the pull-to-refresh. It reverses the rows in place and shows or hides the
     * whole ranking block, jfpm, depending on whether any rows arrived.
     */
    public void onSuccessFBRank(List<LeaguePoint> data) {
        hideDialogLoading();
        smartRefreshLayout.finishRefresh();
        if (data != null && !data.isEmpty()) {
            // The reversal mutates the list delivered by the LiveData: rows [A, B, C] are
            // displayed as [C, B, A]. A null or empty list is left untouched.
            Collections.reverse(data);
        }
        if (data != null && data.size() != 0) {
            findViewById(R.id.jfpm).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.jfpm).setVisibility(View.GONE);
        }
        // A null list reaches the adapter unchanged when the response has no data.
        adapterRank.update(data);
    }

    public void onFailFBRank(int code, String msg) {
        hideDialogLoading();
        smartRefreshLayout.finishRefresh();
        // The failure path passes an empty list so the ranking table clears, but jfpm keeps
        // whatever visibility it had before.
        adapterRank.update(new ArrayList<>());
        if (!NetWorkUtils.isNetConnected()) {
            showPageError(msg);
        }
    }

    /**
     * Builds the summary text as average points scored, average points lost, and three red-tinted
     * (0xFFFF4343) rates, separated by \r. A null input uses placeholder values and "0%" rates.
     * The progress bar is then initialised from the win and loss counts plus this text.
     */
    private void setHistoryTitle(AnalysisHistory historyInfo, IntegralProgress historyTitle, boolean isHostSameTeam, boolean isMainTeam) {
        // The bar is made visible on every success because a previous failure may have hidden it.
        historyTitle.setVisibility(View.VISIBLE);

        SpannableStringBuilder span = new SpannableStringBuilder();

        if (historyInfo == null) {
            span
                    .append("场均得").append("xxx").append("分\r")
                    .append("失").append("xxx").append("分\r")
                    .append(TextTinter.tint("0%", 0xFFFF4343)).append("胜\r")
                    .append(TextTinter.tint("0%", 0xFFFF4343)).append("赢\r")
                    .append(TextTinter.tint("0%", 0xFFFF4343)).append("大\r");
        } else {
            span
                    .append("场均得").append(historyInfo.getPointsGetPerGame()).append("分\r")
                    .append("失").append(historyInfo.getPointsLostPerGame()).append("分\r")
                    .append(TextTinter.tint(historyInfo.getWinRateStr(), 0xFFFF4343)).append("胜\r")
                    .append(TextTinter.tint(historyInfo.getAsiaRateStr(), 0xFFFF4343)).append("赢\r")
                    .append(TextTinter.tint(historyInfo.getDxRateStr(), 0xFFFF4343)).append("大\r");
        }


        // isMainTeam selects the host-specific counts. Empty strings or a null input become 0, so
        // hostWinNum "4" with an empty hostLoseNum gives init(4, 0, span); non-numeric text would
        // make Integer.parseInt throw NumberFormatException.
        if (isMainTeam) {
            historyTitle.init(Integer.parseInt(historyInfo == null || TextUtils.isEmpty(historyInfo.getHostWinNum()) ? "0" : historyInfo.getHostWinNum()),
                    Integer.parseInt(historyInfo == null || TextUtils.isEmpty(historyInfo.getHostLoseNum()) ? "0" : historyInfo.getHostLoseNum()),
                    span);
        } else {
            // The generic win and loss fields follow the same empty-to-zero rule as the host
            // branch.
            historyTitle.init(Integer.parseInt(historyInfo == null || TextUtils.isEmpty(historyInfo.getWinNum()) ? "0" : historyInfo.getWinNum()),
                    Integer.parseInt(historyInfo == null || TextUtils.isEmpty(historyInfo.getLoseNum()) ? "0" : historyInfo.getLoseNum()),
                    span);
        }
    }
}

/*
 * Shows the football fundamentals analysis page for one match: league standings, cup group tables,
 * head-to-head history, each team's recent matches and each team's match features. The
 * MatchTeamInfo given to newInstance is read back in initVM and handed to AnalysisFbVM. initView
 * binds widgets and adapters and reads matchTeamInfo, so initVM must run first; loadData reads the
 * filter widgets, so initView must run before initData. Requests go out from loadData and the
 * click handlers, and results come back through the LiveData streams wired in observeEvent to
 * paired onSuccess/onFail handlers. The selector and switch widgets hold the only copy of the
 * current filters and are read again on every click.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.component.widget.IntegralProgress;
import com.dq17.ballworld.score.ui.detail.adapter.AnaFBCpaAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaFBHistoryAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.AnaRecentAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.FBAnaRankAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.FBFeatureAdapter;
import com.dq17.ballworld.score.ui.detail.vm.AnalysisFbVM;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.LeagueCup;
import com.yb.ballworld.baselib.api.entity.LeagueCupStat;
import com.yb.ballworld.baselib.api.entity.LeaguePoint;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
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
import java.util.LinkedList;
import java.util.List;

/**
 * 基本面分析 - 足球
 *
 */

public class FBBasicAnaFragment extends BaseAnaSubFragment {


    /**
     * Issues every data request and owns the LiveData streams observed in observeEvent; assigned
     * in initVM, so nothing here may touch it earlier.
     */
    private AnalysisFbVM analysisFbVM;

    /*积分排名 start*/
    private FBAnaRankAdapter adapterRank;
    /**
     * Toggle in the standings header; its selected state is passed straight to getRank, and both
     * refresh and error retry clear it.
     */
    private SelectorView selectorRank;
    private TableList tableRank;
    private RelativeLayout titleRank;
    /**
     * Recycler for cup group tables; hidden whenever the cup response has no groups or fails.
     */
    RecyclerView cupMatch;
    /**
     * Receives the flattened header/row list built in the cup observer, created in initView with
     * both team names.
     */
    AnaFBCpaAdapter anaFBCpaAdapter;
    /*积分排名 end*/


    /*历史对战*/
    private AnaFBHistoryAdapter adapterHistory;
    /**
     * Head-to-head table; tapping a row opens that match's detail page, see bindEvent.
     */
    private TableList tableHistory;
    /**
     * Win/draw/loss bar and summary text above the head-to-head table, filled by setHistoryTitle.
     */
    private IntegralProgress titleContentHistory;
    /**
     * Two-item switch: index 0 is sent to the view model as "6", any other index as "10".
     */
    private Selector switchHistory;
    /**
     * Together with selectorHistoryMatch and switchHistory, forms the three arguments of every
     * getHistory call.
     */
    private SelectorView selectorHistoryTeam;
    private SelectorView selectorHistoryMatch;

    /*主队近期*/
    private AnaRecentAdapter adapterRecentHost;
    private TableList tableRecentHost;
    private IntegralProgress titleContentHostRecent;
    /**
     * Switch count and the two host selectors below pick one of four host-recent requests in
     * bindEvent.
     */
    private Selector switchRecentHost;
    /**
     * Same-team and same-league filters for the host table; their two states give four
     * combinations.
     */
    private SelectorView selectorHostTeamTeam;
    private SelectorView selectorHostTeamMatch;

    /*客队近期*/
    private AnaRecentAdapter adapterRecentGuest;
    private TableList tableRecentGuest;
    private IntegralProgress titleContentGuestRecent;
    /**
     * Guest counterpart of switchRecentHost, using the same index-to-count mapping.
     */
    private Selector switchRecentGuest;
    /**
     * Same-team and same-league filters for the guest table, mapped the same way as the host ones.
     */
    private SelectorView selectorGuestTeamTeam;
    private SelectorView selectorGuestTeamMatch;

    /*赛况特征*/
    private FBFeatureAdapter adapterHostFeature;
    /**
     * Guest feature table adapter; filled only by the guest-feature stream, not by the
     * all-features stream.
     */
    private FBFeatureAdapter adapterGustFeature;

    /**
     * Match being analysed; after initVM it is never null, because a missing argument is replaced
     * with an empty instance.
     */
    private MatchTeamInfo matchTeamInfo;

    /**
     * Stores the match as a Serializable under the key "data", which initVM reads back; fragment
     * arguments survive recreation, so this is the only supported way to build the fragment.
     */
    public static FBBasicAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        FBBasicAnaFragment fragment = new FBBasicAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        // getArguments() must be non-null here, which holds for fragments built through
        // newInstance.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null)
            matchTeamInfo = new MatchTeamInfo();
        analysisFbVM = getViewModel(AnalysisFbVM.class);
        if (matchTeamInfo == null)
            matchTeamInfo = new MatchTeamInfo();
        // The view model gets this same instance before loadData or any click handler can send a
        // request.
        analysisFbVM.setInfo(matchTeamInfo);
    }

    /**
     * Each of the view model's streams is routed to one success/failure handler pair; observing
     * with this fragment as owner ties the subscriptions to its lifecycle.
     */
    @Override
    protected void observeEvent() {
        super.observeEvent();
        analysisFbVM.analysisFbHistoryLiveData.observe(this, new LiveDataObserver<AnalysisFbHistory>() {
            @Override
            public void onSuccess(AnalysisFbHistory bean) {
                onSuccessHistory(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailHistory(errCode, msg);
            }
        });

        analysisFbVM.hostHistoryLiveData.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onSuccess(RecentHistory bean) {
                onSuccessHostRecent(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailHostRecent(errCode, msg);
            }
        });
        analysisFbVM.guestHistoryLiveData.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onSuccess(RecentHistory bean) {
                onSuccessGuestRecent(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailGuestRecent(errCode, msg);
            }
        });
        analysisFbVM.successHostFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                onSuccessHostFeature(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailHostFeature(errCode, msg);
            }
        });
        analysisFbVM.successGuestFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                onSuccessGuestFeature(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailGuestFeature(errCode, msg);
            }
        });
        analysisFbVM.successAllFeatureLiveData.observe(this, new LiveDataObserver<List<AnalysisHistory>>() {
            @Override
            public void onSuccess(List<AnalysisHistory> bean) {
                onSuccessAllFeature(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailAllFeature(errCode, msg);
            }
        });
        analysisFbVM.successFBRankLiveData.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onSuccess(List<LeaguePoint> bean) {
                onSuccessFBRank(bean);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                onFailFBRank(errCode, msg);
            }
        });

        // Flattens the cup groups into one typed list for anaFBCpaAdapter: per group a type-0
        // header, a type-1 row, one type-2 row per stat and a type-3 closing row.
        analysisFbVM.leagueCupLiveDataWrap.observe(this, new LiveDataObserver<LeaguePointGroup>() {
            @Override
            public void onSuccess(LeaguePointGroup cup) {
                List<LeagueCupStat> list = new LinkedList<>();
                List<LeagueCup> leagueCups = cup.getCupAll();
                // A null or empty group list hides the recycler and leaves the adapter's old data
                // untouched.
                if (leagueCups == null || leagueCups.size() == 0) {
                    cupMatch.setVisibility(View.GONE);
                    return;
                }
                cupMatch.setVisibility(View.VISIBLE);
                // Example: two groups with 4 stats each give 2 × (1 + 1 + 4 + 1) = 14 items.
                for (int j = 0; j < leagueCups.size(); j++) {
                    // group header
                    LeagueCupStat leagueCupStat1 = new LeagueCupStat();
                    leagueCupStat1.setItemType(0);
                    // Header label is the tournament name joined directly to the group name, with
                    // no separator, and carries the tournament logo.
                    leagueCupStat1.setTeamName(cup.getTournamentCnName() + leagueCups.get(j).getGroupName());
                    leagueCupStat1.setTeamLogo(cup.getTournamentLogoUrl());
                    list.add(leagueCupStat1);

                    // Row of type 1 carries no fields, only its item type.
                    LeagueCupStat leagueCupStat2 = new LeagueCupStat();
                    leagueCupStat2.setItemType(1);
                    list.add(leagueCupStat2);

                    // Stat rows are the response's own objects, retyped to 2 in place rather than
                    // copied.
                    for (int i = 0; i < leagueCups.get(j).getStat().size(); i++) {
                        LeagueCupStat leagueCupStat = leagueCups.get(j).getStat().get(i);
                        leagueCupStat.setItemType(2);
                        list.add(leagueCupStat);
                    }
                    // Each group ends with an empty type-3 row so the adapter can close the group
                    // before the next header.
                    LeagueCupStat leagueCupStat3 = new LeagueCupStat();
                    leagueCupStat3.setItemType(3);
                    list.add(leagueCupStat3);
                }
                // Replaces the adapter's whole data set in one call.
                anaFBCpaAdapter.setNewData(list);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // On failure the cup block is simply hidden; no error page is shown.
                cupMatch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears both the page loader from initData and the dialog loader from click handlers, since
     * either may be waiting on this response.
     */
    public void onSuccessHistory(AnalysisFbHistory bean) {
        hideDialogLoading();
        hidePageLoading();
        // Summary bar is built from host-team counts, see the AnalysisFbHistory overload of
        // setHistoryTitle.
        setHistoryTitle(bean, titleContentHistory, true);
        adapterHistory.updateData(bean);
    }

    /**
     * Failure shows an empty head-to-head table by passing a blank bean; the error page appears
     * only when the device is offline, otherwise the empty table is the only sign.
     */
    public void onFailHistory(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        adapterHistory.updateData(new AnalysisFbHistory());
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    /**
     * The host summary bar is rebuilt from the response on every success, which also re-inits it
     * after a failure.
     */
    public void onSuccessHostRecent(RecentHistory bean) {
        hideDialogLoading();
        hidePageLoading();
        setHistoryTitle(bean, titleContentHostRecent, true);
        adapterRecentHost.updateData(bean);
    }

    /**
     * Unlike the head-to-head failure, the host summary bar is hidden here before the table is
     * emptied.
     */
    public void onFailHostRecent(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        titleContentHostRecent.setVisibility(View.GONE);
        adapterRecentHost.updateData(new RecentHistory());
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    /**
     * Passes false for isHost; the RecentHistory overload builds the same text either way.
     */
    public void onSuccessGuestRecent(RecentHistory bean) {
        hideDialogLoading();
        hidePageLoading();
        setHistoryTitle(bean, titleContentGuestRecent, false);
        adapterRecentGuest.updateData(bean);
    }

    /**
     * Guest mirror of onFailHostRecent: hides the summary bar, empties the table, shows the error
     * page only when offline.
     */
    public void onFailGuestRecent(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        titleContentGuestRecent.setVisibility(View.GONE);
        adapterRecentGuest.updateData(new RecentHistory());
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    /**
     * Fills the host feature table from its own stream; the all-features stream only clears
     * loaders.
     */
    public void onSuccessHostFeature(AnalysisHistory bean) {
        hideDialogLoading();
        hidePageLoading();
        adapterHostFeature.updateData(bean);
    }

    public void onFailHostFeature(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        // An empty list, not a blank bean, is what clears the feature adapter on failure.
        adapterHostFeature.updateData(new ArrayList<>());
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    public void onSuccessGuestFeature(AnalysisHistory bean) {
        hideDialogLoading();
        hidePageLoading();
        adapterGustFeature.updateData(bean);
    }

    /**
     * Guest mirror of onFailHostFeature.
     */
    public void onFailGuestFeature(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        adapterGustFeature.updateData(new ArrayList<>());
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    /**
     * The combined list is not rendered; this only clears the loaders, since the host and guest
     * tables are filled from their own streams.
     */
    public void onSuccessAllFeature(List<AnalysisHistory> list) {
        hidePageLoading();
        hideDialogLoading();
    }

    /**
     * Clears loaders and shows the error page only when offline; feature tables keep whatever they
     * held.
     */
    public void onFailAllFeature(int errCode, String msg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    /**
     * The standings response is the one that ends the pull-to-refresh animation, because loadData
     * always requests standings.
     */
    public void onSuccessFBRank(List<LeaguePoint> list) {
        smartRefreshLayout.finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        // An empty list hides the whole standings block without updating the adapter, so the
        // previous rows stay in it while hidden.
        if (list.size() == 0) {
            findView(R.id.jfpm).setVisibility(View.GONE);
        } else {
            findView(R.id.jfpm).setVisibility(View.VISIBLE);
            adapterRank.update(list);
        }
    }

    /**
     * Failure ends the refresh animation too, empties the rows and leaves the block's visibility
     * as it was.
     */
    public void onFailFBRank(int errCode, String msg) {
        smartRefreshLayout.finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        adapterRank.update(new ArrayList<>());
        if (!NetWorkUtils.isNetConnected())
            showPageError(msg);
    }

    /**
     * Depends on matchTeamInfo from initVM; every adapter below is built with team names or ids
     * from it.
     */
    @Override
    protected void initView() {
        super.initView();
        ivDataDetail.setVisibility(View.VISIBLE);
        tableRank = findView(R.id.table_rank);
        titleRank = findView(R.id.title_rank);
        cupMatch = findView(R.id.rv_cpa_match);
        // Cup adapter starts empty and gets the team names so it can work with them when the cup
        // data arrives.
        anaFBCpaAdapter = new AnaFBCpaAdapter(new ArrayList<>(), matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        cupMatch.setAdapter(anaFBCpaAdapter);
        selectorRank = titleRank.findViewById(R.id.selector_same_team);
        tableRank.setAdapter(adapterRank = new FBAnaRankAdapter());

        tableHistory = findView(R.id.table_history);
        titleContentHistory = findViewById(R.id.tv_history_hint);
        ((TextView) findView(R.id.title_history).findViewById(R.id.tv_title_name))
                .setText(AppUtils.getString(R.string.score_history_bout));
        // Head-to-head header blanks the team name and shows only the host logo.
        if (matchTeamInfo != null) {
            ((TextView) findView(R.id.title_history).findViewById(R.id.tv_team_name)).setText("");
            ImgLoadUtil.loadOrigin(mContext, matchTeamInfo.getHostTeamLogo(), (ImageView) findView(R.id.title_history).findViewById(R.id.iv_team_logo));
        }
        switchHistory = findView(R.id.title_history).findViewById(R.id.view_switch);
        selectorHistoryMatch = findView(R.id.title_history).findViewById(R.id.radio_history_same_match);
        selectorHistoryTeam = findView(R.id.title_history).findViewById(R.id.radio_history_same_team);
        // History adapter is keyed by the host team id.
        tableHistory.setAdapter(adapterHistory = new AnaFBHistoryAdapter(matchTeamInfo.getHostTeamId()));
        // Items read "6场" and "10场"; index 0 maps to request value "6" and index 1 to "10" in
        // loadData and all click handlers.
        switchHistory.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"6场", "10场"});
        // Must start at index 0 before initData, because loadData reads the current index.
        switchHistory.setSelectItem(0);

        ((TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_title_name))
                .setText(AppUtils.getString(R.string.score_main_team_info));
        if (matchTeamInfo != null) {
            ImgLoadUtil.loadOrigin(mContext, matchTeamInfo.getHostTeamLogo(), (ImageView) findView(R.id.title_recent_host).findViewById(R.id.iv_team_logo));
            ((TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_team_name)).setText("");
        }
        selectorHostTeamMatch = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_match);
        selectorHostTeamTeam = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_team);
        switchRecentHost = findView(R.id.title_recent_host).findViewById(R.id.view_switch);

        titleContentHostRecent = findViewById(R.id.tv_host_team_hint);
        tableRecentHost = findView(R.id.table_recent_host);
        // Host recent adapter is keyed by the host team id, the guest one below by the guest team
        // id.
        tableRecentHost.setAdapter(adapterRecentHost = new AnaRecentAdapter(matchTeamInfo.getHostTeamId()));
        switchRecentHost.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"6场", "10场"});
        // Default index 0 means loadData's first host request asks for "6".
        switchRecentHost.setSelectItem(0);

        ((TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_title_name))
                .setText(AppUtils.getString(R.string.score_guest_team_info));
        if (matchTeamInfo != null) {

            ImgLoadUtil.loadOrigin(mContext, matchTeamInfo.getGuestTeamLogo(), (ImageView) findView(R.id.title_recent_guest).findViewById(R.id.iv_team_logo));
            ((TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_team_name)).setText("");
        }
        selectorGuestTeamMatch = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_match);
        selectorGuestTeamTeam = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_team);
        switchRecentGuest = findView(R.id.title_recent_guest).findViewById(R.id.view_switch);

        titleContentGuestRecent = findViewById(R.id.tv_guest_team_hint);
        tableRecentGuest = findView(R.id.table_recent_guest);
        // Guest recent adapter is keyed by the guest team id.
        tableRecentGuest.setAdapter(adapterRecentGuest = new AnaRecentAdapter(matchTeamInfo.getGuestTeamId()));
        switchRecentGuest.setItems(R.layout.item_selector_ana_switch_fb, new String[]{"6场", "10场"});
        // Default index 0 means loadData's first guest request asks for "6".
        switchRecentGuest.setSelectItem(0);

        ((TextView) findView(R.id.title_feature_host).findViewById(R.id.tv_title_name))
                .setText(AppUtils.getString(R.string.score_main_team_match));
        ((TableList) findView(R.id.table_host_feature)).setAdapter(adapterHostFeature = new FBFeatureAdapter());

        ((TextView) findView(R.id.title_feature_guest).findViewById(R.id.tv_title_name))
                .setText(AppUtils.getString(R.string.score_guest_team_match));
        ((TableList) findView(R.id.table_gust_feature)).setAdapter(adapterGustFeature = new FBFeatureAdapter());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fb_basic_ana_layout;
    }

    /**
     * Makes the placeholder transparent each time it is fetched, then returns the shared instance.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Wires row taps, refresh, retry, the data-detail icon and every filter control; each filter
     * handler shows the dialog loader, which the matching onSuccess/onFail handler hides.
     */
    @Override
    protected void bindEvent() {
        // Navigation needs three guards: the position must be inside the data, the item non-null
        // and its matchId non-empty. Example: with 5 rows, position 5 is ignored.
        tableHistory.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterHistory.getData().size() > position) {
                    if (adapterHistory.getData().get(position) == null)
                        return;
                    MatchTeamInfo tmp = adapterHistory.getData().get(position);
                    if (TextUtils.isEmpty(tmp.getMatchId()))
                        return;
                    // The string matchId is converted with StringParser.toInt before being passed
                    // on.
                    RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(tmp.getMatchId()), 1);
                }
            }
        });
        tableRecentHost.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterRecentHost.getData().size() > position) {
                    if (adapterRecentHost.getData().get(position) == null)
                        return;
                    MatchTeamInfo tmp = adapterRecentHost.getData().get(position);
                    if (TextUtils.isEmpty(tmp.getMatchId()))
                        return;
                    RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(tmp.getMatchId()), 1);
                }
            }
        });
        tableRecentGuest.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                if (adapterRecentGuest.getData().size() > position) {
                    if (adapterRecentGuest.getData().get(position) == null)
                        return;
                    MatchTeamInfo tmp = adapterRecentGuest.getData().get(position);
                    if (TextUtils.isEmpty(tmp.getMatchId()))
                        return;
                    RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(tmp.getMatchId()), 1);
                }
            }
        });
        // Retry shows the dialog loader and reruns initData, which also shows the page loader.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                initData();
            }
        });
        // Resets every filter to its default before reloading, so the requests in loadData go out
        // unfiltered with a count of "6"; setSelectItemNoAction changes the switch without firing
        // its item listener.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                selectorRank.setSelected(false);
                switchHistory.setSelectItemNoAction(0);
                selectorHistoryTeam.setSelected(false);
                selectorHistoryMatch.setSelected(false);
                switchRecentHost.setSelectItemNoAction(0);
                selectorHostTeamTeam.setSelected(false);
                selectorHostTeamMatch.setSelected(false);
                switchRecentGuest.setSelectItemNoAction(0);
                selectorGuestTeamMatch.setSelected(false);
                selectorGuestTeamTeam.setSelected(false);
                loadData();
            }
        });
        // Opens the match library detail with the match's league and season ids, then sets
        // FootballDataManager's detail match id to 0.
        ivDataDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(1, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                FootballDataManager.getInstance().setDetailMatchId(0);
            }
        });
        // The new toggle state is the getRank argument; no other filter affects standings.
        selectorRank.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                analysisFbVM.getRank(selected);
            }
        });
        // Stores the new state on the widget first, then reads the team selector and switch, so
        // all three filters go into one getHistory call.
        selectorHistoryMatch.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                selectorHistoryMatch.setSelected(selected);
                analysisFbVM.getHistory(selectorHistoryTeam.isSelected(), selected, switchHistory.getCurrentSelected() == 0 ? "6" : "10");
            }
        });
        // Mirror of the same-match handler with the roles of the two selectors swapped.
        selectorHistoryTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                selectorHistoryTeam.setSelected(selected);
                analysisFbVM.getHistory(selected, selectorHistoryMatch.isSelected(), switchHistory.getCurrentSelected() == 0 ? "6" : "10");
            }
        });
        // Uses the tapped position rather than the switch's stored index, so the new count is
        // requested immediately.
        switchHistory.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                analysisFbVM.getHistory(selectorHistoryTeam.isSelected(), selectorHistoryMatch.isSelected(), position == 0 ? "6" : "10");
            }
        });
        // Picks one of four host requests: team and league filters both on give
        // SameTeamAndSameLeague, team only gives SameTeam, league only gives SameLeague, neither
        // gives All. Example: team on, league off, position 1 calls getHostSameTeamRecent("10").
        switchRecentHost.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                boolean isMatch = selectorHostTeamMatch.isSelected();
                boolean isTeam = selectorHostTeamTeam.isSelected();
                if (isTeam) {
                    if (isMatch)
                        analysisFbVM.getHostSameTeamAndSameLeagueRecents(position == 0 ? "6" : "10");
                    else
                        analysisFbVM.getHostSameTeamRecent(position == 0 ? "6" : "10");
                } else {
                    if (isMatch)
                        analysisFbVM.getHostSameLeagueRecent(position == 0 ? "6" : "10");
                    else
                        analysisFbVM.getAllHostRecent(position == 0 ? "6" : "10");
                }
            }
        });
        // Uses the new team state together with the league selector's current state and the
        // switch's index, following the same four-way table.
        selectorHostTeamTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                boolean isMatch = selectorHostTeamMatch.isSelected();
                if (selected) {
                    if (isMatch)
                        analysisFbVM.getHostSameTeamAndSameLeagueRecents(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getHostSameTeamRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                } else {
                    if (isMatch)
                        analysisFbVM.getHostSameLeagueRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getAllHostRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                }
            }
        });
        // Uses the new league state together with the team selector's current state; same four-way
        // mapping as above.
        selectorHostTeamMatch.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                boolean isTeam = selectorHostTeamTeam.isSelected();
                if (selected) {
                    if (isTeam)
                        analysisFbVM.getHostSameTeamAndSameLeagueRecents(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getHostSameLeagueRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                } else {
                    if (isTeam)
                        analysisFbVM.getHostSameTeamRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getAllHostRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
                }
            }
        });
        // Guest mirror of the host switch handler, with the same four-way mapping to the guest
        // requests.
        switchRecentGuest.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                showDialogLoading();
                boolean isMatch = selectorGuestTeamMatch.isSelected();
                boolean isTeam = selectorGuestTeamTeam.isSelected();
                if (isTeam) {
                    if (isMatch)
                        analysisFbVM.getGuestSameTeamAndSameLeagueRecents(position == 0 ? "6" : "10");
                    else
                        analysisFbVM.getGuestSameTeamRecent(position == 0 ? "6" : "10");
                } else {
                    if (isMatch)
                        analysisFbVM.getGuestSameLeagueRecent(position == 0 ? "6" : "10");
                    else
                        analysisFbVM.getAllGuestRecent(position == 0 ? "6" : "10");
                }
            }
        });
        // Guest mirror of the host team-selector handler.
        selectorGuestTeamTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                boolean isMatch = selectorGuestTeamMatch.isSelected();
                if (selected) {
                    if (isMatch)
                        analysisFbVM.getGuestSameTeamAndSameLeagueRecents(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getGuestSameTeamRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                } else {
                    if (isMatch)
                        analysisFbVM.getGuestSameLeagueRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getAllGuestRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                }
            }
        });
        // Guest mirror of the host league-selector handler.
        selectorGuestTeamMatch.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                boolean isTeam = selectorGuestTeamTeam.isSelected();
                if (selected) {
                    if (isTeam)
                        analysisFbVM.getGuestSameTeamAndSameLeagueRecents(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getGuestSameLeagueRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                } else {
                    if (isTeam)
                        analysisFbVM.getGuestSameTeamRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                    else
                        analysisFbVM.getAllGuestRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
                }
            }
        });
        // Retry through OnMultiClickListener resets all filters the same way as pull-to-refresh,
        // then runs initData.
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                selectorRank.setSelected(false);
                switchHistory.setSelectItemNoAction(0);
                selectorHistoryTeam.setSelected(false);
                selectorHistoryMatch.setSelected(false);
                switchRecentHost.setSelectItemNoAction(0);
                selectorHostTeamTeam.setSelected(false);
                selectorHostTeamMatch.setSelected(false);
                switchRecentGuest.setSelectItemNoAction(0);
                selectorGuestTeamMatch.setSelected(false);
                selectorGuestTeamTeam.setSelected(false);
                initData();
            }
        });
    }

    /**
     * Shows the page loader before requesting; each response handler hides it again.
     */
    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    /**
     * Sends five requests at once. Standings always go unfiltered and head-to-head follows its
     * current filters, while host and guest recent always use the All variants whatever their
     * selectors show.
     */
    private void loadData() {
        analysisFbVM.getRank(false);
        analysisFbVM.getHistory(selectorHistoryTeam.isSelected(), selectorHistoryMatch.isSelected(), switchHistory.getCurrentSelected() == 0 ? "6" : "10");
        analysisFbVM.getAllHostRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
        // Written with the test reversed, but the mapping is the same: index 0 gives "6", any
        // other index gives "10".
        analysisFbVM.getAllGuestRecent(switchRecentGuest.getCurrentSelected() != 0 ? "10" : "6");
        analysisFbVM.getAllFeatures();
    }

    /**
     * A null bean, or one whose three rate strings are all "-%", resets the bar to empty;
     * otherwise it builds the summary text and passes win, draw and loss counts.
     */
    private void setHistoryTitle(RecentHistory bean, IntegralProgress tv, boolean isHost) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bean == null
                || (bean.getWinRateStr().equals("-%")
                && bean.getAsiaRateStr().equals("-%")
                && bean.getDxRateStr().equals("-%"))) {
            tv.init(0, 0, null);
        } else {
            // Five segments, each ending in a carriage return: goals for, goals against, then win,
            // handicap and over/under rates, with each rate tinted opaque red (ARGB 0xFFFF4343).
            builder.append("进").append(bean.getHostScore()).append("球\r")
                    .append("失").append(bean.getGuestScore()).append("球\r")
                    .append(TextTinter.tint(bean.getWinRateStr(), 0xFFFF4343)).append("胜\r")
                    .append(TextTinter.tint(bean.getAsiaRateStr(), 0xFFFF4343)).append("赢\r")
                    .append(TextTinter.tint(bean.getDxRateStr(), 0xFFFF4343)).append("大\r");
            // Empty counts become 0. Example: winNum "3", drawNum "", loseNum "2" gives init(3, 0,
            // 2, text); a non-empty, non-numeric count makes Integer.parseInt throw
            // NumberFormatException.
            tv.init(Integer.parseInt(TextUtils.isEmpty(bean.getWinNum()) ? "0" : bean.getWinNum()),
                    Integer.parseInt(TextUtils.isEmpty(bean.getDrawNum()) ? "0" : bean.getDrawNum()),
                    Integer.parseInt(TextUtils.isEmpty(bean.getLoseNum()) ? "0" : bean.getLoseNum()),
                    builder);
        }
    }

    /**
     * Head-to-head variant: same empty test and text, but the bar uses the host team's win, draw
     * and loss counts, so it reads from the host side.
     */
    private void setHistoryTitle(AnalysisFbHistory bean, IntegralProgress tv, boolean isHost) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bean == null
                || (bean.getWinRateStr().equals("-%")
                && bean.getAsiaRateStr().equals("-%")
                && bean.getDxRateStr().equals("-%"))) {
            // Resets the bar to zero counts with no text when there is nothing to show.
            tv.init(0, 0, 0, null);
        } else {
            builder.append("进").append(bean.getHostScore()).append("球\r")
                    .append("失").append(bean.getGuestScore()).append("球\r")
                    .append(TextTinter.tint(bean.getWinRateStr(), 0xFFFF4343)).append("胜\r")
                    .append(TextTinter.tint(bean.getAsiaRateStr(), 0xFFFF4343)).append("赢\r")
                    .append(TextTinter.tint(bean.getDxRateStr(), 0xFFFF4343)).append("大\r");
            // Empty host counts become 0 before parsing, as in the RecentHistory overload.
            tv.init(Integer.parseInt(TextUtils.isEmpty(bean.getHostWinNum()) ? "0" : bean.getHostWinNum()),
                    Integer.parseInt(TextUtils.isEmpty(bean.getHostDrawNum()) ? "0" : bean.getHostDrawNum()),
                    Integer.parseInt(TextUtils.isEmpty(bean.getHostLoseNum()) ? "0" : bean.getHostLoseNum()),
                    builder);
        }
    }
}

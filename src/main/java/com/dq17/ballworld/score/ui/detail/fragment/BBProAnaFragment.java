/*
 * Builds the basketball analysis page from four tables: per-quarter scoring, technical statistics,
 * score margin and the 盘路 trend table. Each table has a 10/20-match switch and a 同队联赛 toggle.
 * newInstance stores the match in the arguments, and initVM hands it to the view model. initView
 * (after the base class inflates the content layout) attaches one adapter per table, and bindEvent
 * observes the four LiveData streams and turns every selector change into a new view-model
 * request. initData and loadData reset all selectors to their defaults and request all four tables
 * at once.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.detail.adapter.BasKetFenChaAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.PanLuAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.SingleScoreAdapter;
import com.dq17.ballworld.score.ui.detail.adapter.TechnicalAdapter;
import com.dq17.ballworld.score.ui.detail.vm.BBProAnalysisVM;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.common.widget.SelectorView;
import com.yb.ballworld.common.widget.TableList;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球专业版的分析页
 */
public class BBProAnaFragment extends BaseAnaSubFragment {

    /**
     * Never null once initVM has run, so the header names, the 盘路 adapter and the data-detail
     * launch can read it without checks.
     */
    private MatchTeamInfo matchTeamInfo;
    private BBProAnalysisVM bbProAnalysisVM;

    /**
     * Each adapter is filled only by its matching LiveData observer in bindEvent.
     */
    private SingleScoreAdapter singleAdapter;
    private TechnicalAdapter technicalAdapter;
    private BasKetFenChaAdapter fenChaAdapter;
    private PanLuAdapter panLuAdapter;

    /**
     * Each table has a Selector/SelectorView pair: Selector index 0 maps to the request string
     * "10" and any other index to "20", and the SelectorView's selected state is passed as the
     * boolean flag.
     */
    private Selector singleNumber;           //单节得分前10前20
    private SelectorView singleSameTeam;     //单节同队联赛

    private Selector selectorTechnicalNumber;    //技术统计十场 二十场
    private SelectorView selectorTechnicalSameTeam; //技术统计同队联赛

    private Selector selectorFenCha;        //分差前10前20
    private SelectorView sameFenCha;        //分差同队联赛

    private Selector selectorPanLuNumber;    //盘路前十前20
    private SelectorView selectorPanLuSameTeam;  //盘路同队联赛

    /**
     * Stores the match under the key "data", which is the key initVM reads back.
     */
    public static BBProAnaFragment newInstance(MatchTeamInfo matchTeamInfo) {
        BBProAnaFragment fragment = new BBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        // Falls back to an empty MatchTeamInfo so that later getter calls on the field do not hit
        // a null reference.
        if (null == matchTeamInfo) {
            matchTeamInfo = new MatchTeamInfo();
        }
        bbProAnalysisVM = getViewModel(BBProAnalysisVM.class);
        // The view model gets the match before loadData calls any of its request methods.
        bbProAnalysisVM.setMatchTeamInfo(matchTeamInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bb_pro_ana_layout;
    }

    @Override
    protected void initView() {
        // The base initView binds the refresh layout, placeholder and detail icon and inflates
        // this page's content layout, so the findView calls below only work after it.
        super.initView();
        ivDataDetail.setVisibility(View.VISIBLE);
        // Replaces the base rootView with the content's own root view.
        rootView = findView(R.id.ll_tech_root_view);

        //单节得分
        View singleScoreView = findView(R.id.title_single_score);
        TextView tvTitleSingle = singleScoreView.findViewById(R.id.tv_title_name);
        tvTitleSingle.setText(AppUtils.getString(R.string.score_dan_jie_get_score));
        singleSameTeam = singleScoreView.findViewById(R.id.selector_same_team);
        singleNumber = singleScoreView.findViewById(R.id.switch_num);
        TableList singleTable = findViewById(R.id.table_single_score);
        singleAdapter = new SingleScoreAdapter();
        singleTable.setAdapter(singleAdapter);
        // Both options are set before index 0 is selected, so "10场" is the default for every
        // table.
        singleNumber.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        singleNumber.setSelectItem(0);

        //技术统计
        View technicalView = findView(R.id.title_strength);
        TextView tvTechnicalTitle = technicalView.findViewById(R.id.tv_title_name);
        tvTechnicalTitle.setText(AppUtils.getString(R.string.score_technology_total));
        selectorTechnicalNumber = technicalView.findViewById(R.id.switch_num);
        selectorTechnicalSameTeam = technicalView.findViewById(R.id.selector_same_team);
        TableList tvTechnicalTable = findViewById(R.id.table_technical);
        //初始化技术统计头部
        LinearLayout technical_header = findViewById(R.id.ll_technical_statistics_header);
        ((TextView) technical_header.findViewById(R.id.tv_technical_host_name)).setText(matchTeamInfo.getHostTeamNameLen4());
        ((TextView) technical_header.findViewById(R.id.tv_technical_guest_name)).setText(matchTeamInfo.getGuestTeamNameLen4());
        technicalAdapter = new TechnicalAdapter();
        tvTechnicalTable.setAdapter(technicalAdapter);
        selectorTechnicalNumber.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        selectorTechnicalNumber.setSelectItem(0);

        //分差
        View fenChaView = findView(R.id.title_fen_cha);
        TextView tvFenChaTitle = fenChaView.findViewById(R.id.tv_title_name);
        tvFenChaTitle.setText(AppUtils.getString(R.string.score_feng_cha_total));
        selectorFenCha = fenChaView.findViewById(R.id.switch_num);
        sameFenCha = fenChaView.findViewById(R.id.selector_same_team);
        TableList tvFenChaTable = findView(R.id.table_fen_cha);
        fenChaAdapter = new BasKetFenChaAdapter();
        tvFenChaTable.setAdapter(fenChaAdapter);
        selectorFenCha.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        selectorFenCha.setSelectItem(0);

        //盘路
        View panLuView = findView(R.id.title_panlu);
        TextView tvPanLuTitle = panLuView.findViewById(R.id.tv_title_name);
        tvPanLuTitle.setText(AppUtils.getString(R.string.score_pan_lu_total));
        selectorPanLuNumber = panLuView.findViewById(R.id.switch_num);
        selectorPanLuSameTeam = panLuView.findViewById(R.id.selector_same_team);
        TableList tvPanLuTable = findView(R.id.table_pan_lu);
        // The 盘路 adapter takes the full team names at construction, unlike the other three
        // adapters.
        panLuAdapter = new PanLuAdapter(matchTeamInfo.getHostTeamName(),
                matchTeamInfo.getGuestTeamName());
        tvPanLuTable.setAdapter(panLuAdapter);
        selectorPanLuNumber.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        selectorPanLuNumber.setSelectItem(0);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Overrides the base grey placeholder background with a transparent one.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        ivDataDetail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the league data detail for this match's league and season ids, then resets
                // the stored detail match id in BasketballDataManager to 0L.
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(2,matchTeamInfo.getLeagueId(),matchTeamInfo.getSeasonId()));
                BasketballDataManager.getInstance().setDetailMatchId(0L);
            }
        });
        // Retry goes through initData, so the full-page loading state is shown again before
        // reloading.
        placeholderView.setPageErrorRetryListener(view -> {
            initData();
        });
        // Pull-to-refresh reloads without the page loading overlay; the refresh animation stops in
        // hideDialogLoading when the first response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        bbProAnalysisVM.technicalData.observe(this, new Observer<List<HotScoreBottomData>>() {
            @Override
            public void onChanged(List<HotScoreBottomData> data) {
                // Any one of the four responses clears the dialog, the page loading and the
                // refresh state, even while the other three are still pending.
                hideDialogLoading();
                if (null != data) {
                    technicalAdapter.update(data);
                } else {
                    //加载出错
                    if (!NetWorkUtils.isNetConnected()) {
                        showPageError(AppUtils.getString(com.yb.ballworld.score.R.string.score_net_exception_connect_fail));
                    } else {
                        technicalAdapter.update(new ArrayList<>());
                    }
                }
            }
        });
        bbProAnalysisVM.fenChaData.observe(this, new Observer<List<BasketFenChaBean>>() {
            @Override
            public void onChanged(List<BasketFenChaBean> basketFenChaBeans) {
                hideDialogLoading();
                if (null != basketFenChaBeans) {
                    fenChaAdapter.update(basketFenChaBeans);
                } else {
                    //加载出错
                    if (!NetWorkUtils.isNetConnected()) {
                        showPageError(AppUtils.getString(com.yb.ballworld.score.R.string.score_net_exception_connect_fail));
                    } else {
                        fenChaAdapter.update(new ArrayList<>());
                    }
                }
            }
        });
        bbProAnalysisVM.singleData.observe(this, new Observer<List<SingleScoreBean>>() {
            @Override
            public void onChanged(List<SingleScoreBean> scoreBeans) {
                hideDialogLoading();
                if (null != scoreBeans) {
                    singleAdapter.update(scoreBeans);
                } else {
                    //加载出错
                    if (!NetWorkUtils.isNetConnected()) {
                        showPageError(AppUtils.getString(com.yb.ballworld.score.R.string.score_net_exception_connect_fail));
                    } else {
                        singleAdapter.update(new ArrayList<>());
                    }
                }
            }
        });
        // Follows the same null handling as the other three observers.
        bbProAnalysisVM.panluData.observe(this, new Observer<List<Trend>>() {
            @Override
            public void onChanged(List<Trend> trends) {
                hideDialogLoading();
                panLuAdapter.update(trends);
                if (null != trends) {
                    panLuAdapter.update(trends);
                } else {
                    //加载出错
                    if (!NetWorkUtils.isNetConnected()) {
                        showPageError(AppUtils.getString(com.yb.ballworld.score.R.string.score_net_exception_connect_fail));
                    } else {
                        panLuAdapter.update(new ArrayList<>());
                    }
                }
            }
        });

        // This toggle re-requests only the per-quarter table, keeping the current 10/20 choice; it
        // reads the flag from isSelected() rather than from the callback argument.
        singleSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                bbProAnalysisVM.getSingleScore(singleNumber.getCurrentSelected() == 0 ? "10" : "20", singleSameTeam.isSelected());
            }
        });
        singleNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                // getSingleScore takes (count, flag), while getRecent and getFenChaData take
                // (flag, count), so the argument order differs between the view-model methods.
                bbProAnalysisVM.getSingleScore(pos == 0 ? "10" : "20", singleSameTeam.isSelected());
            }
        });

        selectorTechnicalSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                bbProAnalysisVM.getRecent(selected, selectorTechnicalNumber.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        selectorTechnicalNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                bbProAnalysisVM.getRecent(selectorTechnicalSameTeam.isSelected(), pos == 0 ? "10" : "20");
            }
        });
        sameFenCha.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                bbProAnalysisVM.getFenChaData(selected, selectorFenCha.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        selectorFenCha.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                bbProAnalysisVM.getFenChaData(sameFenCha.isSelected(), pos == 0 ? "10" : "20");
            }
        });
        selectorPanLuSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                showDialogLoading();
                // The 盘路 request always passes false as its third argument from this page, both
                // here and in loadData.
                bbProAnalysisVM.getTrends(selectorPanLuNumber.getCurrentSelected() == 0 ? "10" : "20", selected, false);
            }
        });
        selectorPanLuNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int pos) {
                showDialogLoading();
                bbProAnalysisVM.getTrends(pos == 0 ? "10" : "20", selectorPanLuSameTeam.isSelected(), false);
            }
        });
    }

    /**
     * Every observer calls this method, so it also ends the page loading state and any running
     * pull-to-refresh.
     */
    @Override
    protected void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
        // The refresh layout is only assigned in the base initView, hence the null guard.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    /**
     * Resets every table to 10 matches with the toggle off before reloading; setSelectItemNoAction
     * changes the index without triggering the onItem listeners, so only the four requests below
     * are sent.
     */
    private void loadData() {
        singleSameTeam.setSelected(false);
        singleNumber.setSelectItemNoAction(0);
        selectorTechnicalSameTeam.setSelected(false);
        selectorTechnicalNumber.setSelectItemNoAction(0);
        sameFenCha.setSelected(false);
        selectorFenCha.setSelectItemNoAction(0);
        selectorPanLuSameTeam.setSelected(false);
        selectorPanLuNumber.setSelectItemNoAction(0);

        // Right after the reset, each expression here evaluates to "10" with the flag false, for
        // example getSingleScore("10", false).
        bbProAnalysisVM.getSingleScore(singleNumber.getCurrentSelected() == 0 ? "10" : "20", singleSameTeam.isSelected());
        bbProAnalysisVM.getRecent(selectorTechnicalSameTeam.isSelected(), selectorTechnicalNumber.getCurrentSelected() == 0 ? "10" : "20");
        bbProAnalysisVM.getFenChaData(sameFenCha.isSelected(), selectorFenCha.getCurrentSelected() == 0 ? "10" : "20");
        bbProAnalysisVM.getTrends(selectorPanLuNumber.getCurrentSelected() == 0 ? "10" : "20", selectorPanLuSameTeam.isSelected(), false);
    }
}

/*
 * Shows a paged, refreshable list of team score rankings for one sport, with a drop-down that
 * picks the ranking category. For DOTA the screen starts in time-ranking mode. It first requests
 * the time categories (flag false) and loads the first one's list, then requests the world
 * categories (flag true) and reveals the mode switch once they arrive. Other sports request only
 * the world categories and load the first one. The active mode (isTimeRanking) and each mode's
 * selected index (timePos, worldPos) decide which category id goes to the view model on refresh,
 * load-more, tab switch and drop-down pick. Tapping a row opens the team detail screen through
 * ARouter.
 */
package com.yb.ballworld.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRecyclerViewFragment;
import com.yb.ballworld.match.model.CompetitionTeamWorldRanking;
import com.yb.ballworld.match.model.CompetitionTeamWorldRankingType;
import com.yb.ballworld.match.ui.adapter.CompetitionScoreRankingRcvAdapter;
import com.yb.ballworld.match.ui.dialog.ScoreRankingSelectBottomDialog;
import com.yb.ballworld.match.vm.CompetitionTeamScoreRankingVM;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTeamScoreRankingFragment extends BaseRecyclerViewFragment {

    /**
     * Read from the fragment arguments in getIntentData and sent with every view-model request.
     */
    private int sportId;
    /**
     * Categories used while isTimeRanking is false, indexed by worldPos; filled by the category
     * observer.
     */
    private final List<CompetitionTeamWorldRankingType> worldRankingTypes = new ArrayList<>();
    /**
     * Categories used while isTimeRanking is true, indexed by timePos; only filled for DOTA, and
     * being empty is how the observer recognises the first DOTA response.
     */
    private final List<CompetitionTeamWorldRankingType> t1RankingTypes = new ArrayList<>();
    private CompetitionTeamScoreRankingVM rankingVM;
    private CompetitionScoreRankingRcvAdapter adapter;
    private TextView tv_score_title;
    private TextView tv_drop_down_select;
    private TextView tv_ti, tv_world;
    /**
     * Selects which list, index and argument layout every ranking request uses; set true in
     * getIntentData for DOTA and changed by the two tab views.
     */
    private boolean isTimeRanking;
    private ScoreRankingSelectBottomDialog dialog;
    private BasePopupView popupView;
    /**
     * Selected index into t1RankingTypes and worldRankingTypes; both start at 0, which is the
     * category the observer loads first.
     */
    private int timePos, worldPos;

    /**
     * The sport id travels in the arguments Bundle and is read back in getIntentData.
     */
    public static CompetitionTeamScoreRankingFragment newInstance(int sportId) {
        Bundle bundle = new Bundle();
        bundle.putInt("sportId", sportId);
        CompetitionTeamScoreRankingFragment fragment = new CompetitionTeamScoreRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_team_score_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_score_title = (TextView) findView(R.id.tv_score_title);
        tv_drop_down_select = (TextView) findView(R.id.tv_drop_down_select);
        tv_ti = (TextView) findView(R.id.tv_ti);
        tv_world = (TextView) findView(R.id.tv_world);
        // Passing false only paints the tabs and title, since the request and drop-down text need
        // category lists that are still empty at this point.
        setRankTypeView(false);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // DOTA asks with false first; the category observer then makes the follow-up request with
        // true.
        if (sportId == MatchEnum.DOTA.code){
            rankingVM.getCompetitionTeamWorldRankingType(sportId, false);
        }else {
            rankingVM.getCompetitionTeamWorldRankingType(sportId, true);
        }
    }

    /**
     * The selected category id goes in the second argument for world mode or the fourth for time
     * mode, with 0 in the other slot and the boolean telling which layout is used. The current
     * mode's list must hold the selected index, or get throws.
     */
    @Override
    protected void refreshData() {
        if (isTimeRanking){
            rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getRefreshPage(), t1RankingTypes.get(timePos).id, false);
        }else {
            rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id, getRefreshPage(), 0, true);
        }
    }

    /**
     * Same argument layout as refreshData, but with the next page number so the base class appends
     * rows.
     */
    @Override
    protected void loadMoreData() {
        if (isTimeRanking){
            rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getLoadMorePage(), t1RankingTypes.get(timePos).id, false);
        }else {
            rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id, getLoadMorePage(), 0, true);
        }
    }

    @Override
    protected void onPageErrorRetry() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once so every caller, including processPageSuccess in the observer, works on the
        // same adapter instance.
        if (adapter == null) {
            adapter = new CompetitionScoreRankingRcvAdapter();
        }
        return adapter;
    }

    @Override
    protected void getIntentData() {
        // A missing key yields 0, which is not the DOTA code, so the fragment stays in world mode.
        sportId = getArguments().getInt("sportId", 0);
        if (sportId == MatchEnum.DOTA.code){
            isTimeRanking = true;
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The team's id is sent under the key "leagueId" alongside the sport id.
        CompetitionTeamWorldRanking ranking = (CompetitionTeamWorldRanking) adapter.getItem(position);
        //战队数据详情页
        ARouter.getInstance().build("/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
                .withInt("leagueId", ranking.teamId).withInt("sportId", sportId)
                .navigation();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(CompetitionTeamScoreRankingVM.class);
    }

    @Override
    protected void setListener() {
        super.setListener();
        findView(R.id.ll_drop_down).setOnClickListener(view -> {
            showBottomDialog();
        });
        tv_ti.setOnClickListener(view -> {
            // Drops a repeat tap on the same view within 1000 ms, so quick taps do not fire
            // duplicate requests.
            if (ViewUtil.isFastDoubleClick(view.getId(),1000L)){
                return;
            }
            isTimeRanking = true;
            // Reloads even when this tab was already active, using that mode's remembered index
            // rather than resetting it.
            setRankTypeView(true);
        });
        tv_world.setOnClickListener(view -> {
            if (ViewUtil.isFastDoubleClick(view.getId(),1000L)){
                return;
            }
            isTimeRanking = false;
            setRankTypeView(true);
        });
    }

    /**
     * The selected tab gets white text and the tab_xuanzhong background, the other gets grey text
     * and no background. With isUpdate it also reloads the first page of the current mode's
     * selected category and shows that category's name in the drop-down.
     */
    private void setRankTypeView(boolean isUpdate){
        tv_score_title.setText(isTimeRanking?"TI积分":"积分");
        tv_world.setTextColor(isTimeRanking?Color.parseColor("#959db0"):Color.parseColor("#ffffff"));
        tv_world.setBackgroundResource(isTimeRanking?0:R.drawable.tab_xuanzhong);
        tv_ti.setTextColor(isTimeRanking?Color.parseColor("#ffffff"):Color.parseColor("#959db0"));
        tv_ti.setBackgroundResource(isTimeRanking?R.drawable.tab_xuanzhong:0);
        if (isUpdate){
            String title="";
            if (isTimeRanking){
                title = t1RankingTypes.get(timePos).value;
                rankingVM.getCompetitionTeamWorldRanking(sportId, 0,
                        getRefreshPage(), t1RankingTypes.get(timePos).id,false);
            }else {
                title = worldRankingTypes.get(worldPos).value;
                rankingVM.getCompetitionTeamWorldRanking(sportId, worldRankingTypes.get(worldPos).id,
                        getRefreshPage(),0, true);
            }
            tv_drop_down_select.setText(title);
        }
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindVM() {
        // Handles category lists. For DOTA the first non-empty response fills the time list, loads
        // its first category and requests the world list; any later one fills the world list and
        // reveals the switch. Other sports fill the world list and load its first category.
        rankingVM.competitionTeamWorldRankingType.observe(this,
                new LiveDataObserver<List<CompetitionTeamWorldRankingType>>() {
                    @Override
                    public void onSuccess(List<CompetitionTeamWorldRankingType> competitionTeamWorldRankingTypes) {
                        if (competitionTeamWorldRankingTypes != null && competitionTeamWorldRankingTypes.size() > 0) {
                            if (sportId == MatchEnum.DOTA.code){
                                // Example for DOTA: the first response [A, B] lands in
                                // t1RankingTypes, A is loaded, and the true request's reply then
                                // takes the else branch into worldRankingTypes.
                                if (t1RankingTypes.size() == 0){
                                    t1RankingTypes.addAll(competitionTeamWorldRankingTypes);
                                    tv_drop_down_select.setText(competitionTeamWorldRankingTypes.get(0).value);
                                    rankingVM.getCompetitionTeamWorldRanking(sportId, 0,
                                            getRefreshPage(), competitionTeamWorldRankingTypes.get(0).id,false);
                                    rankingVM.getCompetitionTeamWorldRankingType(sportId, true);
                                }else {
                                    worldRankingTypes.addAll(competitionTeamWorldRankingTypes);
                                    findView(R.id.fl_world_score_switch).setVisibility(View.VISIBLE);
                                }
                            }else {
                                worldRankingTypes.addAll(competitionTeamWorldRankingTypes);
                                tv_drop_down_select.setText(competitionTeamWorldRankingTypes.get(0).value);
                                rankingVM.getCompetitionTeamWorldRanking(sportId, competitionTeamWorldRankingTypes.get(0).id,
                                        getRefreshPage(), 0,true);
                            }
                        } else {
                            // An empty category reply ends every loading indicator. The empty page
                            // appears only if neither list holds anything, so a time list already
                            // on screen stays visible.
                            stopRefresh();
                            stopLoadMore();
                            hidePageLoading();
                            hideDialogLoading();
                            if (worldRankingTypes.size() == 0 && t1RankingTypes.size() == 0){
                                showPageEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        stopRefresh();
                        stopLoadMore();
                        hidePageLoading();
                        hideDialogLoading();
                        // Same cleanup on failure, including the rule that the empty page needs
                        // both category lists to be empty.
                        if (worldRankingTypes.size() == 0 && t1RankingTypes.size() == 0){
                            showPageEmpty();
                        }
                    }
                });
        rankingVM.competitionTeamWorldRanking.observe(this, new LiveDataObserver<PageResponse<CompetitionTeamWorldRanking>>() {
            @Override
            public void onSuccess(PageResponse<CompetitionTeamWorldRanking> response) {
                // The base class uses the response and the shared adapter to fill or extend the
                // list for the page that was requested.
                processPageSuccess(response, adapter);
            }

            @Override
            public void onFailed(int code, String error) {
                processPageFailed(error, adapter);
            }
        });
    }

    private void showBottomDialog() {
        // The dialog and popup are built once; the listener reads isTimeRanking when a pick
        // happens, so one dialog serves both modes.
        if (popupView == null) {
            dialog = new ScoreRankingSelectBottomDialog(getBaseActivity());
            popupView = new XPopup.Builder(getBaseActivity()).asCustom(dialog);
            dialog.setListener(new ScoreRankingSelectBottomDialog.IndexSelectListener() {
                @Override
                public void onSlect(int pos) {
                    String title = "";
                    if (isTimeRanking){
                        // Indexes outside the list, and the index already selected, are ignored,
                        // so re-picking the current category sends no request.
                        if (pos >= t1RankingTypes.size() || pos == timePos || pos < 0) {
                            return;
                        }
                        timePos = pos;
                        title = t1RankingTypes.get(timePos).value;
                        int id = t1RankingTypes.get(timePos).id;
                        rankingVM.getCompetitionTeamWorldRanking(sportId, 0, getRefreshPage(), id, false);
                    }else {
                        if (pos >= worldRankingTypes.size() || pos == worldPos || pos < 0) {
                            return;
                        }
                        worldPos = pos;
                        title = worldRankingTypes.get(worldPos).value;
                        int id = worldRankingTypes.get(worldPos).id;
                        rankingVM.getCompetitionTeamWorldRanking(sportId, id, getRefreshPage(), 0, true);
                    }
                    tv_drop_down_select.setText(title);
                }
            });
        }
        // The result, named isEmpty, keeps the popup hidden when the current mode has no
        // categories; an already showing popup is not shown again.
        boolean isEmpty = dialog.setData(isTimeRanking?t1RankingTypes:worldRankingTypes, isTimeRanking?timePos:worldPos, isTimeRanking);
        if (!popupView.isShow() && !isEmpty) {
            popupView.show();
        }
    }
}

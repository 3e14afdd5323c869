/*
 * Shows a basketball "best" ranking for either teams or players. It first loads a list of
 * statistic categories, marks the first one selected and builds its column header, then requests
 * that category's ranking rows. The rows are sorted on the device by whichever header column and
 * direction is chosen. Fields shared by the handlers hold the selected category (currentPosition,
 * currentStatType) and the sort choice (index, state). A ranking result reads archiveList at
 * currentPosition, so the category list has to be loaded first. A season event, a pull-to-refresh
 * or an error retry requests the ranking again.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.widget.TextOrderView;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibBasketballTeamRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Description:篮球最佳
 */
public class MatchLibBasketballBestChildFragment extends BaseRefreshFragment {

    /**
     * View model whose request methods this fragment calls and whose LiveData results it observes
     * in bindEvent.
     */
    private MatchLibDetailVM mPresenter;

    //刷新
    private SmartRefreshLayout refreshLayout;
    //占位图
    private PlaceholderView placeholderView;
    /**
     * Placeholder for the category-list load, with its own retry; placeholderView serves the
     * ranking load instead.
     */
    private PlaceholderView wholePlaceholderView;
    //统计列表
    private RecyclerView archiveRcv;
    private MatchLibTeamArchiveRcvAdapter archiveRcvAdapter;
    //统计数据
    private List<TeamArchive> archiveList = new ArrayList<>();

    //球队表格
    private RecyclerView teamRcv;
    private TextView nameTitleTv;
    private MatchLibBasketballTeamRcvAdapter teamRcvAdapter;
    /**
     * Ranking rows, handed to the ranking adapter; orderList reorders and re-ranks this same list
     * in place.
     */
    private List<MatchLibBest> teamList = new ArrayList<>();


    /**
     * The argument keys written here are read back in getIntentData.
     */
    public static MatchLibBasketballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        bundle.putInt("MATCH_LIB_BEST_TYPE", bestType);
        MatchLibBasketballBestChildFragment fragment = new MatchLibBasketballBestChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    private String seasonId = "";
    private int sportType = 0;
    /**
     * Index into archiveList of the selected category; sortable header columns are tracked
     * separately by index below.
     */
    private int currentPosition = 0;
    private int currentStatType = 0;
    private int column = 1;
    private int bestType = 1;//1球队 2球员

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void getIntentData() {
        if (getArguments() == null) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basketball_best_team;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_best_team_refresh_layout);
        placeholderView = findView(R.id.pv_best_team_placeholder);
        archiveRcv = findView(R.id.rcv_best_team_archive);
        teamRcv = findView(R.id.rcv_best_team_container);
        nameTitleTv = findView(R.id.tv_best_name_title);
        wholePlaceholderView = findView(R.id.pv_best_whole_placeholder);

        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        //统计列表
        initArchiveRcv();

        // Any bestType other than 1 or 2 leaves the layout's own title text.
        if (bestType == 1) {
            nameTitleTv.setText("球队");
        } else if (bestType == 2) {
            nameTitleTv.setText("球员");
        }

    }

    /**
     * index is the sort column (0 total, 1 extraTotal, 2 thirdTotal). state is that column's
     * direction, and both are reset whenever another category is picked.
     */
    int index = 0;
    int state = 2;//1:默认  2:降序  3:升序

    @Override
    protected void bindEvent() {
        // Both team and player results go to the same two handlers; bestType only decides which
        // pair of LiveData is observed.
        if (bestType == 1) {
            mPresenter.teamArchiveListResult.observe(this, this::handleArchiveResult);
            mPresenter.teamBestListResult.observe(this, this::handleTeamResult);
        } else if (bestType == 2) {
            mPresenter.playerArchiveListResult.observe(this, this::handleArchiveResult);
            mPresenter.playerBestListResult.observe(this, this::handleTeamResult);
        }
        // A whole-page retry reloads the categories, and a successful load then chains the ranking
        // request itself.
        wholePlaceholderView.setPageErrorRetryListener(view -> {
            showDialogLoading();
            mPresenter.getArchiveList(bestType, sportType);
        });
        placeholderView.setPageErrorRetryListener(view -> {
            showDialogLoading();
            mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
        });

        // A season change keeps the current category and sort choice and reloads only the ranking
        // for the new season.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, event -> {
            Log.d("打印赛季选择器消息分发", "收到消息10");
            if (event != null) {
                seasonId = event.getSeasonId();
                showDialogLoading();
                mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
            }
        });
    }

    @Override
    protected void initData() {
        showDialogLoading();
        mPresenter.getArchiveList(bestType, sportType);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void onRefreshData() {
        //刷新选中统计
        mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
    }

    private void initArchiveRcv() {
        archiveRcvAdapter = new MatchLibTeamArchiveRcvAdapter(archiveList);
        archiveRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRcv.setAdapter(archiveRcvAdapter);
        // Tapping the category that is already selected does nothing, so the ranking is not
        // reloaded needlessly.
        archiveRcvAdapter.setOnTeamItemClickListener(position -> {
            if (position == currentPosition) {
                return;
            }
            // The sort must be reset before showStatisticsTitle runs, because that method reads
            // index and state to draw the new header at column 0, descending.
            index = 0;
            state = 2;
            currentPosition = position;
            for (TeamArchive bean : archiveList) {
                bean.setSelectEnable(false);
            }
            TeamArchive bean = archiveList.get(position);
            bean.setSelectEnable(true);
            showStatisticsTitle(bean);
            currentStatType = bean.getStatType();
            updateArchiveRcv();
            showDialogLoading();
            mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
        });
    }

    private void updateArchiveRcv() {
        if (archiveRcvAdapter != null) {
            archiveRcvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called on every ranking result, so the adapter is rebuilt with the column count of the
     * category selected at that moment.
     */
    private void initTeamRcv(int column) {
        teamRcvAdapter = new MatchLibBasketballTeamRcvAdapter(getActivity(), teamList, bestType, column);
        teamRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamRcv.setAdapter(teamRcvAdapter);
    }

    private void updateTeamRcv() {
        if (teamRcvAdapter != null) {
            teamRcvAdapter.notifyDataSetChanged();
        }
    }

    private void handleArchiveResult(LiveDataResult<List<TeamArchive>> result) {
        hideDialogLoading();
        hidePageLoading();
        wholePlaceholderView.hideLoading();
        // On success the list is replaced, the selection is reset to the first category, and that
        // category's ranking is requested; an empty list shows the whole-page empty state instead.
        if (result.isSuccessed()) {
            archiveList.clear();
            archiveList.addAll(result.getData());
            if (!archiveList.isEmpty()) {
                for (TeamArchive item : archiveList) {
                    item.setSelectEnable(false);
                }
                currentPosition = 0;
                TeamArchive bean = archiveList.get(0);
                bean.setSelectEnable(true);
                showStatisticsTitle(bean);
                currentStatType = bean.getStatType();
                mPresenter.getBasketballStatBest(seasonId, currentStatType, bestType);
            } else {
                wholePlaceholderView.showEmpty("");
            }
            updateArchiveRcv();
        } else {
            wholePlaceholderView.showError(result.getErrorMsg());
        }
    }

    /**
     * Builds a numeric sort key for each row from the selected column. An empty or "-" cell gets
     * key -0f, which compares equal to 0, and is written back as "-". A value such as "12:8" is
     * keyed by the sum of its two sides (20), and any other value is parsed as a float. A row
     * whose value fails to parse is skipped by the catch and keeps its previous key. Any index
     * outside 0 to 2 leaves value empty, so every row gets key 0.
     */
    void orderList() {
        for (int i = 0; i < teamList.size(); i++) {
            try {
                //处理所选列的值
                String value = "";
                if (index == 0) {
                    value = teamList.get(i).getTotal();
                }
                if (index == 1) {
                    value = teamList.get(i).getExtraTotal();
                }
                if (index == 2) {
                    value = teamList.get(i).getThirdTotal();
                }
                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    teamList.get(i).setOrder(-0f);
                    if (index == 0) {
                        teamList.get(i).setTotal("-");
                    }
                    if (index == 1) {
                        teamList.get(i).setExtraTotal("-");
                    }
                    if (index == 2) {
                        teamList.get(i).setThirdTotal("-");
                    }
                } else {
                    if (value.contains(":")) {
                        float num1 = Float.parseFloat(value.split(":")[0]);
                        float num2 = Float.parseFloat(value.split(":")[1]);
                        teamList.get(i).setOrder(num1 + num2);
                    } else {
                        float num = Float.parseFloat(value);
                        teamList.get(i).setOrder(num);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //并根据排序状态排序
        if (state == 2) {
            // The comparators return 0 for equal keys, and Collections.sort is stable, so tied
            // rows keep the order the server sent.
            Collections.sort(teamList, (t1, t2) -> {
                if (t1.getOrder() > t2.getOrder()) {
                    return -1;
                } else if (t1.getOrder() < t2.getOrder()) {
                    return 1;
                }
                return 0;
            });
        } else if (state == 3) {
            Collections.sort(teamList, (t1, t2) -> {
                if (t1.getOrder() > t2.getOrder()) {
                    return 1;
                } else if (t1.getOrder() < t2.getOrder()) {
                    return -1;
                }
                return 0;
            });
        }


        // Ranks follow list position after sorting; for example, keys 20, 5.5 and 0 sorted
        // descending get ranks "1", "2" and "3".
        for (int i = 0; i < teamList.size(); i++) {
            teamList.get(i).setRank(i + 1 + "");
        }
    }

    /**
     * Stops the refresh and every loading indicator first, whatever the outcome. Any exception
     * inside, including a bad currentPosition, ends in the page error state with the result's
     * message.
     */
    private void handleTeamResult(LiveDataResult<List<MatchLibBest>> result) {
        try {
            stopRefresh();
            hideDialogLoading();
            hidePageLoading();
            wholePlaceholderView.hideLoading();
            initTeamRcv(archiveList.get(currentPosition).getColumn());
            if (result.isSuccessed()) {
                // The old rows are cleared even when the new data is empty, so stale rankings are
                // not left on screen.
                teamList.clear();
                //数据为空的时候
                if (result.getData() == null || result.getData().isEmpty()) {
                    showPageEmpty("");
                } else {
                    teamList.addAll(result.getData());
                    orderList();
                }
                updateTeamRcv();
            } else {
                showPageError(result.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPageError(result.getErrorMsg());
        }
    }


    /**
     * Rebuilds the sortable header from the category's comma-separated column names, each taking
     * an equal share of the layout width; for example, 300 px split into 3 names gives 100 px
     * each. Only the column at index shows the current state; the others show 1, meaning unsorted.
     */
    private void showStatisticsTitle(TeamArchive bean) {
        column = bean.getColumn();
        String columns = bean.getColumnName();
        String[] columnArray = columns.split(",");
        LinearLayout layout = findView(R.id.tv_title);
        layout.removeAllViews();
        int width = layout.getWidth() / columnArray.length;
        for (int i = 0; i < columnArray.length; i++) {
            TextOrderView textOrderView = new TextOrderView(mContext);
            textOrderView.setWidth(width);
            if (i == index) {
                textOrderView.setStatue(state);
            } else {
                textOrderView.setStatue(1);
            }
            textOrderView.setIndex(i);
            textOrderView.setText(columnArray[i]);
            // The view reports the new direction and column; both are stored before the header is
            // redrawn and the rows are re-sorted.
            textOrderView.setFunClick((state, index) -> {
                this.index = index;
                this.state = state;
                // The header is redrawn so that the column which was sorted before goes back to
                // showing state 1.
                showStatisticsTitle(archiveList.get(currentPosition));
                orderList();
                updateTeamRcv();
                return null;
            });
            textOrderView.init();
            layout.addView(textOrderView);
        }
    }
}

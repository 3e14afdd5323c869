/*
 * Shows a season's team statistics as a sortable table split across two RecyclerViews: the left
 * one for the team column and the right one for the stat columns, kept in step while scrolling.
 * initData sets the season and venue on the view model and requests the tab list and extra info.
 * The tabData observer fills the tab titles and calls ChangePage, which requests the rows for the
 * selected tab. The listData observer then calls setData(2) to build a header row and sort the
 * rows. Venue buttons, tab selection, the right adapter's callback and season events on
 * LiveEventBus all update the shared position, index and seasonId fields and reload through
 * ChangePage or setData.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchDataLeftAdapter;
import com.dq17.ballworld.score.ui.match.score.adapter.MatchDataRightAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibDataVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab2;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.locktableview2.TableCell;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据
 */
public class MatchLibDataFragment extends BaseRefreshIntervalFragment {
    /**
     * One tab per statistic category from tabData; the selected tab index is stored in position.
     */
    private SlidingTabLayout tabLayout;
    private MatchLibDataVM vm;
    private PlaceholderView placeholderView;
    private LinearLayout mContentView;
    /**
     * Venue filters; their clicks pass venue codes 1, 2 and 3 to vm.setParams.
     */
    private Button btn_all, btn_host_place, btn_away_place;
    private List<String> titles = new ArrayList<>();
    /**
     * Hidden while either list receives ACTION_MOVE and shown again on ACTION_UP.
     */
    private LinearLayout liner_zhuge;
    /**
     * Set visible in setData and showContent only when the current tab has more than five column
     * names.
     */
    private ImageView iv_animation_view;
    /**
     * Comes from the host activity in initData or from a season-select event, and is sent to the
     * view model with every venue change.
     */
    private String seasonId;


    /**
     * Both adapters are given the same combined list in setData, so row positions line up between
     * the two halves.
     */
    MatchDataLeftAdapter matchDataLeftAdapter;
    MatchDataRightAdapter matchDataRightAdapter;

    RecyclerView rvDataLeft, rvDataRight;

    /**
     * Stores the sport type in the arguments under "MATCH_LIB_SPORT_TYPE".
     */
    public static Fragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibDataFragment fragment = new MatchLibDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_data;
    }

    @Override
    public void initVM() {
        vm = getViewModel(MatchLibDataVM.class);
        // Rebuilds titles from scratch on each result, so the tab count always matches the latest
        // data, then loads the rows for the current position.
        vm.tabData.observe(this, res -> {
            hideDialogLoading();
            titles.clear();
            for (int i = 0; i < res.getData().size(); i++) {
                MatchLibDataTab item = res.getData().get(i);
                titles.add(res.getData().get(i).getStatName());
            }
            tabLayout.setTitles(titles);
            ChangePage();
        });
        // The result argument is not read here; setData takes the rows from vm.listData's current
        // value. State 2 sorts them descending by column 0, because ChangePage reset index before
        // requesting.
        vm.listData.observe(this, res -> {
            hideDialogLoading();
            setData(2);
        });
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_match_data);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        mContentView = (LinearLayout) findViewById(R.id.contentView);

        btn_all = (Button) findViewById(R.id.btn_all);
        // "All" starts highlighted, matching the venue code 1 that initData sends to the view
        // model.
        btn_all.setSelected(true);
        btn_all.setTextColor(Color.parseColor("#ffffff"));
        btn_host_place = (Button) findViewById(R.id.btn_host_place);
        btn_away_place = (Button) findViewById(R.id.btn_away_place);

        rvDataLeft = (RecyclerView) findView(R.id.rv_dataLeft);
        rvDataRight = (RecyclerView) findView(R.id.rv_dataRight);
        matchDataLeftAdapter = new MatchDataLeftAdapter();
        rvDataLeft.setAdapter(matchDataLeftAdapter);
        // The right adapter reports a column position and a sort state; pos becomes the sort
        // column and the rows are rebuilt and re-sorted with that state.
        matchDataRightAdapter = new MatchDataRightAdapter((state, pos) -> {
            index = pos;
            setData(state);
            return null;
        });
        rvDataRight.setAdapter(matchDataRightAdapter);
        // Each list mirrors scrolling only while it is itself moving. scrollBy leaves the other
        // list idle, so its own listener does not echo the scroll back and start a loop.
        rvDataLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (rvDataLeft.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvDataRight.scrollBy(dx, dy);
                }
            }
        });
        rvDataRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (rvDataRight.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvDataLeft.scrollBy(dx, dy);
                }
            }
        });
        liner_zhuge = (LinearLayout) findView(R.id.liner_zhuge);
        iv_animation_view = (ImageView) findView(R.id.iv_animation_view);
    }

    /**
     * position is the selected tab; index is the column used for sorting and for the header state.
     */
    int position = 0;
    int index = 0;
    LifecycleHandler handler = new LifecycleHandler(this);

    /**
     * Builds a header item (type 1) holding one MatchLibDataTab2 per column name, then gives each
     * row item type 2 and a numeric order taken from its total at index. State 2 sorts descending,
     * state 3 ascending, and any other state keeps the current order.
     */
    void setData(int state) {
        List<MatchLibData> hourData = vm.listData.getValue().getData();
        List<MatchLibDataTab> matchLibDataTabs = vm.tabData.getValue().getData();
        // With no rows but some tabs, the remark is hidden and a header-only list is still shown.
        // With no tabs, both adapters are cleared and the method returns before
        // matchLibDataTabs.get(position) could fail.
        if (hourData.size() == 0 || matchLibDataTabs.size() == 0) {
            findView(R.id.remark).setVisibility(View.GONE);
            if (matchLibDataTabs.size() == 0) {
                matchDataLeftAdapter.setNewData(new LinkedList<>());
                matchDataRightAdapter.setNewData(new LinkedList<>());
                return;
            }
        } else {
            findView(R.id.remark).setVisibility(View.VISIBLE);
        }
        if (matchLibDataTabs.get(position).getColumnName().size() > 5) {
            iv_animation_view.setVisibility(View.VISIBLE);
        } else {
            iv_animation_view.setVisibility(View.INVISIBLE);
        }
        List<MatchLibData> matchLibDataLinkedList = new LinkedList<>();
        MatchLibData _matchLibData = new MatchLibData();
        _matchLibData.setItemType(1);
        List<MatchLibDataTab2> titles = new LinkedList<>();

        // The chosen column gets the requested state and every other column gets 1. For example,
        // with three columns, index 1 and state 3, the states become [1, 3, 1].
        for (int i = 0; i < matchLibDataTabs.get(position).getColumnName().size(); i++) {
            MatchLibDataTab2 table = new MatchLibDataTab2();
            table.setStatName(matchLibDataTabs.get(position).getColumnName().get(i));
            if (index == i) {
                table.setState(state);
            } else {
                table.setState(1);
            }
            titles.add(table);
        }
        _matchLibData.setList(titles);
        for (int i = 0; i < hourData.size(); i++) {
            // Failures are caught per row, for example a non-numeric value or an index past the
            // end of total. That row keeps whatever order it already had, and the remaining rows
            // are still processed.
            try {
                hourData.get(i).setItemType(2);
                String index_data = hourData.get(i).getTotal().get(index);
                // An empty cell or "-" gets order -0f and is normalised to "-" for display.
                // Because -0f is neither greater nor less than 0f, these rows sort level with zero
                // values.
                if (TextUtils.isEmpty(index_data) || index_data.equals("-")) {
                    hourData.get(i).setOrder(-0f);
                    hourData.get(i).getTotal().set(index, "-");
                } else {
                    // A "w:l" value sorts by the sum of both parts; for example "3:2" gives order
                    // 5.0, while "1.5" gives 1.5.
                    if (index_data.contains(":")) {
                        hourData.get(i).setOrder(Float.parseFloat(index_data.split(":")[0]) + Float.parseFloat(index_data.split(":")[1]));
                    } else {
                        hourData.get(i).setOrder(Float.parseFloat(index_data));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sorts the list held inside vm.listData's value in place. Collections.sort is stable, so
        // tied rows keep the order left by the previous sort.
        if (state == 2) {
            Collections.sort(hourData, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return -1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else if (state == 3) {
            Collections.sort(hourData, (o1, o2) -> {
                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                } else if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            });
        }
        // The header goes first so that position 0 in both adapters is the column-title row.
        matchLibDataLinkedList.add(_matchLibData);
        matchLibDataLinkedList.addAll(hourData);
        matchDataLeftAdapter.setNewData(matchLibDataLinkedList);
        matchDataRightAdapter.setNewData(matchLibDataLinkedList);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {

        // Returns false so RecyclerView still receives and handles the touch; the listener only
        // toggles liner_zhuge.
        rvDataLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        liner_zhuge.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        liner_zhuge.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        rvDataRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        liner_zhuge.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        liner_zhuge.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });


        // Stores the tab index in the fragment field, which the parameter shadows, then reloads;
        // ChangePage resets the sort column to 0.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MatchLibDataFragment.this.position = position;
                ChangePage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Retry runs initData again, which sets the venue back to 1 when the host is
        // MatchLibDetailActivity and re-requests the tabs, so the current tab is reloaded through
        // the tabData observer.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                initData();
            }
        });


        // Each venue button sends its code with the current seasonId, highlights itself using the
        // football enum codes and reloads the current tab.
        btn_all.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vm.setParams(seasonId, 1);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);
                ChangePage();
            }
        });

        btn_host_place.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vm.setParams(seasonId, 2);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HOST.code);
                ChangePage();
            }
        });

        btn_away_place.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vm.setParams(seasonId, 3);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                ChangePage();
            }
        });
        // Events with a null season or an empty season id are ignored. Otherwise the new season is
        // stored, handed to the view model and the current tab is reloaded.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                Log.d("打印赛季选择器消息分发", "收到消息12");
                if (matchLibSeason != null && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                    seasonId = matchLibSeason.getSeasonId();
                    vm.setSeasonId(seasonId);
                    ChangePage();
                }
            }
        });
    }

    /**
     * 刷新按钮选中的状态
     */
    private void updateBtnSelectStatus(int type) {
        btn_all.setSelected(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code);
        btn_all.setTextColor(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code ?
                Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        btn_host_place.setSelected(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code);
        btn_host_place.setTextColor(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code ?
                Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        btn_away_place.setSelected(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        btn_away_place.setTextColor(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code ?
                Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }


    /**
     * Resets the sort column so the new rows sort by their first column, and requests the list for
     * position + 1, so tab 0 is requested as 1. The remark is computed at this moment from
     * whatever vm.extend holds.
     */
    void ChangePage() {
        index = 0;
        showDialogLoading();
        vm.getList(position + 1);
        String remark = getBottomWord(position);
        TextView tvRemark = (TextView) findView(R.id.remark);
        tvRemark.setText(remark);
    }

    /**
     * The timestamp defaults to now and is replaced by the extend data's update time when one is
     * present. riskFlag, true by default, chooses a five-category text set; false chooses a
     * seven-category set that starts with handicap and over/under. Any position outside the chosen
     * set returns "".
     */
    String getBottomWord(int position) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String replace = sdf.format(new Date());
        if (vm.extend.getValue() != null && vm.extend.getValue().getData() != null) {
            long dateTime = vm.extend.getValue().getData().getDataUpdateTime();
            replace = sdf.format(new Date(dateTime));
        }
        if (SpUtil.getBoolean("riskFlag", true)) {
            if (position == 0) {
                return "进球总数，计算球队当场比赛的得失球之和" + '\n' + "数据更新于" + replace;
            } else if (position == 1) {
                return "进球时间统计，计算球队在每15分钟内的得失球" + '\n' + "数据更新于" + replace;
            } else if (position == 2) {
                return "半全场，统计球队45分钟、90分钟对应的赛果" + '\n' + "数据更新于" + replace;
            } else if (position == 3) {
                return "角球数，统计球队当场比赛获得和送出的角球机会" + '\n' + "数据更新于" + replace;
            } else if (position == 4) {
                return "红黄牌，统计球队当场比赛双方罚牌总数，1红牌=2黄牌" + '\n' + "数据更新于" + replace;
            }
        } else {
            // With riskFlag false the categories shift by two. For example, position 2 here gives
            // the total-goals text that position 0 gives in the other branch.
            if (position == 0) {
                return "让球统计，指数参照bet365初始指数" + '\n' + "让球方为上盘，受让方为下盘，平手则为平盘" + '\n' + "数据更新于"+replace;
            } else if (position == 1) {
                return "大小球统计，指数参照bet365初始指数" + '\n' + "数据更新于" +replace;
            } else if (position == 2) {
                return "进球总数，计算球队当场比赛的得失球之和" + '\n' + "数据更新于" + replace;
            } else if (position == 3) {
                return "进球时间统计，计算球队在每15分钟内的得失球" + '\n' + "数据更新于" + replace;
            } else if (position == 4) {
                return "半全场，统计球队45分钟、90分钟对应的赛果" + '\n' + "数据更新于" + replace;
            } else if (position == 5) {
                return "角球数，统计球队当场比赛获得和送出的角球机会" + '\n' + "数据更新于" + replace;
            } else if (position == 6) {
                return "红黄牌，统计球队当场比赛双方罚牌总数，1红牌=2黄牌" + '\n' + "数据更新于" + replace;
            }
        }

        return "";
    }

    /**
     * Builds a grid of TableCell rows: a title row with a team header plus the column names, then
     * one row per non-null team with its rank and name followed by its totals. Any exception is
     * only logged.
     */
    private void showContent() {
        try {
            List<List<TableCell>> mListContent = new ArrayList<>();
            List<TableCell> mListTitleCell = new ArrayList<>();
            TableCell tableCellRow = new TableCell("  球队", " ");
            tableCellRow.setBackgropColor(R.color.color_f6f7f9);
            tableCellRow.setGravity(Gravity.CENTER);
            tableCellRow.setWidth(AppUtils.getDimension(R.dimen.dp_100));
            mListTitleCell.add(tableCellRow);
            List<String> titles = vm.tabData.getValue().getData().get(position).getColumnName();
            // Only one blank is appended, so three columns become four rather than five. This also
            // modifies the column list stored in vm.tabData's value, and the same happens to each
            // row's total list below.
            if (titles.size() < 5) {
                titles.add("");
            }
            if (titles.size() > 5) {
                iv_animation_view.setVisibility(View.VISIBLE);
            } else {
                iv_animation_view.setVisibility(View.INVISIBLE);
            }
            for (String title : titles) {
                mListTitleCell.add(new TableCell(title, R.color.color_f6f7f9));
            }
            mListContent.add(mListTitleCell);
            List<MatchLibData> hourData = vm.listData.getValue().getData();
            if (null != hourData && !hourData.isEmpty()) {

                for (MatchLibData matchHourData : hourData) {
                    if (matchHourData == null) {
                        continue;
                    }
                    List<TableCell> tableCellList = new ArrayList<>();
                    // A rank below 10 gets a trailing space, so "7" becomes "7 ".
                    String team_rank = matchHourData.getRank() < 10 ? (matchHourData.getRank() + " ") : (matchHourData.getRank() + "");
                    TableCell tableCell = new TableCell(team_rank, matchHourData.getName());
                    tableCell.setBackgropColor(R.color.color_fffbfbfb);
                    tableCell.setWidth(AppUtils.getDimension(R.dimen.dp_100));
                    tableCellList.add(tableCell);

                    if (matchHourData.getTotal().size() < 5) {
                        matchHourData.getTotal().add("");
                    }
                    int i = 0;
                    for (String item : matchHourData.getTotal()) {
                        if (i == 1) {
                            TableCell tableCell1 = new TableCell(item,
                                    R.color.color_ffffff);
                            tableCellList.add(tableCell1);
                        } else {
                            TableCell tableCell1 = new TableCell(item,
                                    R.color.color_ffffff);
                            tableCellList.add(tableCell1);
                        }
                        i++;
                    }
                    mListContent.add(tableCellList);
                }
            }

            // A size of 1 means only the title row exists, so the empty placeholder is shown
            // instead of the content.
            if (!mListContent.isEmpty() && mListContent.size() != 1) {

                placeholderView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
            } else {
                showPageEmpty("暂无数据");
                ((LinearLayout) (placeholderView.getParent())).setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.d("数据页报错信息", e.getMessage());
        }
    }

    @Override
    protected void initData() {
        // The season comes from the host only when it is a MatchLibDetailActivity, and the venue
        // is reset to 1 at the same time. getTab's result then triggers the list load through the
        // tabData observer.
        if (getActivity() != null) {
            if (getActivity() instanceof MatchLibDetailActivity) {
                seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
                vm.setParams(seasonId, 1);
            }
        }
        showDialogLoading();
        vm.getTab(1);
        vm.getExtend();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

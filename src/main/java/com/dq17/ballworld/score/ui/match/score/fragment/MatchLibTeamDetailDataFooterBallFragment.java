/*
 * Shows one team's statistics tables for a season. initData asks the activity's shared view model
 * for the season tabs. The tab observer builds one tab per entry, and the first tab, or a tapped
 * one, calls vm.getTeamData. The teamData observer then fills the averages block and rebuilds
 * ll_contains with one table per statistics list. Both steps map view tags to getter names by
 * reflection. Pull-to-refresh reloads the season held in seasonId. The fragment casts its host to
 * MatchLibTeamDetailActivity, so it only works inside that activity.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dq17.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.api.data.TeamData;
import com.yb.ballworld.baselib.api.data.TeamDataAvgStat;
import com.yb.ballworld.baselib.api.data.TeamDataBase;
import com.yb.ballworld.baselib.api.data.TeamDataCorner;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.lang.reflect.Method;
import java.util.Locale;

public class MatchLibTeamDetailDataFooterBallFragment extends BaseRefreshIntervalFragment {
    private MatchLibTeamDetailVM vm;
    private int teamId;
    private String seasonId = "";
    private int sportId;

    /**
     * The team and sport ids are also put in the arguments, so they are restored if the system
     * recreates the fragment.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailDataFooterBallFragment fragment = new MatchLibTeamDetailDataFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        // seasonId is not put in the arguments; initData reads it again from the host activity
        // instead.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // The values set by newInstance act as defaults, so a missing key keeps the value the
            // field already holds.
            teamId = args.getInt("teamId", teamId);
            sportId = args.getInt("sportId", sportId);
        }
    }

    private PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_data;
    }

    @Override
    public void initVM() {
        // The view model belongs to the host activity, so this fragment observes the same LiveData
        // instances the activity holds.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }


    @Override
    protected void initView() {
        initRefreshView();
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        // The page starts in the empty placeholder state; the tab observer hides it only when the
        // tab list arrives with at least one entry.
        showPageEmpty("");
    }

    @Override
    protected void bindEvent() {
        // Rebuilds the season tabs on every emission; ll_tabs is cleared first so repeated
        // emissions replace the tabs instead of stacking them.
        vm.tabSelect.observe(this, mMatchLibTeamTabSelectListLiveDataResult -> {
            // Hides the placeholder only when the result carries at least one season.
            if (mMatchLibTeamTabSelectListLiveDataResult != null && mMatchLibTeamTabSelectListLiveDataResult.getData() != null && mMatchLibTeamTabSelectListLiveDataResult.getData().size() > 0) {
                hidePage();
            }
            LinearLayout ll_tabs = findView(R.id.ll_tabs);
            ll_tabs.removeAllViews();

            // The tab container is shown only with two or more seasons; a single season is still
            // loaded, just without a visible selector.
            if (mMatchLibTeamTabSelectListLiveDataResult != null && mMatchLibTeamTabSelectListLiveDataResult.getData() != null && mMatchLibTeamTabSelectListLiveDataResult.getData().size() > 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            }

            if (mMatchLibTeamTabSelectListLiveDataResult != null && mMatchLibTeamTabSelectListLiveDataResult.getData() != null) {
                for (int i = 0; i < mMatchLibTeamTabSelectListLiveDataResult.getData().size(); i++) {
                    MatchLibTeamTabSelect item = mMatchLibTeamTabSelectListLiveDataResult.getData().get(i);
                    TextView textView = new TextView(mContext);
                    textView.setText(item.getSelectName());
                    // The tag holds the season id string, so the click handler can read it back
                    // from the view without indexing the list.
                    textView.setTag(item.getSeasonIdArray());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    // The first tab starts selected and requests its data at once. Every emission
                    // of the tab list therefore also reloads team data, while an empty list
                    // requests nothing.
                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                        seasonId = item.getSeasonIdArray();
                        vm.getTeamData(teamId, seasonId, sportId);
                    } else {
                        textView.setTextColor(Color.parseColor("#959db0"));
                        textView.setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                    }
                    // Each tab is a fixed 80 by 32 dp cell with 5 dp margins on every side,
                    // centred in the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32f));
                    layoutParams.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
                    layoutParams.gravity = Gravity.CENTER;

                    textView.setOnClickListener(v -> {
                        // Every tab is reset to the unselected colours before the tapped one is
                        // highlighted, so exactly one tab stays highlighted.
                        for (int j = 0; j < ll_tabs.getChildCount(); j++) {
                            TextView view = (TextView) ll_tabs.getChildAt(j);
                            view.setTextColor(Color.parseColor("#959db0"));
                            ll_tabs.getChildAt(j).setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                        }

                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);

                        // Storing the picked season here lets onRefreshData reload the same season
                        // later.
                        seasonId = textView.getTag().toString();
                        vm.getTeamData(teamId, seasonId, sportId);
                    });

                    ll_tabs.addView(textView, layoutParams);
                }
            }
        });

        // stopRefresh ends any running pull-to-refresh. Each result then clears ll_contains and
        // adds all tables again, so a reload replaces the tables rather than appending to them.
        vm.teamData.observe(this, teamDataLiveDataResult -> {
            stopRefresh();

            TeamData data = teamDataLiveDataResult.getData();
            findView(R.id.ll_avg).setVisibility(View.GONE);
            // The averages block holds TextViews whose tags name TeamDataAvgStat getters;
            // setAvgText walks it and writes the values.
            setAvgText(findView(R.id.ll_avg), data.getAvgStat());
            findView(R.id.ll_avg).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.ll_contains)).removeAllViews();
            if (!SpUtil.getBoolean("riskFlag", true)){
                addTableView("让球指数", new String[]{"", "已赛", "上盘", "下盘", "赢", "输", "近6场走势"}, new String[]{"hostGuestType", "matchSize", "overAsia", "underAsia", "overAsiaNum", "underAsiaNum", "recentList"}, data.getAsiaOdd().toArray(new TeamDataBase[0]));
                addTableView("大小指数", new String[]{"", "已赛", "≤2", "≥3", "大", "小", "近6场走势"}, new String[]{"hostGuestType", "matchSize", "underDx2", "overDx3", "overDxNum", "underDxNum", "recentList"}, data.getDxOdd().toArray(new TeamDataBase[0]));
            }

            // Header labels and getter tags pair up by position: the first tag, hostGuestType,
            // fills the row label column and each following tag fills the column under the label
            // at the same index.
            addTableView("进球总数", new String[]{"", "已赛", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+"}, new String[]{"hostGuestType", "matchSize", "goal0", "goal1", "goal2", "goal3", "goal4", "goal5", "goal6", "goalMoreOrEqual7"}, data.getGoal().toArray(new TeamDataBase[0]));
            addTableView("进球时间", new String[]{"", "进球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"}, new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"}, data.getGoalTime().toArray(new TeamDataBase[0]));
            addTableView("失球时间", new String[]{"", "失球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"}, new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"}, data.getLoseTime().toArray(new TeamDataBase[0]));

            // Corner rows come as TeamDataCorner passed in a TeamDataBase array, which works
            // because addTableView looks getters up on each object's runtime class.
            addTableView("角球分布", new String[]{"", "已赛", "≤7个", "8个", "9个", "10个", "11个", "≥12个"}, new String[]{"hostGuestType", "matchSize", "cornerLessOrEqual7", "corner8", "corner9", "corner10", "corner11", "cornerMoreOrEqual12"}, data.getCorner().toArray(new TeamDataCorner[0]));
            addTableView("半全场分布", new String[]{"", "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"}, new String[]{"hostGuestType", "winAndWin", "winAndDraw", "winAndLose", "drawAndWin", "drawAndDraw", "drawAndLose", "loseAndWin", "loseAndDraw", "loseAndLose"}, data.getHalfFull().toArray(new TeamDataBase[0]));
        });
    }

    /**
     * Walks the view tree depth first. Each tagged TextView gets the result of calling
     * TeamDataAvgStat's get plus the tag; for example, tag "BallPossession" calls
     * getBallPossession, and a value of 55 is shown as "55%". The tag is used as written, so it
     * must already start with a capital letter. Untagged TextViews are left alone. Any lookup or
     * invoke failure is swallowed, which leaves that TextView's text unchanged.
     */
    void setAvgText(LinearLayout ll_contains, TeamDataAvgStat teamDataAvgStat) {
        for (int j = 0; j < ll_contains.getChildCount(); j++) {
            if (ll_contains.getChildAt(j) instanceof LinearLayout) {
                setAvgText((LinearLayout) ll_contains.getChildAt(j), teamDataAvgStat);
            } else if (ll_contains.getChildAt(j) instanceof TextView) {
                TextView textView = (TextView) ll_contains.getChildAt(j);

                if (textView.getTag() != null) {
                    try {
                        String s = textView.getTag().toString();
                        Method method = TeamDataAvgStat.class.getMethod("get" + s);
                        String s1 = method.invoke(teamDataAvgStat).toString();
                        if (textView.getTag().toString().equals("BallPossession")) {
                            s1 = s1 + "%";
                        }
                        textView.setText(s1);
                    } catch (Exception e) {
                    }
                }
            }
        }

    }


    /**
     * Inflates a table layout, writes column headers into row 0 and one data row per entry of
     * datas into rows 1 to 3, then appends the table to ll_contains. Any input that doesn't hold
     * exactly three entries adds nothing.
     */
    void addTableView(String title, String[] columns, String[] tags, TeamDataBase[] datas) {
        if (datas.length != 3) return;
        // Moves the entry at index 0 to the end: [a, b, c] becomes [b, c, a], so table rows 1, 2
        // and 3 show b, c and a.
        datas = new TeamDataBase[]{datas[1], datas[2], datas[0]};
        if (title.equals("让球指数") || title.equals("大小指数")) {
            View view
                    = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table, null);
        } else {
            View view;
            // Eight header labels pick the 8-column layout. Any other count, such as the ten used
            // for goal totals and half/full results, picks the 10-column layout.
            if (columns.length == 8) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table8, null);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table10, null);
            }
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(title);
            LinearLayout ll_talbe = view.findViewById(R.id.ll_talbe);
            for (int i = 0; i < ll_talbe.getChildCount(); i++) {
                if (i == 0) {
                    LinearLayout ll_talbe_row = (LinearLayout) ll_talbe.getChildAt(i);
                    for (int j = 0; j < ll_talbe_row.getChildCount(); j++) {
                        // Header cells beyond the supplied labels keep whatever text the layout
                        // gives them.
                        if (j < columns.length) {
                            TextView textView = (TextView) ll_talbe_row.getChildAt(j);
                            textView.setText(columns[j]);
                        }

                    }
                } else {
                    TeamDataBase data = null;
                    // Rows after the third data row are skipped because datas holds only three
                    // entries.
                    if (3 > i - 1) {
                        data = datas[i - 1];
                    } else continue;
                    LinearLayout ll_talbe_row = (LinearLayout) ll_talbe.getChildAt(i);
                    for (int j = 0; j < ll_talbe_row.getChildCount(); j++) {
                        try {
                            String s = tags[j];
                            // Turns a tag into a getter name; for example, "matchSize" becomes
                            // getMatchSize. Locale.ROOT keeps the upper-casing the same in every
                            // device language.
                            s = s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
                            try {
                                // getDeclaredMethod finds only methods declared on the runtime
                                // class itself, not inherited ones. A missing getter throws, and
                                // the cell keeps its inflated text.
                                Method method = data.getClass().getDeclaredMethod("get" + s);
                                Object value = method.invoke(data);
                                // hostGuestType is shown as a label rather than a number: 1 gives
                                // 总, 2 gives 主, and any other value gives 客.
                                if (tags[j].equals("hostGuestType")) {
                                    if (value.toString().equals("1")) {
                                        value = "总";
                                    } else if (value.toString().equals("2")) {
                                        value = "主";
                                    } else {
                                        value = "客";
                                    }
                                }

                                // A recentList cell is a nested row of TextViews with one slot per
                                // recent result. Codes 1 and 3 get a red circle, 2 and 4 a blue
                                // one and anything else a green one, each with its label text.
                                // Slots past the array length are made invisible; for example,
                                // four results in six slots hide the last two.
                                if (tags[j].equals("recentList")) {
                                    int[] res = (int[]) value;
                                    LinearLayout ll_talbe_row1 = (LinearLayout) ll_talbe_row.getChildAt(j);
                                    for (int k = 0; k < ll_talbe_row1.getChildCount(); k++) {
                                        TextView textView1 = (TextView) ll_talbe_row1.getChildAt(k);
                                        if (k < res.length) {
                                            if (res[k] == 1) {
                                                textView1.setBackgroundResource(R.drawable.bg_circle_red_18);
                                                textView1.setText("赢");
                                            } else if (res[k] == 2) {
                                                textView1.setBackgroundResource(R.drawable.bg_circle_blue_18);
                                                textView1.setText("输");
                                            } else if (res[k] == 3) {
                                                textView1.setBackgroundResource(R.drawable.bg_circle_red_18);
                                                textView1.setText("大");
                                            } else if (res[k] == 4) {
                                                textView1.setBackgroundResource(R.drawable.bg_circle_blue_18);
                                                textView1.setText("小");
                                            } else {
                                                textView1.setBackgroundResource(R.drawable.bg_circle_green_18);
                                                textView1.setText("走");
                                            }
                                        } else {
                                            textView1.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    // Every other column shows the getter's value through
                                    // toString, in the cell at the same index as its tag.
                                    TextView textView = (TextView) ll_talbe_row.getChildAt(j);
                                    textView.setText(value.toString());
                                }
                            } catch (Exception e) {

                            }

                        } catch (Exception e) {
                        }

                    }


                }
            }
            // Tables are appended in call order, so the order of addTableView calls in the
            // teamData observer is the order on screen.
            LinearLayout ll_contains = findViewById(R.id.ll_contains);

            ll_contains.addView(view);

        }

    }


    @Override
    protected void initData() {
        // The season id comes from the host activity. vm.tabSelect then emits the tab list, and
        // its first entry triggers the first getTeamData.
        initRefreshView();
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportId);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onRefreshData() {
        // Reloads the season currently held in seasonId, which is the last tab chosen or the first
        // tab of the latest list.
        vm.getTeamData(teamId, seasonId, sportId);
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

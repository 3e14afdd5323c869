/*
 * Shows one football season's summary page: match and goal totals, coloured result percentages,
 * handicap and over/under splits drawn as two ring charts, a paged bar graph and a team table. The
 * season id comes from the fragment arguments or from season-select bus events, and each load goes
 * through the view model, which publishes three LiveData streams. Each stream's observer clears
 * its own section, records a status of -1, 0 or 1, fills the views when data arrives and then
 * calls showPageStatus. That method shows the error or empty page only after the view model
 * reports loading finished and all three sections agree.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.ui.match.score.adapter.FootballTeamAnalysisAdapter;
import com.dq17.ballworld.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.chartlib.view.bean.PieChartBean;
import com.zalmebex.sncomponent.chartlib.view.piechart.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.material.widget.MatchLibGraphView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球  信息
 */
public class MatchLibInfoFootballFragment extends BaseRefreshFragment {


    /**
     * Stores the id under the same key that getIntentData reads, so the two strings must stay
     * identical.
     */
    public static MatchLibInfoFootballFragment newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        MatchLibInfoFootballFragment fragment = new MatchLibInfoFootballFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 向 fragment 传递赛季ID
     */
    private String seasonId;
    /**
     * Created in initVM; the retry listener, the refresh hook, the season event and initData all
     * call its loadData with the current seasonId.
     */
    private MatchLibInfoFootballVM mPresenter;
    /**
     * Selected bar-graph page, kept across reloads so new bar data reopens on the page the user
     * last chose and the title stays in step.
     */
    private int currentIndex = 0;

    private TextView tvTeamSeason;
    private TextView tv0101;
    private TextView tv0102;
    private TextView tv0103;
    private MultTextView mt02;
    private TextView tvWin;
    private TextView tvDraw;
    private TextView tvLose;
    private TextView tvRefreshTime;
    private ImageView ivDataDesc;
    private TextView tvHandicapUpper;
    private TextView tvHandicapDown;
    private TextView tvHandicapDraw;
    private TextView tvTotalBig;
    private TextView tvTotalSmall;
    private TextView tvTotalDraw;
    private TextView tvAnalysisType;
    private ViewGroup layoutAnalysisMore;
    private PieChart pieChart01;
    private PieChart pieChart02;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private ViewGroup layoutInfo;
    private MatchLibGraphView<List<BarInfo>> graphBar;
    private ViewGroup layoutBarTitle;
    private FootballTeamAnalysisAdapter teamAnalysisAdapter;
    private View ivChart02Bg;

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        // Without arguments seasonId stays null, and that null is what later loadData calls
        // receive.
        if (arguments == null) {
            return;
        }
        seasonId = arguments.getString("MATCH_SEASON_ID");
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibInfoFootballVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_football;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        // bindEvent, the observers and the clear methods use these fields with no null checks, so
        // each lookup must succeed before those run.
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        layoutInfo = (ViewGroup) findView(R.id.layout_info);
        tv0101 = (TextView) findView(R.id.tv_01_01);
        tv0102 = (TextView) findView(R.id.tv_01_02);
        tv0103 = (TextView) findView(R.id.tv_01_03);
        mt02 = (MultTextView) findView(R.id.mt_tv_02);
        tvWin = (TextView) findView(R.id.tv_win);
        tvDraw = (TextView) findView(R.id.tv_draw);
        tvLose = (TextView) findView(R.id.tv_lose);
        tvRefreshTime = (TextView) findView(R.id.tv_refresh_time);
        ivDataDesc = (ImageView) findView(R.id.iv_data_desc);
        tvHandicapUpper = (TextView) findView(R.id.tv_handicap_upper);
        tvHandicapDown = (TextView) findView(R.id.tv_handicap_down);
        tvHandicapDraw = (TextView) findView(R.id.tv_handicap_draw);
        tvTotalBig = (TextView) findView(R.id.tv_total_big);
        tvTotalSmall = (TextView) findView(R.id.tv_total_small);
        tvTotalDraw = (TextView) findView(R.id.tv_total_draw);
        tvAnalysisType = (TextView) findView(R.id.tv_analysis_type);
        layoutAnalysisMore = (ViewGroup) findView(R.id.ll_analysis_more);

        layoutBarTitle = (ViewGroup) findView(R.id.layout_bar_title);
        graphBar = (MatchLibGraphView) findView(R.id.layout_bar);

        pieChart01 = (PieChart) findView(R.id.pie_chart_01);
        ivChart02Bg = findView(R.id.iv_chart_02_bg);

        pieChart02 = (PieChart) findView(R.id.pie_chart_02);
        // Both rings get the same base setup here; their colour tables and entries are set later,
        // on each data or clear pass.
        intPieChat(pieChart01);
        intPieChat(pieChart02);

        tvTeamSeason = (TextView) findView(R.id.tv_team_season);
        RecyclerView rvTeamAnalysis = (RecyclerView) findView(R.id.rv_team_analysis);
        // Puts a vertical-list divider between team rows, drawn with the app's divider drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_rv_divider_e9eaeb_1));
        rvTeamAnalysis.addItemDecoration(divider);
        // Starts empty; seasonTeamData results later replace the list through setNewData.
        teamAnalysisAdapter = new FootballTeamAnalysisAdapter(new ArrayList<>());
        rvTeamAnalysis.setAdapter(teamAnalysisAdapter);
        initRefreshView();
    }

    /**
     * Null-tolerant so a layout without one of the charts still gets through initView.
     */
    private void intPieChat(PieChart pieChart) {
        if (pieChart == null) {
            return;
        }
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        // Shifts the first entry, the over or winning-side count, a quarter turn back from angle
        // zero, so every ring starts from the same place.
        pieChart.setStartAngle(-90);
        pieChart.setRingWidth((int) AppUtils.getDimension(R.dimen.dp_12));
    }

    @Override
    protected void bindEvent() {
        // Retry shows the full-page loader again before reloading, matching initData rather than
        // the pull-to-refresh path.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            mPresenter.loadData(seasonId);
        });
        layoutAnalysisMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivDataDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMsgLong("数据统计均以bet365初盘为准，让\n球输赢参照主队。");
            }
        });
        // Only page selection matters: it saves the index and updates the title; scroll callbacks
        // are ignored.
        graphBar.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setBarStatTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPresenter.infoData.observe(this, new Observer<LiveDataResult<MatchLibInfo>>() {
            @Override
            public void onChanged(LiveDataResult<MatchLibInfo> matchLibInfoLiveDataResult) {
                // Status starts at -1 (failed) and rises to 0 on a successful response, then to 1
                // once data is present; clearing first means a failed reload leaves no stale
                // numbers.
                infoDataStatus = -1;
                clearInfoData();
                if (matchLibInfoLiveDataResult != null && matchLibInfoLiveDataResult.isSuccessed()) {
                    infoDataStatus = 0;
                    if (matchLibInfoLiveDataResult.getData() != null) {
                        infoDataStatus = 1;
                        layoutInfo.setVisibility(View.VISIBLE);
                        showInfoData(matchLibInfoLiveDataResult.getData());
                    }
                }
                // Called on every result, success or not, so the page can settle once all three
                // streams have answered.
                showPageStatus();
            }
        });
        mPresenter.barData.observe(this, new Observer<LiveDataResult<List<List<BarInfo>>>>() {
            @Override
            public void onChanged(LiveDataResult<List<List<BarInfo>>> listLiveDataResult) {
                barDataStatus = -1;
                clearBarData();
                if (listLiveDataResult != null && listLiveDataResult.isSuccessed()) {
                    barDataStatus = 0;
                    // An empty list counts as success with no data (status 0), the same as a null
                    // list.
                    if (listLiveDataResult.getData() != null && !listLiveDataResult.getData().isEmpty()) {
                        barDataStatus = 1;
                        layoutBarTitle.setVisibility(View.VISIBLE);
                        graphBar.setVisibility(View.VISIBLE);
                        // Passes the saved page index so a refresh keeps the user on the same
                        // graph page; the title is then set from that same index.
                        graphBar.setData(listLiveDataResult.getData(), currentIndex);
                        setBarStatTitle(currentIndex);
                    }
                }
                showPageStatus();
            }
        });
        mPresenter.seasonTeamData.observe(this, new Observer<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> listLiveDataResult) {
                bestStatus = -1;
                // An exception while filling the table is printed and swallowed, so showPageStatus
                // below still runs and bestStatus keeps whatever value it had reached.
                try {
                    clearTeamStat();
                    if (listLiveDataResult != null && listLiveDataResult.isSuccessed()) {
                        bestStatus = 0;
                        if (listLiveDataResult.getData() != null && !listLiveDataResult.getData().isEmpty()) {
                            bestStatus = 1;
                            tvTeamSeason.setVisibility(View.VISIBLE);
                            showSeasonTeamStat(listLiveDataResult.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showPageStatus();
            }
        });
        // A season picked elsewhere replaces seasonId and reloads without showing the page loader,
        // so the old content stays until new results clear it.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, seasonModel -> {
            Log.d("打印赛季选择器消息分发", "收到消息4");
            if (seasonModel != null) {
                seasonId = seasonModel.getSeasonId();
                mPresenter.loadData(seasonId);
            }
        });
    }

    /**
     * Maps graph pages 0 to 3 to their titles; any other index yields an empty title.
     */
    private void setBarStatTitle(int position) {
        String result = "";
        if (position == 0) {
            result = "进球时间分布";
        } else if (position == 1) {
            result = "进球数分布";
        } else if (position == 2) {
            result = "角球数分布";
        } else if (position == 3) {
            result = "热门比分";
        }
        tvAnalysisType.setText(result);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads the same season; stopRefresh in showPageStatus ends the spinner
        // once loading is finished.
        mPresenter.loadData(seasonId);
    }

    @Override
    protected void initData() {
        // First load shows the full-page loader, which showPageStatus hides when results come
        // back.
        showPageLoading();
        mPresenter.loadData(seasonId);
    }

    /**
     * Per-section load state for the info block, bar graph and team table: -1 failed, 0 loaded but
     * empty, 1 has data.
     */
    private int infoDataStatus;
    private int barDataStatus;
    private int bestStatus;

    private void showPageStatus() {
        hidePageLoading();
        hideDialogLoading();
        // Partial results only hide loaders; refresh stops and error or empty pages appear only
        // after the view model says all loading is done.
        if (mPresenter.isDataLoadFinished()) {
            stopRefresh();
            // Any mixed case, such as one section failing while another has data, shows no error
            // or empty page and leaves the page as the observers drew it.
            if (infoDataStatus == -1 && barDataStatus == -1 && bestStatus == -1) {
                showPageError("");
            } else if (infoDataStatus == 0 && barDataStatus == 0 && bestStatus == 0) {
                showPageEmpty("");
            }
        }
    }

    /**
     * Colours only the appended part. For example, "主胜 " (3 chars) plus "45%" gives a 6-char
     * string coloured from 3 to 6; with an empty endStr the span covers 3 to 3 and nothing is
     * coloured.
     */
    private SpannableString getColorStr(String startStr, String endStr, int color) {
        int startStrLength = startStr.length();
        int endStrLength = (startStr + endStr).length();
        SpannableString result = new SpannableString(startStr + endStr);
        // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted at the end of the span would also
        // take the colour.
        result.setSpan(new ForegroundColorSpan(color), startStrLength, endStrLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return result;
    }

    private void showInfoData(MatchLibInfo data) {
        tv0101.setText(data.getTotalNum());
        tv0102.setText(data.getGoalNum());
        tv0103.setText(data.getAvgGoal());
        // Labels under the three totals are set again on each data pass, the same labels
        // clearInfoData writes.
        mt02.setTexts("已赛", "进球", "场均进球");
        tvWin.setText(getColorStr("主胜 ", data.getHomeWinPercent(), 0xFFFF0505));
        tvDraw.setText(getColorStr("平局 ", data.getDrawPercent(), 0xFF009900));
        tvLose.setText(getColorStr("客胜 ", data.getGuestWinPercent(), 0xFF4185FF));
        tvHandicapUpper.setText(getColorStr("赢盘", data.getOverAsiaPercent(), 0xFFFF5D5D));
        tvHandicapDown.setText(getColorStr("输盘", data.getUnderAsiaPercent(), 0xFF6DA1FF));
        tvHandicapDraw.setText(getColorStr("走盘", data.getDrawAsiaPercent(), 0xFF63D087));
        tvTotalBig.setText(getColorStr("大球", data.getOverDxPercent(), 0xFFFF5D5D));
        tvTotalSmall.setText(getColorStr("小球", data.getUnderDxPercent(), 0xFF6DA1FF));
        tvTotalDraw.setText(getColorStr("走盘", data.getDrawDxPercent(), 0xFF63D087));
        // Six colours matched to entries by position: slice, white gap, slice, white gap, slice,
        // white gap, so each white entry must sit between two value entries in the list below.
        int[][] arrColorRgb = {{0xFF, 0x5D, 0x5D}
                , {0xFF, 0xFF, 0xFF}//分隔色
                , {0x6D, 0xA1, 0xFF}
                , {0xFF, 0xFF, 0xFF}//分隔色
                , {0x63, 0xD0, 0x87}
                , {0xFF, 0xFF, 0xFF}//分隔色
        };
        List<PieChartBean> result01 = new ArrayList<>();
        // Gap size is two 360ths of the summed counts, so each gap takes roughly two degrees of
        // the ring. Example: 100 + 80 + 20 = 200 gives 200 * 2 / 360 ≈ 1.11, and 1.11 / (200 + 3 *
        // 1.11) * 360 ≈ 1.97 degrees.
        float devidePart01 = (StringParser.toFloat(data.getOverAsiaNum()) + StringParser.toFloat(data.getUnderAsiaNum()) + StringParser.toFloat(data.getDrawAsiaNum())) * 2 / 360;
        // StringParser.toFloat turns each count string into the float value the chart entry needs.
        result01.add(new PieChartBean(StringParser.toFloat(data.getOverAsiaNum()), ""));
        // The divider before the under slice has width only when that slice has a value; otherwise
        // a zero-width entry holds its place. This keeps two white gaps from landing next to each
        // other when the segment is zero. The colour
        // table still expects the six-entry order red, white, blue, white, green, white.
        if (StringParser.toFloat(data.getUnderAsiaNum()) > 0) {
            result01.add(new PieChartBean(devidePart01, ""));//分隔色
        } else {
            result01.add(new PieChartBean(0, ""));
        }
        result01.add(new PieChartBean(StringParser.toFloat(data.getUnderAsiaNum()), ""));
        if (StringParser.toFloat(data.getDrawAsiaNum()) > 0) {
            result01.add(new PieChartBean(devidePart01, ""));//分隔色
        }
        result01.add(new PieChartBean(StringParser.toFloat(data.getDrawAsiaNum()), ""));
        // A divider after the draw slice closes the ring back to the start angle. It is added only
        // when the draw count is positive, so the list can have four to six entries.
        if (StringParser.toFloat(data.getDrawAsiaNum()) > 0) {
            result01.add(new PieChartBean(devidePart01, ""));//分隔色
        }
        // The six-colour table must be set on each data pass because clearInfoData installs a
        // three-colour table on every update.
        pieChart01.setArrColorRgb(arrColorRgb);
        pieChart01.setData(result01, null);
        boolean hasData01 = false;
        if (StringParser.toFloat(data.getOverAsiaNum()) > 0 || StringParser.toFloat(data.getUnderAsiaNum()) > 0 || StringParser.toFloat(data.getDrawAsiaNum()) > 0) {
            hasData01 = true;
        }


        List<PieChartBean> result02 = new ArrayList<>();
        // Over/under ring is built by the same steps and gap rule as the handicap ring above,
        // using the over, under and draw totals.
        float devidePart02 = (StringParser.toFloat(data.getOverDxNum()) + StringParser.toFloat(data.getUnderDxNum()) + StringParser.toFloat(data.getDrawDxNum())) * 2 / 360;
        result02.add(new PieChartBean(StringParser.toFloat(data.getOverDxNum()), ""));
        if (StringParser.toFloat(data.getUnderDxNum()) > 0) {
            result02.add(new PieChartBean(devidePart02, ""));//分隔色
        } else {
            result02.add(new PieChartBean(0, ""));
        }
        result02.add(new PieChartBean(StringParser.toFloat(data.getUnderDxNum()), ""));
        if (StringParser.toFloat(data.getDrawDxNum()) > 0) {
            result02.add(new PieChartBean(devidePart02, ""));//分隔色
        }
        result02.add(new PieChartBean(StringParser.toFloat(data.getDrawDxNum()), ""));
        if (StringParser.toFloat(data.getDrawDxNum()) > 0) {
            result02.add(new PieChartBean(devidePart02, ""));//分隔色
        }
        pieChart02.setArrColorRgb(arrColorRgb);
        pieChart02.setData(result02, null);
        boolean hasData02 = false;
        if (StringParser.toFloat(data.getOverDxNum()) > 0 || StringParser.toFloat(data.getUnderDxNum()) > 0 || StringParser.toFloat(data.getDrawDxNum()) > 0) {
            hasData02 = true;
        }
        // Backdrop of the second ring is shown only when at least one over/under count is above
        // zero; INVISIBLE keeps its layout space.
        ivChart02Bg.setVisibility(hasData02 ? View.VISIBLE : View.INVISIBLE);
    }


    private void showSeasonTeamStat(List<MatchLibInfoSeasonTeamStatItem> data) {
        // Replaces the whole table contents with the new list.
        teamAnalysisAdapter.setNewData(data);
    }

    /**
     * 清空信息数据
     */
    private void clearInfoData() {
        // Empties each number and rebuilds every coloured label with an empty value, so the
        // prefixes stay visible while a reload is pending.
        tv0101.setText("");
        tv0102.setText("");
        tv0103.setText("");
        mt02.setTexts("已赛", "进球", "场均进球");
        tvWin.setText(getColorStr("主胜 ", "", 0xFFFF0505));
        tvDraw.setText(getColorStr("平局 ", "", 0xFF009900));
        tvLose.setText(getColorStr("客胜 ", "", 0xFF4185FF));
        tvHandicapUpper.setText(getColorStr("赢盘", "", 0xFFFF5D5D));
        tvHandicapDown.setText(getColorStr("输盘", "", 0xFF6DA1FF));
        tvHandicapDraw.setText(getColorStr("走盘", "", 0xFF63D087));
        tvTotalBig.setText(getColorStr("大球", "", 0xFFFF5D5D));
        tvTotalSmall.setText(getColorStr("小球", "", 0xFF6DA1FF));
        tvTotalDraw.setText(getColorStr("走盘", "", 0xFF63D087));
        int[][] arrColorRgb01 = {{0xFF, 0x5D, 0x5D}
                , {0x6D, 0xA1, 0xFF}
                , {0x63, 0xD0, 0x87}
        };
        List<PieChartBean> data01 = new ArrayList<>();
        // Clearing uses a three-colour table and null data; showInfoData swaps the six-colour
        // table back in before setting entries.
        pieChart01.setArrColorRgb(arrColorRgb01);
        pieChart01.setData(null, null);
        int[][] arrColorRgb02 = {{0xFF, 0x5D, 0x5D}
                , {0x6D, 0xA1, 0xFF}
                , {0x63, 0xD0, 0x87}
        };
        List<PieChartBean> data02 = new ArrayList<>();
        pieChart02.setArrColorRgb(arrColorRgb02);
        pieChart02.setData(null, null);

        // Hidden on clear so the backdrop reappears only if the next info result has over/under
        // counts.
        ivChart02Bg.setVisibility(View.INVISIBLE);
    }

    private void clearBarData() {
        // Passes an empty list with page index -1; currentIndex is not touched, so the next data
        // pass reopens the saved page.
        graphBar.setData(new ArrayList<>(), -1);
    }

    private void clearTeamStat() {
        // Empties the table through the same setNewData path used for results.
        teamAnalysisAdapter.setNewData(new ArrayList<>());
    }

}

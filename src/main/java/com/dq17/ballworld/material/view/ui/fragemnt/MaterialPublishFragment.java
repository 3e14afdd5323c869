/*
 * Shows one user's published-material statistics: headline win rate, return rate and red streak
 * with ranks, a four-page graph banner, and one child list page in a ViewPager. newInstance stores
 * the PersonalInfo in the arguments, and initVM reads it back. getFragments reads that profile, so
 * initVM must have run before initView builds the pager. bindEvent wires selectors, the filter
 * dialog and the view model observers. initData then requests the analysis data and the recent
 * result, and the LiveData results feed the bar and line builders below. The child list and this
 * fragment talk over LiveEventBus keys that end in this fragment's hashCode, which the child gets
 * as parentHashCode.
 */
package com.dq17.ballworld.material.view.ui.fragemnt;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.material.model.entity.SpaceAnalysisBean;
import com.dq17.ballworld.material.model.vm.MaterialAnaVM;
import com.dq17.ballworld.material.view.ui.home.MaterialPublishListFragment;
import com.dq17.ballworld.material.view.widget.MaterialFilterDialog;
import com.dq17.ballworld.material.view.widget.MaterialZoneFilterView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.material.entity.MaterialLineChatViewData;
import com.yb.ballworld.material.entity.MaterialPlayBar;
import com.yb.ballworld.material.widget.MaterialGraphView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/INFORMATION/MaterialPublishFragment")
public class MaterialPublishFragment extends BaseRefreshFragment {
    /**
     * Profile of the user whose statistics are shown. After initVM it is never null, because an
     * empty PersonalInfo replaces a missing argument.
     */
    private PersonalInfo personalInfo;
    private TextView tvNumResult;
    private TextView tvName;
    private Selector selector;
    private TextView tvResult;
    private ViewGroup layoutWin ;
    private ViewGroup layoutReturn;
    private ViewGroup layoutRed;
    private MaterialGraphView<Object> bannerView;
    /**
     * Index of the banner page last selected by swiping. It is passed to setData and updateType so
     * that a redraw stays on the same page.
     */
    private int currentIndex;
    private MaterialAnaVM mPresenter;
    private MaterialZoneFilterView filterView;
    private MaterialFilterDialog filterDialog;
    /**
     * Football or basketball tab. Its clicked position is posted on the match-switch event key.
     */
    private Selector matchSelector;
    private SmartRefreshLayout smartRefreshLayout;
    protected ViewPager viewPager;
    private ViewGroup btFilter;
    /**
     * The profile goes into the arguments under "personalInfo", the key initVM reads. It must be
     * Serializable for putSerializable.
     */
    public static MaterialPublishFragment newInstance(PersonalInfo personalInfo) {
        MaterialPublishFragment fragment = new MaterialPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_tab_layout2;
    }

    /**
     * Builds a single list page. parentHashCode carries this fragment's hashCode, so the child can
     * use the same hashCode-suffixed event keys as bindEvent and onRefreshData.
     */
    protected List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        MaterialParams bundle = new MaterialParams();
        // String.valueOf turns the user id into the string form MaterialParams takes.
        bundle.setUserId(String.valueOf(personalInfo.getUserId()));
        bundle.setParentHashCode(hashCode());
        list.add(MaterialPublishListFragment.newInstance(bundle));
        return list;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MaterialAnaVM.class);

        Bundle arguments = getArguments();
        // A fragment created without newInstance has null arguments. The empty Bundle lets the
        // lookup below run and yield null.
        if(arguments == null) arguments = new Bundle();
        personalInfo = (PersonalInfo) arguments.getSerializable("personalInfo");
        // Falls back to an empty profile, so getFragments and initData always have an object to
        // call getUserId on.
        if (personalInfo == null) personalInfo = new PersonalInfo();
    }


    @Override
    protected void initView() {
        viewPager = findView(R.id.viewPager);
        tvResult = findView(R.id.tv_result);
        tvNumResult = findView(R.id.tv_num_result);
        tvName = findView(R.id.tv_name);
        selector = findView(R.id.layout_selector);
        layoutWin = findView(R.id.layout_win);
        layoutReturn = findView(R.id.layout_return);
        // The filter view is built in code, not found in the layout, and becomes the content of
        // the dialog on the next line.
        filterView = new MaterialZoneFilterView(getActivity());
        filterDialog = new MaterialFilterDialog(getActivity(), filterView);
        layoutRed = findView(R.id.layout_red);
        // Shows the static label inside the red-streak block.
        layoutRed.findViewById(R.id.tv_red_static).setVisibility(View.VISIBLE);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);


        matchSelector =  ((Selector) findViewById(R.id.layout_match_selector));

        btFilter = findViewById(R.id.layout_sort_by);


        // Pull-to-refresh only. Load-more is off because this page has no paging.
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        // Index 0 is win rate and index 1 is return. The banner receives this index through
        // setData and updateType.
        selector.setItems(new String[]{getString(R.string.info_win_rate), getString(R.string.info_in_return)});
        selector.setSelectItemNoAction(0);
        matchSelector.setItems(new String[]{getString(R.string.info_football), getString(R.string.info_basketball)});
        matchSelector.setSelectItemNoAction(0);
        // Unchecked cast to MaterialGraphView<Object>. The banner gets a mixed list: one
        // line-chart object and three bar lists.
        bannerView = ((MaterialGraphView<Object>) findViewById(R.id.commonBannerView));

        List<Fragment> fragments = getFragments();
        BaseFragmentStateAdapter pageAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(pageAdapter);

        //预加载页面数
        viewPager.setOffscreenPageLimit(pageAdapter.getCount());
    }


    /**
     * Linear search that returns the first entry whose play type equals type. Null entries are
     * skipped. With duplicates the first one wins. A null list, an empty list or no match all
     * return null.
     */
    private SpaceAnalysisBean.PlayStatistics getDataByType(int type, List<SpaceAnalysisBean.PlayStatistics> dataList){
        if (dataList==null || dataList.isEmpty()) return null;
        for (SpaceAnalysisBean.PlayStatistics data : dataList) {
            if (data == null ) continue;
            if (type == data.getPlayType()) return data;
        }
        return null;
    }

    @Override
    protected void bindEvent() {

        // Posts the tapped tab position on a key suffixed with this fragment's hashCode, so only
        // the matching child instance can receive it.
        matchSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + MaterialPublishFragment.this.hashCode(), Integer.class).post(position);
            }
        });

        // The dialog is always closed on dismiss. A refresh event is posted only when the filter
        // changed, and it always carries 0, not the current matchSelector position.
        filterView.setListener(new MaterialZoneFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean isChange) {
                if (filterDialog != null) filterDialog.dismiss();
                if (isChange) {
                    LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + MaterialPublishFragment.this.hashCode(), Integer.class).post(0);
                }
            }
        });
        btFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterDialog != null) {
                    filterDialog.show();
                }
            }
        });
        LiveEventBus.get("KEY_EVENT_MATERIAL_TAB_INDEXKEY_EVENT_MATERIAL_TAB_INDEX_", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer tab) {
                    }
                });

        // The refresh spinner stops when a refresh-end event arrives on this fragment's hashCode
        // key, not when analysisData arrives.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + hashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                smartRefreshLayout.finishRefresh();
            }
        });

        // A result with null data is replaced by an empty bean, so the headline and the banner
        // still render zeros and dashes. The list order here is trend, play types, matches, odds,
        // and it must match the page titles in onPageSelected (0 to 3). The result object itself
        // must be non-null.
        mPresenter.analysisData.observe(this, new Observer<LiveDataResult<SpaceAnalysisBean>>() {
            @Override
            public void onChanged(LiveDataResult<SpaceAnalysisBean> data) {
                SpaceAnalysisBean dataBean = data.getData();
                if (dataBean == null) dataBean = new SpaceAnalysisBean();
                setMatechReuslt(dataBean);
                setMatchRateAndRank(dataBean);
                List<Object>  dataList = new ArrayList<>();
                dataList.add(getLineChatTrends(dataBean));
                dataList.add(getPlayBars(dataBean));
                dataList.add(getMatchBars(dataBean));
                dataList.add(getOddsBars(dataBean));
                bannerView.setData(dataList,selector.getCurrentSelected(), currentIndex);
            }
        });
        //监听本地刷新
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                bannerView.updateType(position, currentIndex);
            }
        });
        // Initial title for page 0, since onPageSelected fires only on a later page change.
        tvName.setText(getString(R.string.info_standings_trend));
        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the title update so that later setData and updateType calls keep
                // this page.
                currentIndex = position;
                String curr = "";
                // A position outside 0 to 3 leaves the title empty.
                if (position == 0) {
                    curr = getString(R.string.info_standings_trend);
                } else if (position == 1) {
                    curr = getString(R.string.info_play_distribute);
                } else if (position == 2) {
                    curr = getString(R.string.info_be_good_at_match);
                } else if (position == 3) {
                    curr = getString(R.string.info_odds_feature);
                }

                tvName.setText(curr);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPresenter.trendData.observe(this, new Observer<LiveDataResult<SpannableStringBuilder>>() {
            @Override
            public void onChanged(LiveDataResult<SpannableStringBuilder> barBeanList) {
                // A null result or null payload keeps the previous text in tvNumResult.
                if (barBeanList != null && barBeanList.getData() != null) {
                    tvNumResult.setText(barBeanList.getData());
                }
            }
        });
    }


    /**
     * Builds the trend line data. The type is always "win". When trend data is missing, it fills
     * seven days of zeros so the chart still has an axis.
     */
    private MaterialLineChatViewData getLineChatTrends(SpaceAnalysisBean dataBean) {
        List<SpaceAnalysisBean.TrendStatistics> trendStatistics = dataBean.getTrendStatistics();
        MaterialLineChatViewData viewData = new MaterialLineChatViewData();
        if (trendStatistics == null || trendStatistics.isEmpty()) {
            List<String> dateList = new ArrayList<>();
            List<String> winList = new ArrayList<>();
            List<String> responseList = new ArrayList<>();
            long currentTimeMillis = System.currentTimeMillis();
            for (int i = 0; i < 7; i++) {
                // Each step subtracts i days, with 86400000 ms per day. The dates run from today
                // at i=0 back to six days ago at i=6, and the reverse below puts them
                // oldest-first.
                dateList.add(TimeUtil.getStringByFormat(currentTimeMillis - i * 86400000L, "MM-dd"));
                winList.add("0");
                responseList.add("0");
            }
            Collections.reverse(dateList);
            viewData.setType("win");
            viewData.setDateList(dateList);
            viewData.setWinList(winList);
            viewData.setResponseList(responseList);
        } else {
            List<String> dateList = new ArrayList<>();
            List<String> winList = new ArrayList<>();
            List<String> responseList = new ArrayList<>();
            for (int i = 0, size = trendStatistics.size(); i < size; i++) {
                SpaceAnalysisBean.TrendStatistics statistics = trendStatistics.get(i);
                // Server dates are used as given. The server list order decides the axis order.
                dateList.add(statistics.getDate());

                String win = statistics.getWinRate();
                // Only a negative parsed value is replaced by "0". Any other value keeps the
                // original string, so a value like "55.5" is passed through unchanged even though
                // it is checked as an int.
                if (StringParser.toInt(win) < 0) {
                    winList.add("0");
                } else {
                    winList.add(win);
                }

                String response = statistics.getResponseRate();
                if (StringParser.toInt(response) < 0) {
                    responseList.add("0");
                } else {
                    responseList.add(response);
                }
            }
            viewData.setType("win");
            viewData.setDateList(dateList);
            viewData.setWinList(winList);
            viewData.setResponseList(responseList);
        }
        return viewData;
    }

    /**
     * Always returns five bars in the order of barName, whether or not the server sent every play
     * type. A type with no statistics keeps the bar's default rate and count.
     */
    private List<MaterialPlayBar> getPlayBars(SpaceAnalysisBean dataBean) {
        List<MaterialPlayBar> playBarList = new ArrayList<>();
        List<SpaceAnalysisBean.PlayStatistics> dataList = dataBean.getPlayStatistics();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        String[] barName = new String[]{getString(R.string.info_competition_lottery), getString(R.string.info_concede_points), getString(R.string.info_ou_zhi),
                getString(R.string.info_big_small), getString(R.string.info_two_bunch_one)};

        // Paired by index with barName: position 0 uses play type 5, positions 1 to 4 use types 1
        // to 4. Reordering one array without the other mislabels the bars.
        int[] playTypes = new int[]{5, 1, 2, 3, 4};

        float[] win = new float[barName.length];
        float[] responseArr = new float[barName.length];
        float maxResponse = 0;
        for (int position = 0, size = barName.length; position < size; position++) {
            MaterialPlayBar playBar = new MaterialPlayBar();
            playBar.setWinName(barName[position]);
            playBar.setResponseName(barName[position]);
            playBar.setContentColor(Color.WHITE);
            // Point is used only as a pair of colors, here a single orange gradient for every play
            // bar.
            playBar.setContentBGColor(new Point(Color.parseColor("#faae5e"), Color.parseColor("#ffcd99")));

            SpaceAnalysisBean.PlayStatistics playStatistic = getDataByType(playTypes[position], dataList);

            if (playStatistic != null) {
                playBar.setWinRate(playStatistic.getWinRate());
                playBar.setResponseRate(playStatistic.getResponseRate());

                playBar.setWinCount(playStatistic.getCount());
                playBar.setResponseCount(playStatistic.getCount());
            }

            float aFloat = StringParser.toFloat(playBar.getWinRate());
            float floatR = StringParser.toFloat(playBar.getResponseRate());
            // Negative rates are clamped to 0 before scaling, so a bar never gets a negative
            // length.
            if (aFloat < 0) {
                aFloat = 0;
            }
            win[position] = aFloat;
            if (floatR < 0) {
                floatR = 0;
            }
            responseArr[position] = floatR;

            float realResponse = responseArr[position];

            // Keeps the largest response rate across all bars. The second loop scales every
            // response bar against it.
            maxResponse = Math.max(maxResponse, realResponse);

            playBarList.add(playBar);
        }

        for (int position = 0, size = playBarList.size(); position < size; position++) {
            MaterialPlayBar playBar = playBarList.get(position);
            // The win bar is absolute, with the rate read as a percentage: 65 gives 0.65.
            float winPercent = win[position] / 100;
            playBar.setWinPercent(winPercent);

            float percent = 0f;
            // The response bar is relative to the largest response. Responses 50, 200 and 0 give
            // 0.25, 1 and 0. When all are 0, the guard keeps every percent at 0 instead of
            // dividing by zero.
            if (maxResponse > 0) {
                percent = responseArr[position] / maxResponse;
            }
            playBar.setResponsePercent(percent);
        }
        return playBarList;
    }

    /**
     * Bounds-checked get. A null list, a negative position or a position past the end gives null.
     */
    private SpaceAnalysisBean.MatchStatistics getMatchStatistics(List<SpaceAnalysisBean.MatchStatistics> dataList, int position) {
        if (dataList == null || position < 0 || dataList.size() <= position) return null;
        return dataList.get(position);
    }

    /**
     * Builds exactly five match bars. The win side comes from the win-rate list and the response
     * side from the response-rate list, paired by index, not by name. So bar i can show a
     * different match on each side. Missing entries leave that side with a "-" name.
     */
    private List<MaterialPlayBar> getMatchBars(SpaceAnalysisBean dataBean) {
        List<MaterialPlayBar> playBarList = new ArrayList<>();
        List<SpaceAnalysisBean.MatchStatistics> dataList = dataBean.getMatchWinRateStatistics();
        List<SpaceAnalysisBean.MatchStatistics> dataListResponse = dataBean.getMatchResponseRateStatistics();
        dataList = DefaultV.listV(dataList);
        dataListResponse = DefaultV.listV(dataListResponse);

        float[] win = new float[5];
        float[] responseArr = new float[5];
        // One gradient per bar index. Both arrays here need at least five entries for the loop
        // below.
        Point[] colors = new Point[]{new Point(Color.parseColor("#faae5e"), Color.parseColor("#ffcd99")), new Point(Color.parseColor("#ec6868"), Color.parseColor("#ff7d7d")),
                new Point(Color.parseColor("#6e75e5"), Color.parseColor("#8f95ff")), new Point(Color.parseColor("#9b59e0"), Color.parseColor("#d778ff")),
                new Point(Color.parseColor("#54a3ff"), Color.parseColor("#90bdff"))};

        int[] nameColors = new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff")};
        float maxResponse = 0;
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar playBar = new MaterialPlayBar();
            SpaceAnalysisBean.MatchStatistics matchStatistics = getMatchStatistics(dataList, i);
            SpaceAnalysisBean.MatchStatistics matchStatisticsResponse = getMatchStatistics(dataListResponse, i);

            if (matchStatistics != null) {
                String name = matchStatistics.getName();
                if (TextUtils.isEmpty(name)) name = "";
                // Names longer than four characters are cut with SubStringUtil.subString(name, 4),
                // and "..." is appended to fit the bar label. For example, a six-character name
                // becomes its shortened form plus "...".
                if (name.length() > 4) {
                    name = SubStringUtil.subString(name, 4) + "...";
                }
                playBar.setWinName(name);

                playBar.setWinRate(matchStatistics.getWinRate());
                playBar.setWinCount(matchStatistics.getCount());
            }

            if (matchStatisticsResponse != null) {
                String name = matchStatisticsResponse.getName();
                if (TextUtils.isEmpty(name)) name = "";
                if (name.length() > 4) {
                    name = SubStringUtil.subString(name, 4) + "...";
                }
                playBar.setResponseName(name);

                playBar.setResponseRate(matchStatisticsResponse.getResponseRate());
                playBar.setResponseCount(matchStatisticsResponse.getCount());
            }

            // Covers both a missing entry and an empty name, so every bar shows a label.
            if (TextUtils.isEmpty(playBar.getWinName())) {
                playBar.setWinName("-");
            }
            if (TextUtils.isEmpty(playBar.getResponseName())) {
                playBar.setResponseName("-");
            }

            playBar.setContentColor(nameColors[i]);
            playBar.setContentBGColor(colors[i]);


            float aFloat = StringParser.toFloat(playBar.getWinRate());
            float floatR = StringParser.toFloat(playBar.getResponseRate());
            if (aFloat < 0) {
                aFloat = 0;
            }
            win[i] = aFloat;
            if (floatR < 0) {
                floatR = 0;
            }
            responseArr[i] = floatR;

            float realResponse = responseArr[i];

            maxResponse = Math.max(maxResponse, realResponse);

            playBarList.add(playBar);
        }

        // Same scaling as the play bars: the win side is rate/100 and the response side is the
        // rate divided by the largest of the five responses.
        for (int i = 0; i < 5; i++) {
            MaterialPlayBar playBar = playBarList.get(i);
            float winPercent = win[i] / 100;
            playBar.setWinPercent(winPercent);

            float percent = 0;
            if (maxResponse > 0) {
                percent = responseArr[i] / maxResponse;
            }
            playBar.setResponsePercent(percent);
        }
        return playBarList;
    }

    /**
     * Looks up a distribution by exact name equality. The bar labels in getOddsBars must therefore
     * match the server's names character for character, or the bar stays at defaults. name is
     * never null here because it comes from barName.
     */
    private SpaceAnalysisBean.OddsDistributions getOdds(List<SpaceAnalysisBean.OddsDistributions> dataList, String name) {
        if (dataList==null || dataList.isEmpty()) return null;
        for (SpaceAnalysisBean.OddsDistributions data : dataList) {
            if (data == null) continue;
            if (name.equals(data.getName())) return data;
        }
        return null;
    }

    /**
     * Five fixed odds ranges, each looked up by its label text. Colors, clamping and scaling
     * follow getPlayBars.
     */
    private List<MaterialPlayBar> getOddsBars(SpaceAnalysisBean dataBean) {
        List<MaterialPlayBar> playBarList = new ArrayList<>();
        List<SpaceAnalysisBean.OddsDistributions> dataList = dataBean.getOddsStatistics();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // These strings are both the displayed labels and the lookup keys passed to getOdds.
        String[] barName = new String[]{"≤1.50", "1.51~1.80", "1.81~2.00", "2.01~2.20", "≥2.21"};

        float[] win = new float[barName.length];
        float[] responseArr = new float[barName.length];
        float maxResponse = 0;
        for (int position = 0, size = barName.length; position < size; position++) {
            MaterialPlayBar playBar = new MaterialPlayBar();
            playBar.setWinName(barName[position]);
            playBar.setResponseName(barName[position]);
            playBar.setContentColor(Color.parseColor("#ffffff"));
            playBar.setContentBGColor(new Point(Color.parseColor("#faae5e"), Color.parseColor("#ffcd99")));

            SpaceAnalysisBean.OddsDistributions playStatistic = getOdds(dataList, barName[position]);

            if (playStatistic != null) {
                playBar.setWinRate(playStatistic.getWinRate());
                playBar.setResponseRate(playStatistic.getResponseRate());

                playBar.setWinCount(playStatistic.getCount());
                playBar.setResponseCount(playStatistic.getCount());
            }

            float aFloat = StringParser.toFloat(playBar.getWinRate());
            float floatR = StringParser.toFloat(playBar.getResponseRate());
            if (aFloat < 0) {
                aFloat = 0;
            }
            win[position] = aFloat;
            if (floatR < 0) {
                floatR = 0;
            }
            responseArr[position] = floatR;

            float realResponse = responseArr[position];

            maxResponse = Math.max(maxResponse, realResponse);

            playBarList.add(playBar);
        }

        for (int position = 0, size = playBarList.size(); position < size; position++) {
            MaterialPlayBar playBar = playBarList.get(position);
            float winPercent = win[position] / 100;
            playBar.setWinPercent(winPercent);

            float percent = 0f;
            if (maxResponse > 0) {
                percent = responseArr[position] / maxResponse;
            }
            playBar.setResponsePercent(percent);
        }
        return playBarList;
    }

    /**
     * The view model formats the win, draw and loss counts into the text for tvResult.
     */
    private void setMatechReuslt(SpaceAnalysisBean dataBean){
        tvResult.setText(mPresenter.setMatchchReuslt(dataBean.getWinCount(),dataBean.getDrawCount(),dataBean.getLostCount()));

    }

    /**
     * The three blocks share the child ids tv_rate and tv_rank, so each lookup is scoped to its
     * own container. An empty rate shows "0%" (or "0" for the streak, which has no percent sign),
     * and an empty rank shows "-".
     */
    private void setMatchRateAndRank(SpaceAnalysisBean dataBean){
        //胜率
        String winRate = "";
        if(TextUtils.isEmpty(dataBean.getWinRate())){
            winRate = "0%";
        }else{
            // The server value is taken as a bare number, so the percent sign is appended here.
            winRate = dataBean.getWinRate()+"%";
        }
        String rankWin = "";
        if(TextUtils.isEmpty(dataBean.getWinRank())){
            rankWin = "-";
        }else{
            rankWin = dataBean.getWinRank();
        }

        ((TextView) layoutWin.findViewById(R.id.tv_rate)).setText(winRate);
        ((TextView) layoutWin.findViewById(R.id.tv_rank)).setText(getString(R.string.info_win_rate_rank) + rankWin + getString(R.string.info_middle_bracket));

        //回报率
        String responseRate = "";
        if(!TextUtils.isEmpty(dataBean.getResponseRate())){
            responseRate = dataBean.getResponseRate()+"%";
        }else{
            responseRate = "0%";
        }
        String rankResponse = "";
        if(TextUtils.isEmpty(dataBean.getResponseRank())){
            rankResponse = "-";
        }else{
            rankResponse = dataBean.getResponseRank();
        }
        ((TextView) layoutReturn.findViewById(R.id.tv_rate)).setText(responseRate);
        ((TextView) layoutReturn.findViewById(R.id.tv_rank)).setText(getString(R.string.info_in_return_rank) + rankResponse + getString(R.string.info_middle_bracket));


        //连红
        String seriesRed = "";
        if(TextUtils.isEmpty(dataBean.getContinuousRed())){
            seriesRed = "0";
        }else{
            seriesRed = dataBean.getContinuousRed();
        }
        String rankSeriesRed = "";
        if(!TextUtils.isEmpty(dataBean.getMaxStreakRank())){
            rankSeriesRed = dataBean.getMaxStreakRank();
        }else{
            rankSeriesRed = "-";
        }
        ((TextView) layoutRed.findViewById(R.id.tv_rate)).setText(seriesRed);
        ((TextView) layoutRed.findViewById(R.id.tv_rank)).setText(getString(R.string.info_lian_red_rank) + rankSeriesRed + getString(R.string.info_middle_bracket));
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Reloads the header data and posts tab 0 on the match-switch key. Listeners on that key get 0
     * even when matchSelector shows another tab.
     */
    @Override
    protected void onRefreshData() {
        initData();
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + hashCode(), Integer.class).post(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing, so its window does not outlive the fragment.
        if (filterDialog != null) {
            if (filterDialog.isShowing()) {
                filterDialog.dismiss();
            }
        }
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Two requests: the analysis for the "WEEK" period, which feeds analysisData, and the recent
     * result, which feeds trendData. Both use the string form of the user id.
     */
    @Override
    protected void initData() {
        mPresenter.getAnalysisData(DefaultV.stringV(String.valueOf(personalInfo.getUserId())), "WEEK");
        mPresenter.getRecentResult(String.valueOf(personalInfo.getUserId()));
    }

    /**
     * Returns -1 before initView has created the selector. Otherwise it returns the selected match
     * tab: 0 for football, 1 for basketball.
     */
    public int getCurrentTab() {
        if (matchSelector == null) return -1;
        return matchSelector.getCurrentSelected();
    }

    /**
     * Returns -1 before initView has created the filter view. Otherwise it returns that view's
     * current selection.
     */
    public int getCurrentFilter() {
        if (filterView == null) return -1;
        return filterView.getCurrentSelect();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

/*
 * Shows a live basketball match's score detail: a per-period score table, team comparison bars, a
 * trend animation page in a WebView, and a list that switches between text commentary and
 * statistics rows. initView builds the adapter and caches the header and footer views, then
 * bindEvent wires the view-model results and the radio switch. initData reads the match from the
 * arguments, runs the first load, starts periodic reloads once the match has begun, and subscribes
 * to pushed status changes. Every result handler stores its data in fields and ends with
 * showEvent, which picks the rows for the selected tab and sets empty-state visibility.
 */
package com.dq17.ballworld.score.ui.detail.fragment.basketball;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.detail.activity.BasketballMatchActivity;
import com.dq17.ballworld.score.ui.detail.adapter.BasketballMatchPhraseAdapter;
import com.dq17.ballworld.score.ui.detail.vm.BasketballMatchOutsVM;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.dq17.ballworld.score.ui.detail.widget.LeftRightProgressView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.BasketballMatchStatistics;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class BasketballMatchOutsLiveFragment extends BaseRefreshFragment {
    private RecyclerView rvLiveMsg;
    private BasketballMatchPhraseAdapter mMatchPhraseAdapter;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private View headerView;
    private View footerView;
    private FootballMatchArcView arcThrow;
    private FootballMatchArcView arcThrPnt;
    private FootballMatchArcView arcPnlTy;
    private TextView tvHostContrastName;
    private TextView tvGuestContrastName;

    private MultTextView mtHeaderContrast;
    private MultTextView mtHostContrast;
    private MultTextView mtGuestContrast;
    private BasketballMatchOutsVM basketballMatchOutsVM;
    private int mMatchId,matchStatusCode;
    private String mHostTeamName;
    private String mGuestTeamName;
    private String mHostTeamLogo;
    private String mGuestTeamLogo;
    private boolean gameStarted = false;
    /**
     * Full commentary list from the last load, with increments prepended to the front. It may be
     * null if the view model delivered null, and the increment observer checks for that.
     */
    private List<MatchPhraseBean> list = new ArrayList<>();
    /**
     * Rows the adapter shows on the text tab: list entries for selectPeriod, with a period-picker
     * row of item type 1 at index 0 whenever any row matched.
     */
    private List<MultiItemEntity> showList = new ArrayList<>();
    /**
     * Period chosen in the picker. getShowDataFromList reuses it after increments, so the user's
     * choice survives a refresh.
     */
    private int selectPeriod = 0;
    private static final int matchPhrasePage = 1;
    private static final int matchPhrasePageSize = 20;
    private RadioGroup rgEventSwitch;
    private boolean isLive = false;
    /**
     * Statistics rows. showEvent puts one header row of item type 4 at the front of this list.
     */
    private List<MultiItemEntity> statisticList = new ArrayList<>();
    /**
     * Selected tab id from rgEventSwitch. It starts on the text tab, so the first showEvent shows
     * commentary.
     */
    private int mCurrentCheckedId = R.id.rbTextLive;
    private View layoutEmpty;
    private View layoutListTitle;
    /**
     * Set to true only when commentary or statistics arrive and never cleared here. showEvent
     * hides the list title while both flags are false.
     */
    private boolean hasTextLive;
    private boolean hasStatics;

    private int mMatchStatus;

    //比赛动画
    private WebView matchWebView;
    /**
     * Number of delayed reloads already run after a WebView error. Retries stop once it reaches 2.
     */
    private int loadCount = 0;
    /**
     * Set when any page finish is reported. After that, errors no longer schedule reloads.
     */
    private boolean loadFinished = false;
    private LifecycleHandler mHandler = null;
    private String trendAnimUrl;

    public static BasketballMatchOutsLiveFragment newInstance(int matchId, int status, String hostTeamLogo, String guestTeamLogo, String hostTeamName, String guestTeamName) {
        BasketballMatchOutsLiveFragment fragment = new BasketballMatchOutsLiveFragment();
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putInt("matchStatusCode", status);
        args.putString("hostTeamLogo", hostTeamLogo);
        args.putString("guestTeamLogo", guestTeamLogo);
        args.putString("hostTeamName", hostTeamName);
        args.putString("guestTeamName", guestTeamName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initData reads the match id, status, team names, logos, trend URL and match status from this
     * parcel.
     */
    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean match) {
        BasketballMatchOutsLiveFragment fragment = new BasketballMatchOutsLiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchItem", match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        basketballMatchOutsVM = getViewModel(BasketballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_basketball_outs_live;
    }

    @Override
    protected void initView() {
        rvLiveMsg = findView(R.id.rv_live_msg);
        placeholder = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        // Starts empty. showEvent later replaces the data with showList or statisticList,
        // depending on the selected tab.
        mMatchPhraseAdapter = new BasketballMatchPhraseAdapter(new LinkedList<>());
        rvLiveMsg.setAdapter(mMatchPhraseAdapter);
        // Called with the period picked in the picker row. It rebuilds showList for that period
        // and pushes it straight to the adapter. The return value is ignored.
        mMatchPhraseAdapter.setClickMenu(new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(Integer integer) {
                getShowDataFromList(integer);
                mMatchPhraseAdapter.setNewData(showList);
                return null;
            }
        });
        // Header and footer are inflated here, so bindEvent (rgEventSwitch), showEvent
        // (layoutEmpty, layoutListTitle) and loadTrenAnimUrl (matchWebView) depend on initView
        // having run first.
        setHeader(rvLiveMsg);
        setFooter(rvLiveMsg);
    }

    /**
     * Filters list by period and collects the distinct periods in order of first appearance.
     * Example: periods [4,4,3,2] with selectItem 3 give one matching row and picker items [4,3,2],
     * reversed to [2,3,4]. The result is always null; the output is left in showList and
     * selectPeriod.
     */
    Integer getShowDataFromList(Integer selectItem) {
        selectPeriod = selectItem;
        showList = new LinkedList<>();
        List<Integer> selectItems = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeriod() == selectItem) {
                showList.add(list.get(i));
            }
            if (!selectItems.contains(list.get(i).getPeriod())) {
                selectItems.add(list.get(i).getPeriod());
            }
        }
        Collections.reverse(selectItems);
        // The picker row is added only when the period has rows, so an empty period gives an empty
        // showList and no picker.
        if (showList.size() > 0) {
            MatchPhraseBean matchPhraseBean = new MatchPhraseBean();
            matchPhraseBean.setSelectIndex(selectItem);
            matchPhraseBean.setSelectItems(selectItems);
            matchPhraseBean.setItemType(1);
            showList.add(0, matchPhraseBean);
        }
        return null;
    }

    /**
     * Loads the trend animation into the header's WebView. It does nothing when the URL is null or
     * empty. On a load error or SSL error the view is hidden and the same URL is reloaded after
     * 500 ms, at most twice, as long as no page has finished.
     */
    void loadTrenAnimUrl() {
        if (TextUtils.isEmpty(trendAnimUrl)) {
            return;
        }
        matchWebView = (WebView) headerView.findViewById(R.id.matchEventWebView);

        WebSettings settings = matchWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);

        settings.setUseWideViewPort(true);

        // Runs the delayed reloads. The error callbacks check for null before posting, so no
        // reload is scheduled until this is created.
        mHandler = new LifecycleHandler(this);

        matchWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Visibility uses the same rule as the first load: hidden only when mMatchStatus
                // is 1. The activity check skips view changes once the host is finishing.
                if (matchWebView != null && getActivity() != null && !getActivity().isFinishing()) {
                    matchWebView.setVisibility(mMatchStatus != 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadFinished = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The page's SSL error is refused, never proceeded, and is then handled like any
                // other load error.
                handler.cancel();
                if (matchWebView != null && getActivity() != null && !getActivity().isFinishing()) {
                    matchWebView.setVisibility(View.GONE);
                    // Example: the first error runs reload 1 (loadCount becomes 1), the second
                    // runs reload 2 (loadCount becomes 2), and a third error schedules nothing.
                    if (!loadFinished && loadCount < 2 && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCount++;
                                matchWebView.loadUrl(trendAnimUrl);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (matchWebView != null && getActivity() != null && !getActivity().isFinishing()) {
                    matchWebView.setVisibility(View.GONE);
                    if (!loadFinished && loadCount < 2 && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCount++;
                                matchWebView.loadUrl(trendAnimUrl);
                            }
                        }, 500);
                    }
                }
            }
        });
        // Visibility is set before loading, so a match with status 1 never shows the view unless
        // onPageStarted changes it.
        matchWebView.setVisibility(mMatchStatus != 1 ? View.VISIBLE : View.GONE);
        matchWebView.loadUrl(trendAnimUrl);
    }

    /**
     * Inflates the list header, registers it with the adapter and caches its child views into
     * fields that other methods write to. Calling it again replaces headerView and rebinds these
     * fields to the new inflation.
     */
    private void setHeader(RecyclerView rvLiveMsg) {
        if (headerView != null) {
            rvLiveMsg.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_basketball_outs_live_header, rvLiveMsg, false);
        if (headerView != null) {
            mMatchPhraseAdapter.removeHeaderView(headerView);
        }
        this.mMatchPhraseAdapter.setHeaderView(headerView);
        tvHostContrastName = headerView.findViewById(R.id.tv_host_contrast_name);
        tvGuestContrastName = headerView.findViewById(R.id.tv_guest_contrast_name);
        mtHeaderContrast = headerView.findViewById(R.id.mt_header_contrast);
        mtHostContrast = headerView.findViewById(R.id.mt_host_contrast);
        mtGuestContrast = headerView.findViewById(R.id.mt_guest_contrast);

        rgEventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        arcThrow = headerView.findViewById(R.id.arc_throw);
        arcThrPnt = headerView.findViewById(R.id.arc_thr_pnt);
        arcPnlTy = headerView.findViewById(R.id.arc_pnl_ty);
        layoutListTitle = headerView.findViewById(R.id.layout_list_title);
    }

    /**
     * Same pattern for the footer. layoutEmpty, the empty-state view that showEvent toggles, comes
     * from here.
     */
    private void setFooter(RecyclerView view) {
        if (footerView != null) {
            view.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_basketball_outs_footer, view, false);
        if (footerView != null) {
            mMatchPhraseAdapter.removeFooterView(footerView);
        }
        this.mMatchPhraseAdapter.setFooterView(footerView);
        layoutEmpty = footerView.findViewById(R.id.layout_empty);
    }

    /**
     * The labels depend on the entry count built by the other overload. 6 means four periods plus
     * OT plus total, 5 means four periods plus total, 4 means two halves plus OT plus total, and
     * any other count gets the two halves plus total. The second argument to
     * SetTopHalfScoerTVVisibility is 2 for the four-period layouts and 1 for the two-half layouts.
     */
    private void updateMatchScore(List<String> hostScoreItems, List<String> guestScoreItems, String hostTeamName, String guestTeamName) {
        List<StyleString> hostScoreStrings = getStyleStrings(hostScoreItems);
        List<StyleString> guestScoreStrings = getStyleStrings(guestScoreItems);

        //当得分列表为4项时：上半场、下半场、OT加时、全场总分

        if (hostScoreItems.size() == 6) {
            mtHeaderContrast.setTexts(AppUtils.getString(R.string.score_1_jie), AppUtils.getString(R.string.score_2_jie), AppUtils.getString(R.string.score_3_jie), AppUtils.getString(R.string.score_4_jie),AppUtils.getString(R.string.score_ot), AppUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScoreItems,2);
        } else if (hostScoreItems.size() == 5) {
            mtHeaderContrast.setTexts(AppUtils.getString(R.string.score_1_jie), AppUtils.getString(R.string.score_2_jie), AppUtils.getString(R.string.score_3_jie), AppUtils.getString(R.string.score_4_jie), AppUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScoreItems,2);
        } else if (hostScoreItems.size() == 4) {
            mtHeaderContrast.setTexts(AppUtils.getString(R.string.score_shang_ban_chang), AppUtils.getString(R.string.score_xia_ban_chang), AppUtils.getString(R.string.score_ot), AppUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScoreItems,1);
        } else {
            mtHeaderContrast.setTexts(AppUtils.getString(R.string.score_shang_ban_chang), AppUtils.getString(R.string.score_xia_ban_chang), AppUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScoreItems,1);
        }

        //上行显示客队，下行显示主队并带[主]标记
        mtHostContrast.setTexts(guestScoreStrings);
        mtGuestContrast.setTexts(hostScoreStrings);

        tvHostContrastName.setText(guestTeamName);
        tvGuestContrastName.setText(hostTeamName + "[主]");
    }

    /**
     * len starts at 1 and grows by one for each entry before the first "-". The activity's
     * half-score view is visible only when len exceeds len5, that is, when the first len5 entries
     * are all filled. Example with len5 2: ["25","20","-","-","45"] gives len 3, so visible;
     * ["25","-","-","-","25"] gives len 2, so invisible. It does nothing when the host activity is
     * another type.
     */
    void SetTopHalfScoerTVVisibility(List<String> hostScoreItems, int len5)
    {
        int len = 1;
        for (int i = 0; i< hostScoreItems.size();i++)
        {
            if (hostScoreItems.get(i).equals("-"))
                break;
            else
                len++;
        }

        boolean isShow = len>len5? true :false;

        if (getActivity() instanceof BasketballMatchActivity)
            ((BasketballMatchActivity)getActivity()).tvMatchHalfScore.setVisibility(isShow? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * One styled string per score: the last entry (the total) in color_ff4343, "-" placeholders in
     * color_959db0, and other scores in color_333333. An empty list gives an empty result.
     */
    private List<StyleString> getStyleStrings(List<String> scoreItems) {
        int len = scoreItems.size();
        List<StyleString> scoreStrings = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            String score = scoreItems.get(i);
            if (i == len - 1) {
                scoreStrings.add(new StyleString(score, this.getResources().getColor(R.color.color_ff4343)));
            } else if ("-".equals(score)) {
                scoreStrings.add(new StyleString(score, this.getResources().getColor(R.color.color_959db0)));
            } else {
                scoreStrings.add(new StyleString(score, this.getResources().getColor(R.color.color_333333)));
            }
        }
        return scoreStrings;
    }

    /**
     * Pull-to-refresh reloads score, commentary and team stats. Each result handler calls
     * hideLoading, which stops the refresh indicator.
     */
    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // The error page's retry shows the loading state again and repeats the same three
        // requests.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
        // A score result redraws the table when data is present. A failure replaces the page with
        // the error view, which the other observers do not do.
        basketballMatchOutsVM.getContrast().observe(this, new LiveDataObserver<BasketballScore>() {
            @Override
            public void onSuccess(BasketballScore data) {
                hideLoading();
                if (data != null) {
                    updateMatchScore(data);
                }
                showEvent();
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
                showPageError("");
            }
        });

        basketballMatchOutsVM.getMatchPhrase().observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                hideLoading();
                // list is replaced even with null or empty data. In that case showList is emptied
                // and the empty footer shows. With data, the first row's period becomes the
                // selected one.
                list = data;
                if (data != null && data.size() > 0) {
                    hasTextLive = true;
                    selectPeriod = data.get(0).getPeriod();
                    getShowDataFromList(selectPeriod);
                } else {
                    showList = new LinkedList<>();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showEvent();
                }
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
            }
        });

        basketballMatchOutsVM.matchPhraseIncrease.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> increaseList) {
                // Increments arriving before the first commentary load (list still null) or empty
                // increments are dropped.
                if (null == increaseList || increaseList.isEmpty() || null == list) {
                    return;
                }
                increaseMatchPhraseData(increaseList);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showEvent();
                }
            }
        });

        // Only a non-empty result replaces statisticList; an empty or null result keeps the
        // previous rows. Clearing before addAll stops rows from piling up across results.
        basketballMatchOutsVM.staticsData.observe(this, new LiveDataObserver<List<BasketballMatchStatistics>>() {
            @Override
            public void onSuccess(List<BasketballMatchStatistics> data) {
                hideLoading();
                if (null != data && !data.isEmpty()) {
                    hasStatics = true;
                    if (null != statisticList && !statisticList.isEmpty()) {
                        statisticList.clear();
                    }
                    statisticList.addAll(data);
                }
                showEvent();
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
            }
        });

        // A null team-stat result leaves the comparison views as they were. The empty-state logic
        // is still refreshed.
        basketballMatchOutsVM.getTeamStat().observe(this, new LiveDataObserver<BasketballStatic>() {
            @Override
            public void onSuccess(BasketballStatic data) {
                hideLoading();
                if (null != data) {
                    showTop3CompareData(data);
                }
                showEvent();
            }

            @Override
            public void onFailed(int code, String error) {
                hideLoading();
            }
        });

        // Switching tabs only swaps the adapter data through showEvent; it makes no request.
        rgEventSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCurrentCheckedId = checkedId;
                showEvent();
            }
        });
    }

    /**
     * Fills the foul and pause counters, with "-" for null values, and four left-right bars. All
     * four bars use pro1's current width, so a width of 0 is passed if layout has not happened
     * yet. Any exception ends the remaining updates silently.
     */
    private void showTop3CompareData(BasketballStatic data) {
        try {
            TextView tv_host_score = findView(R.id.tv_host_score);
            tv_host_score.setText(data.getHostThisFoul() == null ? "-" : ("" + data.getHostThisFoul()));

            TextView tv_guest_score = findView(R.id.tv_guest_score);
            tv_guest_score.setText(data.getGuestThisFoul() == null ? "-" : ("" + data.getGuestThisFoul()));

            TextView tv_host_pause = findView(R.id.tv_host_pause);
            tv_host_pause.setText(data.getHostRemainingPause() == null ? "-" : ("" + data.getHostRemainingPause()));

            TextView tv_guest_pause = findView(R.id.tv_guest_pause);
            tv_guest_pause.setText(data.getGuestRemainingPause() == null ? "-" : ("" + data.getGuestRemainingPause()));

            LeftRightProgressView pro1 = findView(R.id.pro1);
            int measuredWidth = pro1.getWidth();
            // Made counts are converted to points: 5 made threes give 15, and 4 made twos give 8.
            pro1.initViews(measuredWidth, "3分得分", data.getHostThrPntMade() * 3, data.getGuestThrPntMade() * 3);

            LeftRightProgressView pro2 = findView(R.id.pro2);
            pro2.initViews(measuredWidth, "2分得分", data.getHostTwoPointMade() * 2, data.getGuestTwoPointMade() * 2);

            LeftRightProgressView pro3 = findView(R.id.pro3);
            pro3.initViews(measuredWidth, "罚球得分", data.getHostPnltyPoint(), data.getGuestPnltyPoint());

            LeftRightProgressView pro4 = findView(R.id.pro4);
            // When both denominators are 0 the bar gets 0 against 0 with no custom labels.
            // Otherwise each side is a per-mille ratio with its own zero guard.
            if (data.getGuestPnlty() == 0 && data.getHostPnlty() == 0) {
                pro4.initViews(measuredWidth, "罚球命中%", 0, 0);
            } else {
                // Example: point 7 over pnlty 9 gives 7000/9 = 777 in integer division. The label
                // becomes String.valueOf(77.7f), that is "77.7".
                int x = data.getHostPnlty() == 0 ? 0 : (data.getHostPnltyPoint() * 1000 / data.getHostPnlty());
                int y = data.getGuestPnlty() == 0 ? 0 : (data.getGuestPnltyPoint() * 1000 / data.getGuestPnlty());
                pro4.initViews(measuredWidth, "罚球命中%", x, y, String.valueOf(x / 10f), String.valueOf(y / 10f));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns early until setFooter has run. For the text tab, emptiness is judged on list, not
     * showList, so a chosen period with no rows still hides the empty view. When neither
     * commentary nor statistics has ever arrived, the title is hidden and the empty view is forced
     * visible whatever the tab.
     */
    private void showEvent() {
        if (layoutEmpty == null) {
            return;
        }

        if (R.id.rbTextLive == mCurrentCheckedId) {
            layoutEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            mMatchPhraseAdapter.setNewData(showList);
        } else if (R.id.rbStatistic == mCurrentCheckedId) {
            layoutEmpty.setVisibility(statisticList.isEmpty() ? View.VISIBLE : View.GONE);
            if (!statisticList.isEmpty()) {
                // Removing any existing type-4 header before adding keeps exactly one at the
                // front, even though showEvent runs after every result.
                removeStatisticsHeader(statisticList);
                addStatisticsHeader(statisticList);//添加表头
            }
            mMatchPhraseAdapter.setNewData(statisticList);
        }
        layoutListTitle.setVisibility(hasTextLive || hasStatics ? View.VISIBLE : View.GONE);
        if (layoutListTitle.getVisibility() == View.GONE) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the first row only if it is an EventPhraseBean of item type 4. Other first rows are
     * left alone.
     */
    private void removeStatisticsHeader(List<MultiItemEntity> list) {
        if (list.isEmpty()) {
            return;
        }
        MultiItemEntity entity = list.get(0);
        if (entity instanceof EventPhraseBean) {
            EventPhraseBean bean = (EventPhraseBean) entity;
            if (4 == bean.getItemType()) {
                list.remove(0);
            }
        }
    }

    /**
     * The header row carries the team names and logos read in initData, so it shows null values if
     * the arguments had no match item.
     */
    private void addStatisticsHeader(List<MultiItemEntity> list) {
        EventPhraseBean bean = new EventPhraseBean();
        bean.setItemType(4);
        bean.setHostTeamName(mHostTeamName);
        bean.setHostTeamLogo(mHostTeamLogo);
        bean.setGuestTeamName(mGuestTeamName);
        bean.setGuestTeamLogo(mGuestTeamLogo);
        list.add(0, bean);
    }

    /**
     * Walks the old list backwards, drops picker rows of item type 1, and collects the others in
     * reverse. It then reverses them back into the original order and prepends the increments.
     * Example: list [A,B] with increases [C] becomes [C,A,B].
     */
    private void increaseMatchPhraseData(List<MatchPhraseBean> increaseList) {
        List<MatchPhraseBean> listTemp = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            MultiItemEntity entity = list.get(i);
            if (entity instanceof MatchPhraseBean) {
                MatchPhraseBean bean = (MatchPhraseBean) entity;
                if (bean.getItemType() == 1) {//删除下拉列表比分状态行
                    list.remove(i);
                } else {//倒写顺序变正
                    listTemp.add(bean);
                }
            }
        }
        Collections.reverse(listTemp);
        listTemp.addAll(0, increaseList);
        list = listTemp;

        // The display is rebuilt for the period the user had chosen, not the newest row's period.
        getShowDataFromList(selectPeriod);
        showEvent();
    }

    /**
     * Builds parallel host and guest score lists: period 1, period 2, then periods 3 and 4 only
     * when getPeriodType() is 4, then OT only if present, and finally the current total. Missing
     * periods and a missing total become "-". A type-4 match gives 5 or 6 entries and any other
     * type gives 3 or 4, which match the header layouts in the other overload.
     */
    private void updateMatchScore(BasketballScore basketballScore) {
        List<String> hostScoreItems = new ArrayList<>();
        List<String> guestScoreItems = new ArrayList<>();
        MatchScheduleTodayPeriodItemBean period1 = basketballScore.getPeriod1();
        if (null != period1) {
            String team1 = String.valueOf(period1.getTeam1());
            String team2 = String.valueOf(period1.getTeam2());
            hostScoreItems.add(team1);
            guestScoreItems.add(team2);
        } else {
            //上半场
            hostScoreItems.add("-");
            guestScoreItems.add("-");
        }

        MatchScheduleTodayPeriodItemBean period2 = basketballScore.getPeriod2();
        if (null != period2) {
            String team1 = String.valueOf(period2.getTeam1());
            String team2 = String.valueOf(period2.getTeam2());
            hostScoreItems.add(team1);
            guestScoreItems.add(team2);
        } else {
            //下半场
            hostScoreItems.add("-");
            guestScoreItems.add("-");
        }

        //赛制为4节时才有第3、4节比分
        if (4 == basketballScore.getPeriodType()) {
            MatchScheduleTodayPeriodItemBean period3 = basketballScore.getPeriod3();
            if (null != period3) {
                String team1 = String.valueOf(period3.getTeam1());
                String team2 = String.valueOf(period3.getTeam2());
                hostScoreItems.add(team1);
                guestScoreItems.add(team2);
            } else {
                //第3节
                hostScoreItems.add("-");
                guestScoreItems.add("-");
            }

            MatchScheduleTodayPeriodItemBean period4 = basketballScore.getPeriod4();
            if (null != period4) {
                String team1 = String.valueOf(period4.getTeam1());
                String team2 = String.valueOf(period4.getTeam2());
                hostScoreItems.add(team1);
                guestScoreItems.add(team2);
            } else {
                //第4节
                hostScoreItems.add("-");
                guestScoreItems.add("-");
            }
        }

        MatchScheduleTodayPeriodItemScoreBean overtimeBean = basketballScore.getOvertime();
        // Unlike the periods, a missing overtime adds no "-" entry, so the list length reveals
        // whether overtime exists.
        if (null != overtimeBean) {
            //OT
            String team1 = String.valueOf(overtimeBean.getTeam1());
            String team2 = String.valueOf(overtimeBean.getTeam2());
            hostScoreItems.add(team1);
            guestScoreItems.add(team2);
        }

        MatchScheduleTodayPeriodItemScoreBean currentBean = basketballScore.getCurrent();
        if (null != currentBean) {
            // 全场总分
            String team1 = String.valueOf(currentBean.getTeam1());
            String team2 = String.valueOf(currentBean.getTeam2());
            hostScoreItems.add(team1);
            guestScoreItems.add(team2);
        } else {
            //全场总分
            hostScoreItems.add("-");
            guestScoreItems.add("-");
        }

        // The total step always adds an entry, so both lists hold at least three items and the
        // table update runs on every call.
        if (hostScoreItems.size() > 0 || guestScoreItems.size() > 0) {
            updateMatchScore(hostScoreItems, guestScoreItems, mHostTeamName, mGuestTeamName);
        }
    }

    /**
     * With no "matchItem" argument the id stays 0 and the status code stays 0, so only a single
     * load runs. Push observers are registered, and the trend animation is attempted after the
     * status branch in every case.
     */
    @Override
    protected void initData() {
        placeholder.showLoading();
        Bundle bundle = getArguments();
        if (null != bundle) {
            MatchItemBean data = bundle.getParcelable("matchItem");
            if (null != data) {
                mMatchId = data.getMatchId();
                matchStatusCode = data.getMatchStatusCode();
                mHostTeamName = data.getHostTeamName();
                mGuestTeamName = data.getGuestTeamName();
                mHostTeamLogo = data.getHostTeamLogo();
                mGuestTeamLogo = data.getGuestTeamLogo();

                trendAnimUrl = data.getTrendAnim();

                mMatchStatus = data.getMatchStatus();
            }
        }

        // A status code of 0 gets one load and no periodic refresh; later pushes can start the
        // refresh through matchStatusChanged. Any other code marks the game as started and begins
        // the periodic reloads at once.
        if (matchStatusCode == 0) {
            loadData();
        } else {
            gameStarted = true;
            loadData();
            intervalLoad();

            // isLive is set for every nonzero code except 100, 40, 41, 42 and 43.
            if(matchStatusCode != 100 && matchStatusCode != 40 && matchStatusCode !=41 && matchStatusCode !=42 && matchStatusCode !=43){
                isLive = true;
            }
        }
        addLiveEventBusObserve();
        loadTrenAnimUrl();
    }

    /**
     * Converts a dispatch push into a PushStatus so that both push sources go through
     * matchStatusChanged.
     */
    private Observer<DispatchMatchBean> dispatchMatchObserver = bean -> {
        if (null != bean) {
            PushStatus pushStatus = new PushStatus();
            pushStatus.setStatus(bean.getMatchStatus());
            pushStatus.setMatchId(bean.getMatchId());
            matchStatusChanged(pushStatus);
        }
    };

    private Observer<PushStatus> statusObserver = pushStatus -> {
        if (null != pushStatus) {
            matchStatusChanged(pushStatus);
        }
    };

    /**
     * Registers this match for single-match pushes with ImPushParser, then observes both push keys
     * with this fragment as the lifecycle owner.
     */
    private void addLiveEventBusObserve() {
        //status
        ImPushParser.registerSingleMatch(2, mMatchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT",DispatchMatchBean.class).observe(this,dispatchMatchObserver);
    }

    /**
     * Pushes for other match ids are ignored. Status 4 clears isLive. Status 2 or 3 starts loading
     * and periodic refresh once, guarded by gameStarted. isLive ends up true only for status 2.
     */
    private void matchStatusChanged(PushStatus pushStatus) {
        if (mMatchId == pushStatus.getMatchId() && pushStatus.getStatus() == 4) {
            isLive = false;
        } else if (mMatchId == pushStatus.getMatchId() && (pushStatus.getStatus() == 2
                || pushStatus.getStatus() == 3)) {
            isLive = false;
            // The gameStarted check keeps a second periodic observer from being registered when
            // initData has already started one.
            if (!gameStarted) {
                gameStarted = true;
                loadData();
                intervalLoad();
            }
            if (2 == pushStatus.getStatus()) {
                isLive = true;
            }
        }
    }

    /**
     * Requests the score table, the first page of commentary (page 1, 20 rows) and the team stats.
     * Each request answers through a LiveData observed in bindEvent.
     */
    private void loadData(){
        basketballMatchOutsVM.loadBasketballContrast(mMatchId);
        basketballMatchOutsVM.loadMatchPhrase(mMatchId, matchPhrasePage, matchPhrasePageSize);
        basketballMatchOutsVM.loadBasketballTeamStat(mMatchId);
    }

    /**
     * On each KEY_REFRESH_RATE_60S event, reloads the score and team stats. It then asks for
     * commentary newer than the first non-picker entry in list, which is where increments are
     * prepended. Nothing is requested for commentary until the first load has filled list.
     */
    private void intervalLoad() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, new androidx.lifecycle.Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent event) {
                if (null == basketballMatchOutsVM) {
                    return;
                }
                basketballMatchOutsVM.loadBasketballContrast(mMatchId);
                basketballMatchOutsVM.loadBasketballTeamStat(mMatchId);
                if (null == list || list.isEmpty()) {
                    return;
                }
                for (MultiItemEntity entity : list) {
                    if (entity instanceof MatchPhraseBean) {
                        MatchPhraseBean bean = (MatchPhraseBean) entity;
                        if (bean.getItemType() == 1) {
                            continue;//跳过节次选择行，继续找第一条文字直播
                        }
                        int eventId = bean.getId();
                        basketballMatchOutsVM.loadMatchPhraseIncrease(mMatchId, eventId);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Clears both the placeholder's loading state and the pull-to-refresh indicator. Every result
     * and failure handler goes through here.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}

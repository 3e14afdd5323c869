/*
 * Shows a tennis match's detail page: a header with the players' names, logos and a best-of label,
 * a grid of set scores, serve and break comparison stats, and tabbed event lists. The
 * MatchItemBean passed to newInstance is read by nearly every method without a null check, so it
 * must be set before the view is built. initData registers live push listeners and, unless the
 * status code is 0, calls loadMatchData. That asks the ViewModel for the score, the stats and the
 * events, and each result is drawn by its own observer set up in bindEvent. Pushes about a change
 * in match status lead back to loadMatchData, and pull-to-refresh does the same.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.score.ui.detail.adapter.TennisMatchOutsAdapter;
import com.dq17.ballworld.score.ui.detail.vm.TennisMatchOutsVM;
import com.dq17.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.List;
import java.util.Map;

public class TennisMatchOutsFragment extends BaseRefreshFragment {
    private TennisMatchOutsVM tennisMatchOutsVM;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One adapter serves every event tab. Each tab's click handler, and the default chosen when
     * the events arrive, swap its data through setNewData, so the list only ever shows one tab's
     * events at a time.
     */
    TennisMatchOutsAdapter tennisMatchOutsAdapter = new TennisMatchOutsAdapter();
    /**
     * Bound once in initView to a vertical LinearLayoutManager and the shared adapter. Later
     * updates only replace the adapter's data.
     */
    RecyclerView rc_pan;

    /**
     * Only set through setMatchItemBean. initView, initData, setScore and the observers all read
     * it directly, so a fragment built without newInstance and a non-null bean fails on first use.
     */
    MatchItemBean matchItemBean;

    public static TennisMatchOutsFragment newInstance(MatchItemBean matchItemBean) {
        TennisMatchOutsFragment fragment = new TennisMatchOutsFragment();
        fragment.setMatchItemBean(matchItemBean);
        return fragment;
    }

    public void setMatchItemBean(MatchItemBean matchItemBean) {
        this.matchItemBean = matchItemBean;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The ViewModel fetched here serves every load call in loadMatchData, and provides the
        // LiveData observed in bindEvent.
        tennisMatchOutsVM = getViewModel(TennisMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tennis_outs_new;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);

        rc_pan = findView(R.id.rc_pan);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_pan.setLayoutManager(manager);
        rc_pan.setAdapter(tennisMatchOutsAdapter);

        // The first host player's logo and name are filled only when the name is non-empty.
        // Otherwise the views keep what the layout gives them.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName())) {
            ImgLoadUtil.loadOrigin(getContext(), matchItemBean.getHostTeamLogo(), (ImageView) findView(R.id.v_hostTeamLogo));
            ((TextView) findView(R.id.tv_host_name)).setText(matchItemBean.getHostTeamName());
        }
        // The second host player row is for pairs. When the second name is empty, the row's parent
        // is collapsed. That parent must be a LinearLayout, or the cast throws ClassCastException.
        if (!TextUtils.isEmpty(matchItemBean.getHostTeamName2())) {
            ImgLoadUtil.loadOrigin(getContext(), matchItemBean.getHostTeamLogo2(), (ImageView) findView(R.id.v_hostTeamLogo2));
            ((TextView) findView(R.id.tv_host_name2)).setText(matchItemBean.getHostTeamName2());
        } else {
            ((LinearLayout) findView(R.id.v_hostTeamLogo2).getParent()).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName())) {
            ImgLoadUtil.loadOrigin(getContext(), matchItemBean.getGuestTeamLogo(), (ImageView) findView(R.id.v_guestTeamLogo));
            ((TextView) findView(R.id.tv_guest_name)).setText(matchItemBean.getGuestTeamName());
        }
        // Same rule as the host side, but the parent here is found through the name TextView
        // rather than the logo, so both views must sit in the same LinearLayout.
        if (!TextUtils.isEmpty(matchItemBean.getGuestTeamName2())) {
            ImgLoadUtil.loadOrigin(getContext(), matchItemBean.getGuestTeamLogo2(), (ImageView) findView(R.id.v_guestTeamLogo2));
            ((TextView) findView(R.id.tv_guest_name2)).setText(matchItemBean.getGuestTeamName2());
        } else {
            ((LinearLayout) findView(R.id.tv_guest_name2).getParent()).setVisibility(View.GONE);
        }
        // Only period type 3 gives "BO3". Any other value, including 0, gives "BO5" and shows the
        // set 4 and set 5 column titles. setScore may later collapse those again if no score
        // arrives for those sets.
        if (matchItemBean.getPeriodType() == 3) {
            ((TextView) findView(R.id.tv_bo)).setText("BO3");
        } else {
            ((TextView) findView(R.id.tv_bo)).setText("BO5");
            findView(R.id.tv_score_title_4).setVisibility(View.VISIBLE);
            findView(R.id.tv_score_title_5).setVisibility(View.VISIBLE);

        }
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh repeats the same three requests as the first load.
        loadMatchData();
    }

    FootballMatchArcView serveScore, serveCatchScore, doubleHairMistake;
    /**
     * Fires three independent requests keyed by the match id. Their results come back through the
     * LiveData observed in bindEvent, and this code does not fix which one arrives first.
     */
    private void loadMatchData() {
        tennisMatchOutsVM.loadMatchScore(matchItemBean.getMatchId());
        tennisMatchOutsVM.loadMatchContrast(matchItemBean.getMatchId());
        tennisMatchOutsVM.getMatchTennisEvent(matchItemBean.getMatchId());
    }

    /**
     * Draws one set column. Children of ll_host_score and ll_guest_score are indexed by the set
     * number, 1 to 5, so index 0 is never touched here. Each indexed child must be a
     * RelativeLayout whose child 0 is the games TextView and child 1 the tie-break TextView.
     */
    void setScore(TennisMatchScore.PeriodBean period, TennisMatchScore.PeriodBean tieBreak, int set, int current) {
        // With status 2 and no data for a set, a 0-0 score is made up only for the set whose
        // number equals the status code minus 500. Example: set 3 with code 503 shows "0" and "0".
        // Set 3 with code 502 stays null and goes to the else branch.
        if (period == null && matchItemBean.getMatchStatus() == 2) {
            if (set == 1 && matchItemBean.getMatchStatusCode() == 501) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (set == 2 && matchItemBean.getMatchStatusCode() == 502) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (set == 3 && matchItemBean.getMatchStatusCode() == 503) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (set == 4 && matchItemBean.getMatchStatusCode() == 504) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
            if (set == 5 && matchItemBean.getMatchStatusCode() == 505) {
                period = new TennisMatchScore.PeriodBean();
                period.setTeam1(0);
                period.setTeam2(0);
            }
        }
        if (period != null) {
            //主比分
            LinearLayout ll_host_score = findView(R.id.ll_host_score);
            // The same child index picks the host row here and the guest row just below, so both
            // rows must have matching columns.
            RelativeLayout child = (RelativeLayout) ll_host_score.getChildAt(set);
            TextView tv_set_score = (TextView) child.getChildAt(0);
            tv_set_score.setText(period.getTeam1() + "");
            //客比分
            ll_host_score = findView(R.id.ll_guest_score);
            child = (RelativeLayout) ll_host_score.getChildAt(set);
            tv_set_score = (TextView) child.getChildAt(0);
            tv_set_score.setText(period.getTeam2() + "");
            // The current set is drawn in #ff4343 on both sides. Other sets show the winner in
            // #333333 and the loser in #959db0, and a tie keeps both in #333333. Example: a 6-4
            // set that is not current gives host #333333 and guest #959db0.
            if (set == current) {
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#ff4343"));
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#ff4343"));
            } else {
                if (period.getTeam1() == period.getTeam2()) {
                    ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#333333"));
                } else if (period.getTeam1() > period.getTeam2()) {
                    ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#959db0"));

                } else {
                    ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#959db0"));
                    ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(0)).setTextColor(Color.parseColor("#333333"));
                }
            }

            // With no tie-break, its TextView is made INVISIBLE rather than GONE, so the games
            // number keeps its position in the cell.
            if (tieBreak == null) {
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(1)).setVisibility(View.INVISIBLE);
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(1)).setVisibility(View.INVISIBLE);

            } else {
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(1)).setText(tieBreak.getTeam1() + "");
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(1)).setText(tieBreak.getTeam2() + "");
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set)).getChildAt(1)).setVisibility(View.VISIBLE);
                ((TextView) ((RelativeLayout) ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set)).getChildAt(1)).setVisibility(View.VISIBLE);
            }

            ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set).setVisibility(View.VISIBLE);
            ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set).setVisibility(View.VISIBLE);
            // Shows the set 4 and set 5 titles again when data arrives, undoing an earlier GONE
            // from the else branch.
            if (set == 4) {
                findView(R.id.tv_score_title_4).setVisibility(View.VISIBLE);
            }
            if (set == 5) {
                findView(R.id.tv_score_title_5).setVisibility(View.VISIBLE);
            }
        } else {
            // Only columns 4 and 5 are collapsed when empty. A null period for sets 1 to 3 leaves
            // their cells exactly as they were.
            if (set == 4) {
                findView(R.id.tv_score_title_4).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set).setVisibility(View.GONE);
            }
            if (set == 5) {
                findView(R.id.tv_score_title_5).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_host_score)).getChildAt(set).setVisibility(View.GONE);
                ((LinearLayout) findView(R.id.ll_guest_score)).getChildAt(set).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Results with no data or no current block are ignored, so the grid and serve markers keep
        // their last state.
        tennisMatchOutsVM.getMatchScore().observe(this, matchTennisScoreLiveDataResult -> {
            if (matchTennisScoreLiveDataResult.getData() == null||matchTennisScoreLiveDataResult.getData().getCurrent()==null) {
                return;
            }
            // While status is 2, current becomes the highest-numbered set with data, because later
            // checks overwrite earlier ones. Example: periods 1 and 2 present, 3 to 5 null, gives
            // current 2. Any other status leaves it 0, so no column gets the current-set color.
            int current = 0;
            if (matchItemBean.getMatchStatus() == 2) {
                if (matchTennisScoreLiveDataResult.getData().getPeriod1() != null) {
                    current = 1;
                }
                if (matchTennisScoreLiveDataResult.getData().getPeriod2() != null) {
                    current = 2;
                }
                if (matchTennisScoreLiveDataResult.getData().getPeriod3() != null) {
                    current = 3;
                }
                if (matchTennisScoreLiveDataResult.getData().getPeriod4() != null) {
                    current = 4;
                }
                if (matchTennisScoreLiveDataResult.getData().getPeriod5() != null) {
                    current = 5;
                }
            } else {
                current = 0;
            }
            // All five sets are passed every time, so a column that lost its data is hidden or
            // left as it is by setScore rather than skipped.
            setScore(matchTennisScoreLiveDataResult.getData().getPeriod1(), matchTennisScoreLiveDataResult.getData().getPeriod1TieBreak(), 1, current);
            setScore(matchTennisScoreLiveDataResult.getData().getPeriod2(), matchTennisScoreLiveDataResult.getData().getPeriod2TieBreak(), 2, current);
            setScore(matchTennisScoreLiveDataResult.getData().getPeriod3(), matchTennisScoreLiveDataResult.getData().getPeriod3TieBreak(), 3, current);
            setScore(matchTennisScoreLiveDataResult.getData().getPeriod4(), matchTennisScoreLiveDataResult.getData().getPeriod4TieBreak(), 4, current);
            setScore(matchTennisScoreLiveDataResult.getData().getPeriod5(), matchTennisScoreLiveDataResult.getData().getPeriod5TieBreak(), 5, current);

            if (matchTennisScoreLiveDataResult.getData().getCurrent() != null) {
                // At status 3 or higher both serve markers are hidden. Otherwise side 1 shows
                // tennisball_guestImg1, and any other side value shows tennisball_guestImg2.
                if (matchItemBean.getMatchStatus() >= 3) {
                    findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
                    findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);

                } else {
                    if (matchTennisScoreLiveDataResult.getData().getCurrent().getSide() == 1) {
                        findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
                        findView(R.id.tennisball_guestImg1).setVisibility(View.VISIBLE);

                    } else {
                        findView(R.id.tennisball_guestImg2).setVisibility(View.VISIBLE);
                        findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
                    }
                }

            } else {
                findView(R.id.tennisball_guestImg2).setVisibility(View.INVISIBLE);
                findView(R.id.tennisball_guestImg1).setVisibility(View.INVISIBLE);
            }
        });

        tennisMatchOutsVM.getMatchContrast().observe(this, tennisStatLiveDataResult -> {
            TennisStat data = tennisStatLiveDataResult.getData();
            if (data == null) {
                return;
            }
            // The three arc views each take a host and guest pair: serve score, serve-catch score
            // and the double-mistake counts, in that order.
            FootballMatchArcView footballShootOnGoal = (FootballMatchArcView) findViewById(R.id.footballShootOnGoal);
            footballShootOnGoal.setValues(data.getHostServeScore(),data.getGuestServeScore());
            FootballMatchArcView footballGoalKicks = (FootballMatchArcView) findViewById(R.id.footballGoalKicks);
            footballGoalKicks.setValues(data.getHostServeCatchScore(),data.getGuestServeCatchScore());
            FootballMatchArcView footballPossession = (FootballMatchArcView) findViewById(R.id.footballPossession);
            footballPossession.setValues(data.getHostDoubleHairMistake(),data.getGuestDoubleHairMistake());
            ((TextView)findView(R.id.tv_host_ace)).setText(data.getHostServeDirectScore() + "");
            ((TextView)findView(R.id.tv_guest_ace)).setText(data.getGuestServeDirectScore() + "");
            ((TextView)findView(R.id.tv_hostFirstServeRate)).setText(data.getHostFirstServeRate() + "%");
            ((TextView)findView(R.id.tv_guestFirstServeRate)).setText(data.getGuestFirstServeRate() + "%");

            // The bar for the higher first-serve rate gets its share of the background width.
            // Example: host 60, guest 40, width 300 gives 60*300/100 = 180 px, placed left in
            // #ff4343. When guest is higher it is right-aligned in #647aef. Equal rates leave the
            // bar's earlier size and color untouched.
            if (data.getHostFirstServeRate() > data.getGuestFirstServeRate()) {
                int tv_aceBarBg_width = findView(R.id.tv_aceBarBg).getWidth();
                int tv_aceBarBgTop_width = (data.getHostFirstServeRate() * tv_aceBarBg_width) / (data.getHostFirstServeRate() + data.getGuestFirstServeRate());
                // A fresh LayoutParams carries no rules, so a right alignment set by an earlier
                // guest-leading update is dropped and the bar returns to the left.
                findView(R.id.tv_aceBarBgTop).setLayoutParams(new RelativeLayout.LayoutParams(tv_aceBarBgTop_width, findView(R.id.tv_aceBarBgTop).getHeight()));
                findView(R.id.tv_aceBarBgTop).setBackgroundColor(Color.parseColor("#ff4343"));
            } else if (data.getHostFirstServeRate() < data.getGuestFirstServeRate()) {
                int tv_aceBarBg_width = findView(R.id.tv_aceBarBg).getWidth();
                int tv_aceBarBgTop_width = (data.getGuestFirstServeRate() * tv_aceBarBg_width) / (data.getHostFirstServeRate() + data.getGuestFirstServeRate());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_aceBarBgTop_width, findView(R.id.tv_aceBarBgTop).getHeight());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                findView(R.id.tv_aceBarBgTop).setLayoutParams(layoutParams);
                findView(R.id.tv_aceBarBgTop).setBackgroundColor(Color.parseColor("#647aef"));
            }


            ((TextView)findView(R.id.tv_host_pf)).setText(data.getHostBreakScore() + "");
            ((TextView)findView(R.id.tv_guest_pf)).setText(data.getGuestBreakCount() + "");
            ((TextView)findView(R.id.tv_hostBreakCountRate)).setText(data.getHostBreakSuccessRate() + "%");
            ((TextView)findView(R.id.tv_guestBreakCountRate)).setText(data.getGuestBreakSuccessRate() + "%");

            // The break-rate bar borrows the first-serve background width and the first-serve bar
            // height as its reference. A zero sum of the two rates gives width 0 instead of
            // dividing. Example: host 30, guest 10, width 200 gives 150 px.
            if (data.getHostBreakSuccessRate() > data.getGuestBreakSuccessRate()) {
                int tv_aceBarBg_width = findView(R.id.tv_aceBarBg).getWidth();
                int tv_aceBarBgTop_width = (data.getHostBreakSuccessRate()+data.getGuestBreakSuccessRate()!=0?data.getHostBreakSuccessRate() * tv_aceBarBg_width / (data.getHostBreakSuccessRate() + data.getGuestBreakSuccessRate()):0);
                findView(R.id.tv_pfBarBgTop).setLayoutParams(new RelativeLayout.LayoutParams(tv_aceBarBgTop_width, findView(R.id.tv_aceBarBgTop).getHeight()));
                findView(R.id.tv_pfBarBgTop).setBackgroundColor(Color.parseColor("#ff4343"));
            } else if (data.getHostBreakSuccessRate() < data.getGuestBreakSuccessRate()) {
                int tv_aceBarBg_width = findView(R.id.tv_aceBarBg).getWidth();
                int tv_aceBarBgTop_width = (data.getHostBreakSuccessRate()+data.getGuestBreakSuccessRate()!=0?data.getGuestBreakSuccessRate() * tv_aceBarBg_width / (data.getHostBreakSuccessRate() + data.getGuestBreakSuccessRate()):0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_aceBarBgTop_width, findView(R.id.tv_aceBarBgTop).getHeight());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                findView(R.id.tv_pfBarBgTop).setLayoutParams(layoutParams);
                findView(R.id.tv_pfBarBgTop).setBackgroundColor(Color.parseColor("#647aef"));
            }
        });

        // tabs are tagged with event keys; only tabs with data are shown
        tennisMatchOutsVM.tennisEvents.observe(this, tennisEventsRes -> {
                    // A null result changes nothing. An empty map hides the tab bar with INVISIBLE
                    // and returns, leaving the list showing its earlier data.
                    if ( tennisEventsRes.getData() != null) {
                        findView(R.id.ll_titleBar).setVisibility(View.VISIBLE);
                        Map map = tennisEventsRes.getData();
                        if(map.size()==0){
                            findView(R.id.ll_titleBar).setVisibility(View.INVISIBLE);
                            return;
                        }
                        hidePage();
                        boolean isFirst = false;
                        LinearLayout ll_titleBar = findView(R.id.ll_titleBar);

                        for (int i = 0; i < ll_titleBar.getChildCount(); i++) {
                            // Each tab child needs a non-null tag, or toString throws. That tag
                            // must equal a key in the map for the tab to stay visible.
                            String key = ll_titleBar.getChildAt(i).getTag().toString();
                            if (map.get(key) == null) {
                                ll_titleBar.getChildAt(i).setVisibility(View.GONE);
                            } else {
                                ll_titleBar.getChildAt(i).setVisibility(View.VISIBLE);
                                // The click handler resets every tab, hidden ones too, to
                                // background #f6f7f9 and text #959db0. It then marks the clicked
                                // tab #ffffff and #73c966 and loads that tab's list. Every child
                                // must be a LinearLayout whose first child is a TextView.
                                ll_titleBar.getChildAt(i).setOnClickListener(v -> {
                                    for (int j = 0; j < ll_titleBar.getChildCount(); j++) {
                                        TextView tv_title = (TextView) ((LinearLayout) (ll_titleBar.getChildAt(j))).getChildAt(0);
                                        ((LinearLayout) tv_title.getParent()).setBackgroundColor(Color.parseColor("#f6f7f9"));
                                        tv_title.setTextColor(Color.parseColor("#959db0"));
                                    }

                                    TextView tv_title = (TextView) ((LinearLayout) v).getChildAt(0);
                                    ((LinearLayout) tv_title.getParent()).setBackgroundColor(Color.parseColor("#ffffff"));
                                    tv_title.setTextColor(Color.parseColor("#73c966"));
                                    // Map values are cast to List without a check, so a value of
                                    // any other type throws ClassCastException here.
                                    tennisMatchOutsAdapter.setNewData((List) map.get(key));
                                });
                                // The first tab in layout order that has data fills the list by
                                // default. Only the adapter is changed, and the tab colors stay as
                                // the layout or an earlier click left them.
                                if (!isFirst) {
                                    isFirst = true;
                                    tennisMatchOutsAdapter.setNewData((List) map.get(key));
                                }

                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void initData() {
        // Push listeners are registered before the status check. A match with status code 0 shows
        // the empty page but still receives pushes, and matchStatusChanged can load it later.
        addLiveEventBusObserve();
        if(matchItemBean.getMatchStatusCode()==0){
            showPageEmpty(AppUtils.getString(R.string.score_not_start_match));
        }else{
            loadMatchData();
        }

    }

    @Override
    public boolean enableLazyData() {
        // Tells the base fragment that data loading is lazy.
        return true;
    }

    private void addLiveEventBusObserve() {
        // Registers this match id with the push parser, then observes four bus keys. Each observer
        // is tied to this fragment's lifecycle through observe(this, ...).
        ImPushParser.registerSingleMatch(5,matchItemBean.getMatchId());
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).observe(this, tennisMatchScoreObserver);
        LiveEventBus.get("tennisStat_single", TennisStat.class).observe(this, tennisMatchStatObserver);
        LiveEventBus.get("status_tennisball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Turns a dispatch event into a PushStatus holding only the status and match id, so both push
     * sources go through matchStatusChanged.
     */
    private Observer dispatchMatchObserver =(Observer<DispatchMatchBean>) itemDispatchMatchBean->{
        if(itemDispatchMatchBean!=null){
            PushStatus status=new PushStatus();
            status.setStatus(itemDispatchMatchBean.getMatchStatus());
            status.setMatchId(itemDispatchMatchBean.getMatchId());
            matchStatusChanged(status);
        }
    };
    private Observer<PushStatus> statusObserver = pushStatus -> {
        if (pushStatus != null) {
            matchStatusChanged(pushStatus);
        }
    };

    /**
     * A score push that fails isInvalidSores is dropped. Otherwise the loading page is hidden and
     * refresh is re-enabled.
     */
    private Observer<TennisMatchScore> tennisMatchScoreObserver = score -> {
        if (score != null) {
            if (isInvalidSores(score)) return;
            hidePageLoading();
            updateMatchSore(score);
            enableRefresh(true);

        }
    };

    /**
     * A stats push with all the checked fields at zero is dropped. Otherwise loading is hidden and
     * refresh is re-enabled before the contrast update.
     */
    private Observer<TennisStat> tennisMatchStatObserver = stat -> {
        if (null != stat) {
            if (isInvalidStat(stat)) return;
            hidePageLoading();
            enableRefresh(true);
            updateMatchContrast(stat);
        }
    };

    /**
     * Pushes for other match ids are ignored. Only status 2 or 3 triggers a reload, and none
     * happens when the bean's stored status is 0. That stored status is not updated here, so the
     * value from creation still decides.
     */
    private void matchStatusChanged(PushStatus pushStatus) {
        if (matchItemBean.getMatchId() != pushStatus.getMatchId()) return;
        if (pushStatus.getStatus() == 2 || pushStatus.getStatus() == 3) {
            if (matchItemBean.getMatchStatus() == 0) return;
            loadMatchData();
        }
    }

    private void initReLoadEvent() {
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadMatchData();
        });
    }

    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    /**
     * A score counts as invalid when set 1 is missing or stands at 0-0. Example: 0-0 is dropped,
     * while 1-0 or 0-1 is accepted.
     */
    private boolean isInvalidSores(TennisMatchScore score) {
        TennisMatchScore.PeriodBean period1 = score.getPeriod1();
        if (period1 == null) return true;
        int team1 = period1.getTeam1();
        int team2 = period1.getTeam2();
        return team1 == 0 && team2 == 0;
    }

    /**
     * Invalid only when all eight listed fields are zero. A single non-zero value, such as one
     * double mistake, is enough to accept the push. Ace and break-score fields are not part of
     * this check.
     */
    private boolean isInvalidStat(TennisStat matchStat) {
        int hostServeScore = matchStat.getHostServeScore();
        int guestServeScore = matchStat.getGuestServeScore();
        int hostFirstServeRate = matchStat.getHostFirstServeRate();
        int guestFirstServeRate = matchStat.getGuestFirstServeRate();
        int hostDoubleHairMistake = matchStat.getHostDoubleHairMistake();
        int guestDoubleHairMistake = matchStat.getGuestDoubleHairMistake();
        int hostBreakSuccessRate = matchStat.getHostBreakSuccessRate();
        int guestBreakSuccessRate = matchStat.getGuestBreakSuccessRate();
        return hostServeScore == 0 && guestServeScore == 0 && hostFirstServeRate == 0 && guestFirstServeRate == 0 &&
                hostDoubleHairMistake == 0 && guestDoubleHairMistake == 0 && hostBreakSuccessRate == 0 && guestBreakSuccessRate == 0;
    }


    private void updateMatchSore(TennisMatchScore score) {

    }

    private void updateMatchContrast(TennisStat stat) {

    }
}

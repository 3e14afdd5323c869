/*
 * Shows a tournament's standings in two panes, a list of standings rows in a RecyclerView and a
 * bracket of promotion matches, switched by two buttons. refreshData asks the view model for the
 * list and for the stages. The stage result builds a row of tabs, and selecting one (the first by
 * default) requests that stage's promotion data. The promotion observer groups matches by sequence
 * type and sorts them. It then lets setXY and AddView place one card per match inside
 * container_jjt, sizes that container and paints the connector lines into its background with
 * drawLine. setXY writes coordinates back onto the model objects and later matches read them, so
 * the sort order and the 1, 2, 0 group order matter.
 */
package com.yb.ballworld.match.ui.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.ZoomLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseRefreshESportsFragment;
import com.yb.ballworld.match.model.MatchIntegral;
import com.yb.ballworld.match.model.MatchIntegralData;
import com.yb.ballworld.match.model.MatchIntegralPromotion;
import com.yb.ballworld.match.model.MatchIntegralStage;
import com.yb.ballworld.match.ui.adapter.MatchIntegralAdapter;
import com.yb.ballworld.match.util.DpUtil;
import com.yb.ballworld.match.vm.MatchIntegralVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands refreshLayout and placeholderView back to the base class, so its refresh, loading, empty
 * and error helpers act on this fragment's own views.
 */
public class MatchIntegralFragment extends BaseRefreshESportsFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MatchIntegralAdapter adapter;
    private MatchIntegralVM matchIntegralVM;
    private PlaceholderView placeholderView;
    /**
     * Separate placeholder for the stage tabs and bracket area, so its loading and empty states do
     * not cover the list pane's placeholderView.
     */
    private PlaceholderView pv_placeholder_sub;
    /**
     * Canvas for the bracket with absolute positions: each card is placed only by its margins, and
     * drawLine replaces its background with the connector bitmap.
     */
    private FrameLayout container_jjt;
    private LinearLayout btn1, btn2;
    private TextView tv_integral, tv_rank;
    String tournamentId;
    /**
     * Game type read from the "typeName" argument; it picks the adapter's CS mode and the CS
     * fallback in setXY, and is sent with every view-model request.
     */
    int gameId;
    boolean isDetailActivity;

    /**
     * Packs the arguments that getIntentData reads back; the value stored under "typeName" becomes
     * gameId.
     */
    public static MatchIntegralFragment newInstance(int typeName, String tournamentId, boolean isDetailActivity) {
        Bundle args = new Bundle();
        args.putInt("typeName", typeName);
        args.putString("tournamentId", tournamentId);
        args.putBoolean("isDetailActivity", isDetailActivity);
        MatchIntegralFragment fragment = new MatchIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tournamentId = arguments.getString("tournamentId");
            gameId = arguments.getInt("typeName");
            // When arguments exist but lack this key the default is true; with no arguments at all
            // the field keeps Java's default of false.
            isDetailActivity = arguments.getBoolean("isDetailActivity", true);
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_integral;
    }

    @Override
    protected void initVM() {
        matchIntegralVM = getViewModel(MatchIntegralVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        pv_placeholder_sub = findView(R.id.pv_placeholder_sub);
        btn1 = findView(R.id.btn1);
        btn2 = findView(R.id.btn2);
        tv_integral = findView(R.id.tv_integral);
        tv_rank = findView(R.id.tv_rank);
        container_jjt = findView(R.id.container_jjt);
        refreshLayout.setBackgroundColor(0xfff8fafd);
        // initRecyclerView builds the adapter from gameId, so the arguments must already be read;
        // before that gameId is 0.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        //初始化比赛信息
        showPageLoading();
        // Starts both the list and stage requests; results arrive through the observers registered
        // in bindVM.
        onRefreshData();
        // No paging is requested, so load-more is turned off.
        enableLoadMore(false);
        // Starts on the second pane: btn2 highlighted and frame2 visible.
        changeBtn(false);
    }

    @Override
    protected void setListener() {
        // Retry shows the loading page again and repeats both requests, not only the one that
        // failed.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            onRefreshData();
        });
        findView(R.id.scaleBig).setOnClickListener(v -> {
            // The zoom layout is looked up on each click rather than kept in a field; enlarging
            // and shrinking are delegated to it.
            ZoomLayout scalecontent = findView(R.id.scallZoom);
            scalecontent.big();
        });
        findView(R.id.scaleSmall).setOnClickListener(v -> {
            ZoomLayout scalecontent = findView(R.id.scallZoom);
            scalecontent.small();
        });
        // btn1 shows frame1 and btn2 shows frame2; changeBtn keeps the two buttons in opposite
        // states.
        findView(R.id.btn1).setOnClickListener(v -> {
            changeBtn(true);
        });
        findView(R.id.btn2).setOnClickListener(v -> {
            changeBtn(false);
        });

    }

    @Override
    protected void bindVM() {
        matchIntegralVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchIntegral>>() {
            @Override
            public void onSuccess(List<MatchIntegral> integrals) {
                stopRefresh();
                hidePageLoading();
                // A null or empty list switches the page to its empty state and leaves the
                // adapter's earlier rows in place.
                if (integrals == null || integrals.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                // Clearing the backing list before addData makes each refresh, including ones
                // started by resume, replace the rows instead of appending to them.
                adapter.getData().clear();
                adapter.addData(integrals);
            }

            @Override
            public void onFailed(int code, String error) {
                stopRefresh();
                hidePageLoading();
                // The error page is shown only when the fragment's tag is a Boolean false; with
                // any other tag, or none, a failure only ends the loading state.
                if (getTag() instanceof Boolean && !(boolean) getTag()) {
                    showPageError(ErrorUtil.getMsg(error));
                }
            }
        });

        matchIntegralVM.getMatchListStageResult.observe(this, result -> {
            stopRefresh();
            pv_placeholder_sub.hideLoading();
            if (result == null) {
                pv_placeholder_sub.showEmpty("暂无数据");
                return;
            }
            LinearLayout titleSub = findView(R.id.titleSub);
            HorizontalScrollView hs_title_sub = findView(R.id.hs_title_sub);
            // Old tabs are removed first, so each result rebuilds the tab row from scratch.
            titleSub.removeAllViews();
            List<MatchIntegralStage> data = result.getData();
            if (data == null || data.isEmpty()) {
                pv_placeholder_sub.showEmpty("暂无数据");
                return;
            }
            // With a single stage the tab strip is hidden, but that stage is still selected below
            // and its bracket is loaded.
            if (data.size() <= 1) {
                hs_title_sub.setVisibility(View.GONE);
            } else {
                hs_title_sub.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < data.size(); i++) {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.getDimensionPixelOffset(R.dimen.dp_24));
                layoutParams.setMarginStart(AppUtils.getDimensionPixelOffset(R.dimen.dp_8));
                textView.setLayoutParams(layoutParams);
                textView.setPadding(AppUtils.getDimensionPixelOffset(R.dimen.dp_8), AppUtils.getDimensionPixelOffset(R.dimen.dp_2), AppUtils.getDimensionPixelOffset(R.dimen.dp_8), AppUtils.getDimensionPixelOffset(R.dimen.dp_2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelOffset(R.dimen.sp_12));
                MatchIntegralStage matchIntegralStage = result.getData().get(i);
                // Labels prefer the Chinese name and fall back to English; the part name is
                // appended after a dash only when one exists, so name "Group" with part "A" gives
                // "Group-A".
                String s1 = TextUtils.isEmpty(matchIntegralStage.getNameZh()) ? matchIntegralStage.getNameEn() : matchIntegralStage.getNameZh();
                String s2 = TextUtils.isEmpty(matchIntegralStage.getPartNameZh()) ? matchIntegralStage.getPartNameEn() : matchIntegralStage.getPartNameZh();
                textView.setText(s1 + (TextUtils.isEmpty(s2) ? "" : "-" + s2));
                textView.setSingleLine(true);
                // The tag holds the stage so that setTitleSub can read its id and part id back
                // from the view.
                textView.setTag(result.getData().get(i));
                textView.setGravity(Gravity.CENTER);
                titleSub.addView(textView);
                // Copies i into an effectively final local so the click lambda captures this tab's
                // index.
                int finalI = i;
                textView.setOnClickListener(v -> {
                    setTitleSub(finalI);
                });
            }
            // Selecting the first tab fires the promotion request for that stage.
            if (result.getData().size() > 0)
                setTitleSub(0);
        });
        matchIntegralVM.getMatchListPromotionResult.observe(this, bean -> {
            stopRefresh();
            pv_placeholder_sub.hideLoading();
            if (bean == null) {
                pv_placeholder_sub.showEmpty("暂无数据");
                return;
            }
            // Old cards are removed before the rebuild; the background line bitmap is replaced
            // only when drawLine runs again.
            container_jjt.removeAllViews();
            MatchIntegralData data = bean.getData();
            if (data == null) return;

            // Keyed by sequence type; only keys 1, 2 and 0 are laid out below, so matches with
            // other values are grouped and sorted but get no card or line.
            Map<Integer, List<MatchIntegralPromotion>> map = new HashMap<>();
            List<MatchIntegralPromotion> list = data.getPvpList();
            List<List<Object>> lines = data.getPvpLineList();
            if (list != null && !list.isEmpty()) {

                for (int i = 0; i < list.size(); i++) {
                    MatchIntegralPromotion matchIntegralPromotion = list.get(i);
                    if (!map.containsKey(matchIntegralPromotion.getSequenceType())) { // 按照sequenceType划分组别
                        List<MatchIntegralPromotion> promotions = new ArrayList<>();
                        promotions.add(matchIntegralPromotion);
                        map.put(matchIntegralPromotion.getSequenceType(), promotions);
                    } else {
                        map.get(matchIntegralPromotion.getSequenceType()).add(matchIntegralPromotion);
                    }
                }
                Set<Integer> keySet = map.keySet();//按columnNum、rowNum升序
                for (Integer integer : keySet) {
                    // Column-then-row order means that, within a group, matches in earlier columns
                    // are placed before later ones, which setXY relies on when it reads a
                    // predecessor's written coordinates.
                    Collections.sort(map.get(integer), (o1, o2) -> {
                        if (o1.getColumnNum() < o2.getColumnNum())
                            return -1;
                        else if (o1.getColumnNum() > o2.getColumnNum())
                            return 1;
                        else if (o1.getRowNum() < o2.getRowNum())
                            return -1;
                        else if (o1.getRowNum() > o2.getRowNum())
                            return 1;
                        else
                            return 0;
                    });
                }

                // height is the running top baseline in pixels: group 1 starts 8dp down, and each
                // AddView returns the lowest card bottom in its group.
                int height = DpUtil.dp2px(8);
                List<MatchIntegralPromotion> matchIntegralPromotions = map.get(1);
                if (matchIntegralPromotions != null && matchIntegralPromotions.size() > 0) {
                    height = AddView(matchIntegralPromotions, list, lines, height);
                }
                matchIntegralPromotions = map.get(2);
                if (matchIntegralPromotions != null && matchIntegralPromotions.size() > 0) {
                    // Group 2 starts 28dp below group 1's lowest card; if group 1 ends at y 900px
                    // and 28dp converts to 84px, group 2's baseline is 984px.
                    height = AddView(map.get(2), list, lines, height + DpUtil.dp2px(28));
                }
                matchIntegralPromotions = map.get(0);
                if (matchIntegralPromotions != null && matchIntegralPromotions.size() > 0) {
                    // Group 0 is laid out from an 8dp baseline instead of the running height, and
                    // its returned bottom is added to height, which from here on only feeds the
                    // container size.
                    height += AddView(map.get(0), list, lines, DpUtil.dp2px(8));
                }

                // Container width is the rightmost card's x plus 120dp, but never narrower than
                // the screen; the x values read here are the ones setXY just wrote.
                int width = 0;

                for (int i = 0; i < data.getPvpList().size(); i++) {
                    if (width < data.getPvpList().get(i).getX())
                        width = data.getPvpList().get(i).getX();
                }

                width += DpUtil.dp2px(120);
                if (width < DisplayUtil.getScreenWidth(getContext()))
                    width = DisplayUtil.getScreenWidth(getContext());

                // Extra dp_100 and dp_200 leave room past the last card; drawLine sizes its bitmap
                // from these same params, so they must be set before it runs.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width + AppUtils.getDimensionPixelOffset(R.dimen.dp_100),
                        height + AppUtils.getDimensionPixelOffset(R.dimen.dp_200));
                container_jjt.setLayoutParams(layoutParams);
                // Uses the same 1, 2, 0 order as the layout; drawLine only needs the placed
                // coordinates, so the order only changes the paint order.
                List<MatchIntegralPromotion> temp = new ArrayList<>(); // 用于绘制线
                if (map.get(1) != null) temp.addAll(map.get(1));
                if (map.get(2) != null) temp.addAll(map.get(2));
                if (map.get(0) != null) temp.addAll(map.get(0));
                drawLine(temp);
            }

        });

    }

    /**
     * true highlights btn1 and shows frame1, false highlights btn2 and shows frame2; both branches
     * give the two buttons opposite backgrounds and text colors.
     */
    private void changeBtn(boolean isBookScore) {
        btn1.setBackgroundResource(isBookScore ? R.drawable.bg_e3ac72_ffd1a1 : R.drawable.bg_radius_4_f6f7f9);
        tv_integral.setTextColor(isBookScore ? 0xffffffff : 0xff959db0);
        btn2.setBackgroundResource(isBookScore ? R.drawable.bg_radius_4_f6f7f9 : R.drawable.bg_e3ac72_ffd1a1);
        tv_rank.setTextColor(isBookScore ? 0xff959db0 : 0xffffffff);
        findView(R.id.frame1).setVisibility(isBookScore ? View.VISIBLE : View.GONE);
        findView(R.id.frame2).setVisibility(isBookScore ? View.GONE : View.VISIBLE);
    }

    /**
     * Places the group through setXY, then inflates one match card per entry at its computed x and
     * y, with an optional round title at the group's baseline. Returns the largest card top plus
     * 56dp, which is the group's bottom edge in container pixels, or 0 for an empty list.
     */
    int AddView(List<MatchIntegralPromotion> matchIntegralPromotions, List<MatchIntegralPromotion> list, List<List<Object>> lines, int height) {
        setXY(matchIntegralPromotions, list, lines, height);
        // The column pitch is a third of the screen width; cards are 20dp narrower than the pitch
        // to leave a gap.
        int width = DisplayUtil.getScreenWidth(getBaseActivity()) / 3;

        int bottom = 0;//底部
        for (int i = 0; i < matchIntegralPromotions.size(); i++) {
            MatchIntegralPromotion matchIntegralPromotion = matchIntegralPromotions.get(i);
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.match_fragment_integral_sub_team, null);
            RelativeLayout rl_content = relativeLayout.findViewById(R.id.rl_content);
            TextView homeTeamName = relativeLayout.findViewById(R.id.homeTeamName);
            TextView awayTeamName = relativeLayout.findViewById(R.id.awayTeamName);
            TextView homeTeamScore = relativeLayout.findViewById(R.id.homeTeamScore);
            TextView awayTeamScore = relativeLayout.findViewById(R.id.awayTeamScore);
            TextView tv_top_promotion = relativeLayout.findViewById(R.id.tv_top_promotion);
            TextView tv_bottom_promotion = relativeLayout.findViewById(R.id.tv_bottom_promotion);
            ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchIntegralPromotion.getHomeTeamLogo(), relativeLayout.findViewById(R.id.homeTeamLogo));
            ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchIntegralPromotion.getAwayTeamLogo(), relativeLayout.findViewById(R.id.awayTeamLogo));
            homeTeamName.setText(matchIntegralPromotion.getHomeTeamName());
            awayTeamName.setText(matchIntegralPromotion.getAwayTeamName());
            homeTeamScore.setText(String.valueOf(matchIntegralPromotion.getHomeTeamScore()));
            awayTeamScore.setText(String.valueOf(matchIntegralPromotion.getAwayTeamScore()));
            // Home win: the home score turns red, the away half is tinted, and the promotion label
            // goes above the card.
            if (matchIntegralPromotion.getHomeTeamScore() > matchIntegralPromotion.getAwayTeamScore()) {
                if (!TextUtils.isEmpty(matchIntegralPromotion.getPromotionName())) {
                    tv_top_promotion.setVisibility(View.VISIBLE);
                    tv_top_promotion.setText(matchIntegralPromotion.getPromotionName());
                }
                awayTeamScore.setTextColor(0xff222222);
                homeTeamScore.setTextColor(0xfff24947);
                relativeLayout.findViewById(R.id.homebg).setBackgroundColor(0xffffffff);
                relativeLayout.findViewById(R.id.awaybg).setBackgroundColor(0xfffffaf4);
            } else if (matchIntegralPromotion.getHomeTeamScore() < matchIntegralPromotion.getAwayTeamScore()) {
                tv_bottom_promotion.setVisibility(TextUtils.isEmpty(matchIntegralPromotion.getPromotionName()) ? View.GONE : View.VISIBLE);
                tv_bottom_promotion.setText(matchIntegralPromotion.getPromotionName());
                homeTeamScore.setTextColor(0xff222222);
                awayTeamScore.setTextColor(0xfff24947);
                relativeLayout.findViewById(R.id.homebg).setBackgroundColor(0xfffffaf4);
                relativeLayout.findViewById(R.id.awaybg).setBackgroundColor(0xffffffff);
            } else {
                // On a tie the label appears only at 0–0, and the scores and backgrounds stay
                // neutral.
                if (matchIntegralPromotion.getHomeTeamScore() == 0 && !TextUtils.isEmpty(matchIntegralPromotion.getPromotionName())) {
                    tv_top_promotion.setVisibility(View.VISIBLE);
                    tv_top_promotion.setText(matchIntegralPromotion.getPromotionName());
                }
                awayTeamScore.setTextColor(0xff222222);
                homeTeamScore.setTextColor(0xff222222);
                relativeLayout.findViewById(R.id.homebg).setBackgroundColor(0xffffffff);
                relativeLayout.findViewById(R.id.awaybg).setBackgroundColor(0xffffffff);
            }
            TextView time = relativeLayout.findViewById(R.id.time);
            time.setText(TimeUtil.getYMDHMSToYMDHM(matchIntegralPromotion.getMatchTime()));
            relativeLayout.setOnClickListener(v -> {
                // A zero match id means there is no match page to open, so the tap is ignored.
                if (matchIntegralPromotion.getMatchId() == 0)
                    return;
                RouterIntent.startESportMatchDetailActivity(getBaseActivity(), gameId, String.valueOf(matchIntegralPromotion.getMatchId()), "", false);
            });
            int WW = width - DpUtil.dp2px(20);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WW, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Position comes only from the left and top margins inside the frame; the 10dp right
            // and bottom margins keep a gap from the edge.
            layoutParams.setMargins(matchIntegralPromotion.getX(), matchIntegralPromotion.getY(), DpUtil.dp2px(10), DpUtil.dp2px(10));

            relativeLayout.setLayoutParams(layoutParams);
            container_jjt.addView(relativeLayout);

            if (!TextUtils.isEmpty(matchIntegralPromotion.getRoundNameZh())) {
                LinearLayout viewSubTitle = (LinearLayout) View.inflate(getContext(), R.layout.match_fragment_integral_sub_title, null);
                TextView subTitle = (TextView) viewSubTitle.findViewById(R.id.subtitle);
                subTitle.setText(matchIntegralPromotion.getRoundNameZh());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(WW, DpUtil.dp2px(24));
                // The round title sits at the group's baseline at the card's x, above grid-placed
                // cards, whose y starts dp_40 lower.
                layoutParams1.setMargins(matchIntegralPromotion.getX(), height, DpUtil.dp2px(10), DpUtil.dp2px(10));
                viewSubTitle.setLayoutParams(layoutParams1);
                container_jjt.addView(viewSubTitle);
            }
            // Tracks the lowest card bottom, taking each card as 56dp tall.
            if (bottom < (matchIntegralPromotion.getY() + DpUtil.dp2px(56))) {
                bottom = matchIntegralPromotion.getY() + DpUtil.dp2px(56);
            }
        }

        return bottom;
    }

    /**
     * Computes and writes x, y and the form (the list of predecessor points) for each match in the
     * group, in list order. A match is placed at the average of its predecessors' positions,
     * shifted right by the column gap times a third of the screen, or on a column and row grid
     * when no predecessor is found.
     */
    void setXY(List<MatchIntegralPromotion> matchIntegralPromotions, List<MatchIntegralPromotion> list, List<List<Object>> lines, int height) {
        int width = DisplayUtil.getScreenWidth(getBaseActivity()) / 3;
        for (int i = 0; i < matchIntegralPromotions.size(); i++) {
            MatchIntegralPromotion matchIntegralPromotion = matchIntegralPromotions.get(i);
            // num identifies the match inside pvpLineList entries; each entry pairs a source num
            // with a list whose first item is the target num.
            int num = matchIntegralPromotion.getNum();
            int column = 0;
            List<int[]> point = new ArrayList<>();
            int px = 0, py = 0;
            for (int j = 0; lines != null && j < lines.size(); j++) {
                List<Object> objects = lines.get(j);
                // Line entries are untyped Objects, so the source must arrive as a Double and the
                // target as an ArrayList of Double; any other shape throws a ClassCastException
                // here.
                int start = ((Double) objects.get(0)).intValue();
                int end = ((ArrayList<Double>) objects.get(1)).get(0).intValue();
                MatchIntegralPromotion temp = null;
                if (end == num) {//配对到了指向的
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k).getNum() == start) {
                            temp = list.get(k);
                            break;
                        }
                    }
                }

                if (temp != null && temp.getX() != 0 && temp.getY() != 0) {//找到前置比赛了，计算和前置比赛的列数差，计算起点距离，前提是上一场比赛已经计算好了坐标

                    point.add(new int[]{temp.getX(), temp.getY()});
                    px += temp.getX();
                    py += temp.getY();
                    // column is overwritten by each matching line, so the gap to the last linked
                    // predecessor is the one used.
                    column = matchIntegralPromotion.getColumnNum() - temp.getColumnNum();
                }
            }
            //没有连上，但是有胜或者有负的人，就连上，否则根据列数进行生成，除非没有胜负的，或者排名赛
            if (point.size() <= 0) {


                // Fallback: steps back one column at a time from this match's column and stops at
                // the first earlier column holding matches of the same sequence type, or of any
                // type when this match is type 0; column 3 checks column 2, then column 1.
                int size = matchIntegralPromotion.getColumnNum();
                List<MatchIntegralPromotion> tempList = new ArrayList<>();
                int k = 1;
                // size never changes, so the loop ends only by a break: when prevColumn drops
                // below 1 or a column yields matches.
                while (size != 1) {
                    int prevColumn = size - k;
                    if (prevColumn >= 1) {
                        for (MatchIntegralPromotion p : list) {
                            if (p.getColumnNum() == prevColumn && (p.getSequenceType() == matchIntegralPromotion.getSequenceType() || matchIntegralPromotion.getSequenceType() == 0))
                                tempList.add(p);
                        }
                    } else {
                        break;
                    }
                    if (tempList.size() > 0)
                        break;
                    k += 1;
                }

                String win = null;
                for (MatchIntegralPromotion p : tempList) {
                    if (p.getSequenceType() == matchIntegralPromotion.getSequenceType() || matchIntegralPromotion.getSequenceType() == 0) {
                        // The home team counts as the winner only with a strictly higher score;
                        // ties count as an away win.
                        if (p.getHomeTeamScore() > p.getAwayTeamScore()) {
                            win = p.getHomeTeamName();
                        } else {
                            win = p.getAwayTeamName();
                        }
                        // A previous match links only if its winner plays in this match, unless
                        // this match is type 0, which links to every match found in that column.
                        if (!TextUtils.isEmpty(win) && (win.equals(matchIntegralPromotion.getHomeTeamName()) || win.equals(matchIntegralPromotion.getAwayTeamName())) || matchIntegralPromotion.getSequenceType() == 0) {
                            column = matchIntegralPromotion.getColumnNum() - p.getColumnNum();
                            point.add(new int[]{p.getX(), p.getY()});
                            px += p.getX();
                            py += p.getY();
                        }
                    }
                }

                // CS比较特殊
                if( MatchEnum.CS.code == gameId && point.size() == 0 &&
                        (TextUtils.isEmpty(matchIntegralPromotion.getHomeTeamName()) || TextUtils.isEmpty(matchIntegralPromotion.getAwayTeamName()))){
                    // CS-only fallback: when the match is still unlinked and a team name is
                    // missing, it links to every match in this group exactly one column earlier,
                    // regardless of winners.
                    int size1 = matchIntegralPromotion.getColumnNum();
                    List<MatchIntegralPromotion> tempList1 = new ArrayList<>();
                        for (int x=0;x<  matchIntegralPromotions.size(); x++) {
                            if (matchIntegralPromotions.get(x).getColumnNum() +1 == size1  ) {
                                tempList1.add(matchIntegralPromotions.get(x));
                            }
                        }

                    for (int k1 = 0; k1 < tempList1.size(); k1++) {
                        column = matchIntegralPromotion.getColumnNum() - tempList1.get(k1).getColumnNum();
                        point.add(new int[]{tempList1.get(k1).getX(), tempList1.get(k1).getY()});
                        px += tempList1.get(k1).getX();
                        py += tempList1.get(k1).getY();
                    }
                }

                //没有前面查询线的比赛，和前领比赛，按照列数进行放置
                if (point.size() > 0) {
                    // With a 1080px screen the pitch is 360; two predecessors at (10,100) and
                    // (10,400) with a column gap of 1 give x = 10 + 360 = 370 and y = 250,
                    // centring the match between them.
                    matchIntegralPromotion.setX(px / point.size() + (column) * width);
                    matchIntegralPromotion.setY(py / point.size());
                    matchIntegralPromotion.setForm(point);
                } else {

                    // Grid fallback: x is dp_10 plus one pitch per column after the first; y
                    // starts dp_40 below the group baseline and steps dp_96 per row, counted from
                    // the row of the group's first sorted match.
                    matchIntegralPromotion.setX(AppUtils.getDimensionPixelOffset(R.dimen.dp_10) + (matchIntegralPromotion.getColumnNum() - 1) * width);

                    matchIntegralPromotion.setY(height + AppUtils.getDimensionPixelOffset(R.dimen.dp_40) + (matchIntegralPromotion.getRowNum() - matchIntegralPromotions.get(0).getRowNum()) * AppUtils.getDimensionPixelOffset(R.dimen.dp_96));
                }
            } else { //设置连线信息
                // Matches linked by lines are averaged the same way as matches linked by the
                // fallback search.
                matchIntegralPromotion.setX(px / point.size() + (column) * width);
                matchIntegralPromotion.setY(py / point.size());
                matchIntegralPromotion.setForm(point);
            }

        }
    }

    /**
     * Paints connectors from each predecessor point in a match's form to that match's card, into a
     * bitmap the size of container_jjt's params, then uses the bitmap as the container background
     * so the lines sit behind the cards.
     */
    void drawLine(List<MatchIntegralPromotion> list) {
        container_jjt.setDrawingCacheEnabled(true);
        ViewGroup.LayoutParams layoutParams = container_jjt.getLayoutParams();

        Bitmap bitmap = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setStrokeWidth(DpUtil.dp2px(1));
        paint.setColor(0xffbbbbbb);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < list.size(); i++) {

            MatchIntegralPromotion matchIntegralPromotion = list.get(i);
            // A match gets lines only when it has a team id or is flagged hasLine, and has at
            // least one stored predecessor point.
            if ((matchIntegralPromotion.getAwayTeamId() != 0 || matchIntegralPromotion.getHomeTeamId() != 0
                    || matchIntegralPromotion.isHasLine()) && matchIntegralPromotion.getForm() != null && matchIntegralPromotion.getForm().size() > 0) {
                for (int j = 0; j < matchIntegralPromotion.getForm().size(); j++) {
                    // Lines leave 90dp right of the predecessor's x and enter just left of this
                    // card's x, both at 28dp plus dp_8 below the card top.
                    int startX = DpUtil.dp2px(90) + ((int[]) matchIntegralPromotion.getForm().get(j))[0], startY = DpUtil.dp2px(28) + ((int[]) matchIntegralPromotion.getForm().get(j))[1] + AppUtils.getDimensionPixelOffset(R.dimen.dp_8);
                    int endX = DpUtil.dp2px(-3) + matchIntegralPromotion.getX() + 10, endY = DpUtil.dp2px(28) + matchIntegralPromotion.getY() + AppUtils.getDimensionPixelOffset(R.dimen.dp_8);

                    // Equal heights give one straight segment; otherwise an elbow: across to the
                    // midpoint x, vertically, then across. Start (300,200) to end (500,400) draws
                    // (300,200)-(400,200), (400,200)-(400,400) and (400,400)-(500,400).
                    if (startY == endY) {
                        canvas.drawLine(startX, startY, endX, endY, paint);
                    } else {
                        canvas.drawLine(startX, startY, startX + (endX - startX) / 2, startY, paint);
                        canvas.drawLine(startX + (endX - startX) / 2, startY, startX + (endX - startX) / 2, endY, paint);
                        canvas.drawLine(startX + (endX - startX) / 2, endY, endX, endY, paint);
                    }

                }
            }


        }

        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        container_jjt.setBackground(drawable);
    }

    /**
     * Highlights the tab at index, resets the others, and requests promotion data for the selected
     * stage's id and part id; the promotion observer then rebuilds the bracket.
     */
    void setTitleSub(int index) {
        LinearLayout titleSub = findView(R.id.titleSub);
        for (int i = 0; i < titleSub.getChildCount(); i++) {
            TextView textView = (TextView) titleSub.getChildAt(i);
            MatchIntegralStage matchIntegralStage = (MatchIntegralStage) textView.getTag();
            if (matchIntegralStage != null)
                if (i == index) {
                    textView.setTextColor(0xfff06518);
                    textView.setBackgroundResource(R.drawable.common_corner4_fff3e8);
                    // 获取积分list奖项
                    matchIntegralVM.getPromote(gameId,
                            matchIntegralStage.getId(),
                            tournamentId,
                            matchIntegralStage.getPartId()
                    );
                } else {
                    textView.setTextColor(0xff000000);
                    textView.setBackgroundColor(0xffffffff);
                }
        }
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void loadOnResume() {
        // Every resume reloads the list and the stages, and when stages come back the first tab is
        // selected again.
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    private void initRecyclerView() {
        // The second argument switches the adapter to CS mode when gameId equals the CS code.
        adapter = new MatchIntegralAdapter(getContext(), gameId == MatchEnum.CS.code);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Image loads pause while the list scrolls and resume once it comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseActivity()).resumeRequests();
                } else {
                    Glide.with(getBaseActivity()).pauseRequests();
                }
            }
        });

    }

    /**
     * Two independent requests; their observers can finish in any order, and each one stops the
     * refresh indicator.
     */
    private void refreshData() {
        matchIntegralVM.getMatchList(gameId, tournamentId);
        matchIntegralVM.getStage(gameId, tournamentId);

    }
}

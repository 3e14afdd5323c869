/*
 * Renders one match card on a detail screen: a header that joins round, league and kick-off time,
 * team logos and names, a VS icon or score, a status label, and a three-cell odds row. The odds
 * row can mark an author's predicted picks and the actual outcome. setData stores the match in the
 * shared data field, fills each part in turn and ends in setOddsFootBall. The click listener
 * installed by initView reads the same field to open the match detail screen. Because a card can
 * be filled again, the odds methods clear selections and ticks before applying new picks;
 * setBasketballOdds follows the same steps with the outer cells mirrored.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MaterialDetailAuthorOdd;
import com.dq17.ballworld.material.model.entity.MaterialDetailMatch;
import com.dq17.ballworld.material.model.entity.MaterialDetailOdd;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

/**
 * A LinearLayout that hosts an inflated layout; callers only need setData, and each child view
 * reference is resolved once in initView.
 */
public class MaterialDetailMatchView extends LinearLayout {

    /**
     * Code-only constructor; passes a null attribute set down the chain so initView runs from the
     * three-argument constructor.
     */
    public MaterialDetailMatchView(Context context) {
        this(context, null);
    }

    /**
     * Path used when the view is inflated from XML; defaults the style attribute to 0.
     */
    public MaterialDetailMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDetailMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor ends here, so children are inflated and bound once per instance,
        // before any setData call can touch them.
        initView();
    }

    /**
     * Child views cached by initView; setData and the odds methods write to them on every call.
     */
    private TextView tvMatchHint;
    private ImageView ivLogoLeft;
    private TextView tvNameLeft;
    private ImageView ivLogoRight;
    private TextView tvNameRight;
    private ImageView ivVs;
    private TextView tvScore;
    private TextView tvStatus;
    /**
     * Container for the three odds cells; hidden with INVISIBLE rather than GONE when there are no
     * odds, so it keeps its space in the layout.
     */
    private LinearLayout llOddsLayout;
    /**
     * Wraps the middle odds cell; only its visibility is changed, depending on sport id and play
     * type.
     */
    private RelativeLayout rlOdd02;
    /**
     * Shows the handicap value; made visible only for play type "5".
     */
    private TextView tvJc;
    /**
     * Text cells 1 to 3 run left to right; a cell's selected state marks an author's pick, and the
     * ImageView paired with each cell holds a red or black tick drawn as its background.
     */
    private TextView tvOdd1;
    private ImageView ivOdd1;
    private TextView tvOdd2;
    private ImageView ivOdd2;
    private TextView tvOdd3;
    private ImageView ivOdd3;

    private void initView(){
        // Inflates with attachToRoot true so the layout's children are added directly to this
        // view, which lets the findViewById calls below resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_match_view_01, this, true);

        tvMatchHint = findViewById(R.id.tv_material_match_hint);

        ivLogoLeft = findViewById(R.id.iv_logo_left);
        tvNameLeft = findViewById(R.id.tv_name_left);
        // Fake bold is set on each TextView's own Paint, so it changes only how these two names
        // are drawn.
        tvNameLeft.getPaint().setFakeBoldText(true);

        ivLogoRight = findViewById(R.id.iv_logo_right);
        tvNameRight = findViewById(R.id.tv_name_right);
        tvNameRight.getPaint().setFakeBoldText(true);

        ivVs = findViewById(R.id.iv_vs);

        tvScore = findViewById(R.id.tv_score);
        tvStatus = findViewById(R.id.tv_status);

        llOddsLayout = findViewById(R.id.ll_odds_layout);

        rlOdd02 = findViewById(R.id.rl_odd_02);

        tvJc = findViewById(R.id.tv_jc);
        tvOdd1 = findViewById(R.id.tv_odd_1);
        ivOdd1 = findViewById(R.id.iv_odd_1);
        tvOdd2 = findViewById(R.id.tv_odd_2);
        ivOdd2 = findViewById(R.id.iv_odd_2);
        tvOdd3 = findViewById(R.id.tv_odd_3);
        ivOdd3 = findViewById(R.id.iv_odd_3);

        // The listener reads the data field at click time, so it opens whichever match the latest
        // setData stored; before the first non-null setData a click does nothing.
        findViewById(R.id.layout_see_match).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data != null){
                    // Ids arrive as strings and are converted with StringParser before routing;
                    // the last argument to the router is a fixed literal.
                    int sportId = StringParser.toInt(data.getSportId());
                    int matchId = StringParser.toInt(data.getMatchId());
                    RouterIntent.startMatchDetailActivity(getContext(),matchId,sportId,"有料");
                }
            }
        });
    }

    /**
     * Last match passed to setData; shared by the click listener and both odds methods, and never
     * set back to null.
     */
    private MaterialDetailMatch data;

    /**
     * A null match is ignored entirely, so the previous content and data stay in place. lockFlag
     * and isAuthorBlock are only forwarded to the odds step, where they decide how the author's
     * picks are marked.
     */
    public void setData(MaterialDetailMatch data, String lockFlag, boolean isAuthorBlock){
        if(data != null){
            this.data = data;

            // The header is built from up to three parts, each added only when non-empty and
            // preceded by " | " only when something is already in the builder. Example: empty
            // round, league L and time T give "L | T"; round R, league L and time T give "R | L |
            // T".
            final SpannableStringBuilder leagueString = new SpannableStringBuilder();
            final String jcRound = data.getJcRound();
            if(!TextUtils.isEmpty(jcRound)){
                leagueString.append(jcRound);
            }

            final String leagueName = data.getLeagueName();
            if(!TextUtils.isEmpty(leagueName)){
                if(!TextUtils.isEmpty(leagueString))
                    leagueString.append(" | ");
                leagueString.append(leagueName);
            }

            // Match time is parsed to a long and formatted as month-day hour:minute; if the
            // formatter returns an empty string the time part is skipped.
            final String matchTimeStr = TimeUtil.getStringByFormat(StringParser.toLong(data.getMatchTime()), "MM-dd HH:mm");
            if(!TextUtils.isEmpty(matchTimeStr)){
                if(!TextUtils.isEmpty(leagueString))
                    leagueString.append(" | ");
                leagueString.append(matchTimeStr);
            }

            tvMatchHint.setText(leagueString);

            ImgLoadUtil.loadWrapTeamLogo(getContext(), data.getHostTeamLogo(), ivLogoLeft);
            ImgLoadUtil.loadWrapTeamLogo(getContext(), data.getGuestTeamLogo(), ivLogoRight);
            tvNameLeft.setText(data.getHostTeamName());
            tvNameRight.setText(data.getGuestTeamName());

            final String status = data.getMatchStatus();
            // Scores are considered only for status "2" or "3"; every other status shows the VS
            // image. Within those two statuses VS is still shown when both scores are empty.
            if("2".equals(status) || "3".equals(status)){
                final String guestScore = data.getGuestTeamScore();
                final String homeScore = data.getHostTeamScore();

                if(TextUtils.isEmpty(guestScore) && TextUtils.isEmpty(homeScore)){
                    // 显示VS，未开赛显示vs
                    ivVs.setVisibility(View.VISIBLE);
                    // Hidden with INVISIBLE so the centre slot keeps its size when switching
                    // between VS and score.
                    tvScore.setVisibility(INVISIBLE);
                } else {
                    // 显示比分
                    ivVs.setVisibility(View.INVISIBLE);
                    tvScore.setVisibility(View.VISIBLE);

                    // Host score comes first: host "2" and guest "1" give "2-1". Each side goes
                    // through StringParser.toInt, so the text is always two integers joined by a
                    // hyphen.
                    final String score = StringParser.toInt(homeScore) + "-" + StringParser.toInt(guestScore);
                    tvScore.setText(score);
                }
            } else {
                // 显示VS，未开赛显示vs
                ivVs.setVisibility(View.VISIBLE);
                tvScore.setVisibility(INVISIBLE);
            }

            // 比赛状态
            int sameTextColor = Color.LTGRAY;
            // Colour is reset to light grey on every call because only the in-progress cases below
            // change it, and a refilled view would otherwise keep the old colour.
            tvStatus.setTextColor(sameTextColor);
            final String desc = data.getMatchStatusDesc();
            // A server-supplied description takes priority over the status code; it gets the
            // highlight colour only when it equals the mtl_match_going string.
            if(!TextUtils.isEmpty(desc)){
                tvStatus.setText(desc);
                if(AppUtils.getString(R.string.mtl_match_going).equals(desc)){
                    tvStatus.setTextColor(0xffBF7B31);
                }
            } else {
                // Fallback when the description is empty: status codes "1" to "5" map to fixed
                // string resources, and any other code leaves the previous status text unchanged.
                if("1".equals(status)){
                    tvStatus.setText(AppUtils.getString(R.string.info_match_not_start));
                } else if("2".equals(status)){
                    tvStatus.setText(AppUtils.getString(R.string.mtl_match_going));
                    tvStatus.setTextColor(0xffBF7B31);
                } else if("3".equals(status)){
                    tvStatus.setText(AppUtils.getString(R.string.mtl_match_finish));
                } else if("4".equals(status)){
                    tvStatus.setText(AppUtils.getString(R.string.info_cancel));
                } else if("5".equals(status)){
                    tvStatus.setText(AppUtils.getString(R.string.info_match_put_off));
                }
            }

            // Odds always go through the football layout here, whatever the sport id.
            final MaterialDetailOdd odds = this.data.getMatchOdds();

            setOddsFootBall(lockFlag, isAuthorBlock, odds);
        }
    }

    /**
     * Fills the three odds cells for one play type and, when the caller marks this as the author's
     * block, highlights the predicted cells and, if locked, the outcome tick. Play types "5" and
     * "2" use win/tie/lose labels, "1" uses main/guest labels with an unlabelled middle, and any
     * other value uses big/small labels.
     */
    private void setOddsFootBall(String lockFlag, boolean isAuthorBlock, MaterialDetailOdd odds){
        // data is checked here too because this method reads its sport id and author odds
        // directly.
        if(data == null || odds == null){
            llOddsLayout.setVisibility(INVISIBLE);
            return;
        }

        llOddsLayout.setVisibility(View.VISIBLE);

        final String playType = odds.getPlayType();

        // Raw odds strings are shown as they arrive; no parsing or formatting is applied before
        // display.
        final String win = odds.getWin();
        final String draw = odds.getDraw();
        final String lose = odds.getLose();

        String win_s;
        String draw_s;
        String lose_s;

        boolean handicapType = "5".equals(playType);
        boolean twoWay = "2".equals(playType);
        boolean mainGuest = "1".equals(playType);

        // data.getMatchOdds() is the same object setData passed in as odds, so this reads that
        // object's handicap; the text is cleared whenever it is not shown.
        tvJc.setVisibility(handicapType ? VISIBLE : GONE);
        if(handicapType && data.getMatchOdds() != null && !TextUtils.isEmpty(data.getMatchOdds().getHandicap())){
            tvJc.setText(data.getMatchOdds().getHandicap());
        } else {
            tvJc.setText("");
        }

        // Labels are string resources prefixed to the raw odds text, for example info_win followed
        // by the win value in cell 1. Cell 2 carries the draw value and is unlabelled outside the
        // three-way play types.
        if(twoWay || handicapType){
            win_s = AppUtils.getString(R.string.info_win) + win;
            draw_s = AppUtils.getString(R.string.info_tie) + draw;
            lose_s = AppUtils.getString(R.string.info_lose) + lose;
        } else if(mainGuest){
            win_s = AppUtils.getString(R.string.info_main) + win;
            draw_s = "" + draw;
            lose_s = AppUtils.getString(R.string.info_guest) + lose;
        } else {
            win_s = AppUtils.getString(R.string.info_big) + win;
            draw_s = "" + draw;
            lose_s = AppUtils.getString(R.string.info_small) + lose;
        }

        tvOdd1.setText(win_s);
        tvOdd2.setText(draw_s);
        tvOdd3.setText(lose_s);

        //还原
        tvOdd1.setSelected(false);
        // Selections and tick icons are cleared before marking so a card refilled with another
        // match shows no stale picks; the transparent colour replaces any tick drawable set as a
        // background.
        tvOdd2.setSelected(false);
        tvOdd3.setSelected(false);
        ivOdd1.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivOdd2.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivOdd3.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Outside play types "2" and "5" the middle cell is styled as a grey bordered cell rather
        // than a selectable pick.
        if(!twoWay && !handicapType){
            tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
            tvOdd2.setTextColor(0xff999999);
        }

        // The middle wrapper's visibility is changed only for sport id "2", where it is hidden for
        // play types "2" and "5"; for other sports it keeps its current visibility.
        if(data.getSportId().equals("2")){
            rlOdd02.setVisibility((!twoWay && !handicapType) ? VISIBLE : GONE);
        }

        // Without author odds no cell is marked and only the cleared state remains.
        final MaterialDetailAuthorOdd authorOdds = data.getAuthorOdds();
        if(authorOdds != null){
            final String result = authorOdds.getResult();
            final String prophecyResult = authorOdds.getProphecyResult();

            // 是否隐藏 true：显示红勾红叉；false：显示方案选择
            final boolean hide = StringParser.toInt(lockFlag) > 0;

            // A lockFlag that parses above zero, such as "1", together with the author block shows
            // both picks and outcome ticks; the author block alone shows picks only; without the
            // author block nothing is marked.
            if(isAuthorBlock && hide){
                final String predictionResult = authorOdds.getPredictionResult();

                // Three-way play types can carry two picks, predictionResult and
                // bothPredictionResult, each applied only when its matching odds string is
                // non-empty. Picks are matched against the win, tie and lose string resources, so
                // two cells can end up selected.
                if(twoWay || handicapType){
                    final String bothPredictionResult = authorOdds.getBothPredictionResult();

                    final String odds1 = authorOdds.getOdds();
                    final String odds2 = authorOdds.getBothOdds();

                    boolean b1_1 = !TextUtils.isEmpty(odds1);
                    boolean b1_2 = !TextUtils.isEmpty(odds2);

                    // 方案选择
                    if(b1_1){
                        if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_tie).equals(predictionResult)){
                            tvOdd2.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                            tvOdd3.setSelected(true);
                        }
                    }
                    if(b1_2){
                        if(AppUtils.getString(R.string.info_win).equals(bothPredictionResult)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_tie).equals(bothPredictionResult)){
                            tvOdd2.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(bothPredictionResult)){
                            tvOdd3.setSelected(true);
                        }
                    }

                    // 红勾红叉
                    boolean b2 = result.equals(predictionResult) || result.equals(bothPredictionResult);
                    // The outcome cell gets a red tick when the result equals either pick and a
                    // black tick otherwise. Example: picks win and tie with result tie give a red
                    // tick under cell 2; a single win pick with result lose gives a black tick
                    // under cell 3.
                    if(b2){
                        if(AppUtils.getString(R.string.info_win).equals(result)){
                            ivOdd1.setBackgroundResource(R.drawable.icon_tick_red);
                        }
                        else if(AppUtils.getString(R.string.info_tie).equals(result)){
                            ivOdd2.setBackgroundResource(R.drawable.icon_tick_red);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(result)){
                            ivOdd3.setBackgroundResource(R.drawable.icon_tick_red);
                        }
                    } else {
                        if(AppUtils.getString(R.string.info_win).equals(result)){
                            ivOdd1.setBackgroundResource(R.drawable.icon_tick_black);
                        }
                        else if(AppUtils.getString(R.string.info_tie).equals(result)){
                            ivOdd2.setBackgroundResource(R.drawable.icon_tick_black);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(result)){
                            ivOdd3.setBackgroundResource(R.drawable.icon_tick_black);
                        }
                    }

                } else {
                    // 方案选择
                    if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                        // In these play types only a win pick (cell 1) or a lose pick (cell 3) is
                        // marked; the middle cell is never selected.
                        tvOdd1.setSelected(true);
                    }
                    else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                        tvOdd3.setSelected(true);
                    }

                    // 红勾红叉
                    if("1".equals(prophecyResult) || "2".equals(prophecyResult)){
                        if(AppUtils.getString(R.string.info_win).equals(result)){
                            ivOdd1.setBackgroundResource(R.drawable.icon_tick_red);
                        } else if(AppUtils.getString(R.string.info_lose).equals(result)){
                            ivOdd3.setBackgroundResource(R.drawable.icon_tick_red);
                        }
                    }
                    else if("3".equals(prophecyResult) || "4".equals(prophecyResult)){
                        if(AppUtils.getString(R.string.info_win).equals(result)){
                            ivOdd1.setBackgroundResource(R.drawable.icon_tick_black);
                        } else if(AppUtils.getString(R.string.info_lose).equals(result)){
                            ivOdd3.setBackgroundResource(R.drawable.icon_tick_black);
                        }
                    }

                    // Restyled after the ticks so the middle cell stays a grey bordered cell,
                    // matching the earlier default for these play types.
                    tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                    tvOdd2.setTextColor(0xff999999);
                }
            } else if(isAuthorBlock){
                // Unlocked author view: picks are highlighted but no outcome tick is drawn, and
                // empty picks leave everything in the cleared state.
                final String predictionResult = authorOdds.getPredictionResult();
                final String bothPredictionResult = authorOdds.getBothPredictionResult();

                if(!twoWay && !handicapType){
                    // 方案选择
                    if(!TextUtils.isEmpty(predictionResult)){
                        if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                            tvOdd3.setSelected(true);
                        }
                        // The middle restyle happens only when a pick exists; the earlier block
                        // has already applied the same style for these play types.
                        tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                        tvOdd2.setTextColor(0xff999999);
                    }
                } else {
                    // 方案选择
                    if(!TextUtils.isEmpty(predictionResult)){
                        if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_tie).equals(predictionResult)){
                            tvOdd2.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                            tvOdd3.setSelected(true);
                        }
                    }
                    // Unlike the locked branch, picks here depend only on the pick text being
                    // non-empty, not on the odds strings.
                    if(!TextUtils.isEmpty(bothPredictionResult)){
                        if(AppUtils.getString(R.string.info_win).equals(bothPredictionResult)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_tie).equals(bothPredictionResult)){
                            tvOdd2.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(bothPredictionResult)){
                            tvOdd3.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Basketball variant of the odds step: the outer cells are mirrored, so tvOdd1 receives lose_s
     * and tvOdd3 receives win_s, and the handicap and middle-wrapper visibility are set after the
     * labels.
     */
    private void setBasketballOdds(String lockFlag, boolean isAuthorBlock, MaterialDetailOdd bskOdds){
        if(data == null || bskOdds == null){
            llOddsLayout.setVisibility(INVISIBLE);
            return;
        }

        llOddsLayout.setVisibility(View.VISIBLE);

        final String playType = bskOdds.getPlayType();

        final String win = bskOdds.getWin();
        final String draw = bskOdds.getDraw();
        final String lose = bskOdds.getLose();

        String win_s;
        String draw_s;
        String lose_s;

        boolean bb = "5".equals(playType);
        boolean bb2 = "2".equals(playType);
        boolean bb1 = "1".equals(playType);

        // For play types "2" and "5" the outer cells use fixed literal labels instead of
        // resources, and the middle cell text is emptied.
        if(bb2 || bb){
            win_s = "主胜 " + win;
            draw_s = "";
            lose_s = "客胜 " + lose;
        } else if(bb1){
            win_s = AppUtils.getString(R.string.info_main) + win;
            draw_s = "" + draw;
            lose_s = AppUtils.getString(R.string.info_guest) + lose;
        } else {
            // 大在左、小在右
            win_s = AppUtils.getString(R.string.info_small) + lose;
            draw_s = "" + draw;
            lose_s = AppUtils.getString(R.string.info_big) + win;
        }

        // After the swap, the default branch shows info_big with the win value in cell 1 and
        // info_small with the lose value in cell 3, matching the big-left, small-right note. For
        // play types "1", "2" and "5", cell 1 holds the guest side and cell 3 the host side.
        tvOdd1.setText(lose_s);
        tvOdd2.setText(draw_s);
        tvOdd3.setText(win_s);

        //还原
        tvOdd1.setSelected(false);
        tvOdd2.setSelected(false);
        tvOdd3.setSelected(false);
        ivOdd1.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivOdd2.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivOdd3.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Same grey bordered middle cell as the football method whenever the play type is neither
        // "2" nor "5".
        if(!bb2 && !bb){
            tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
            tvOdd2.setTextColor(0xff999999);
        }


        // The middle wrapper is visible only when the play type is neither "2" nor "5" and the
        // sport id is not "2".
        rlOdd02.setVisibility((!bb2 && !bb && !data.getSportId().equals("2")) ? VISIBLE : GONE);

        // Handicap is shown only for play type "5"; the text is cleared in every other case so a
        // refilled card keeps no old value.
        tvJc.setVisibility(bb ? VISIBLE : GONE);
        if(bb && data.getMatchOdds() != null && !TextUtils.isEmpty(data.getMatchOdds().getHandicap())){
            tvJc.setText(data.getMatchOdds().getHandicap());
        } else {
            tvJc.setText("");
        }

        final MaterialDetailAuthorOdd authorOdds = data.getAuthorOdds();
        if(authorOdds != null){
            final String result = authorOdds.getResult();
            final String prophecyResult = authorOdds.getProphecyResult();

            // 是否隐藏 true：显示红勾红叉；false：显示方案选择
            final boolean hide = StringParser.toInt(lockFlag) > 0;

            // Same lock rule as the football method: a positive lockFlag with the author block
            // adds outcome ticks to the picks.
            if(isAuthorBlock && hide){
                // Basketball uses a single pick, read from predictionResult.
                final String bothPrediction = authorOdds.getPredictionResult();

                if(bb2 || bb){
                    final String odds1 = authorOdds.getOdds();
                    boolean b1_1 = !TextUtils.isEmpty(odds1);
                    // 方案选择
                    if(b1_1){
                        // Mirrored mapping: a win pick selects cell 3, the host side, and a lose
                        // pick selects cell 1. The pick is applied only when the odds string is
                        // non-empty.
                        if(AppUtils.getString(R.string.info_win).equals(bothPrediction)){
                            tvOdd3.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(bothPrediction)){
                            tvOdd1.setSelected(true);
                        }
                    }

                    // 红勾红叉
                    boolean b2 = result.equals(bothPrediction);
                    // Red tick when the result equals the pick and black otherwise, placed under
                    // the result's mirrored cell; for example a win result goes under cell 3.
                    if(b2){
                        if(AppUtils.getString(R.string.info_win).equals(result)){
                            ivOdd3.setBackgroundResource(R.drawable.icon_tick_red);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(result)){
                            ivOdd1.setBackgroundResource(R.drawable.icon_tick_red);
                        }
                    } else {
                        if(AppUtils.getString(R.string.info_win).equals(result)){
                            ivOdd3.setBackgroundResource(R.drawable.icon_tick_black);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(result)){
                            ivOdd1.setBackgroundResource(R.drawable.icon_tick_black);
                        }
                    }

                } else {
                    // Play type "1" keeps the mirrored cells; every other play type in this branch
                    // maps win to cell 1 and lose to cell 3, following its unswapped big/small
                    // layout.
                    if(bb1){
                        // 方案选择
                        if(AppUtils.getString(R.string.info_win).equals(bothPrediction)){
                            tvOdd3.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(bothPrediction)){
                            tvOdd1.setSelected(true);
                        }

                        // 红勾红叉
                        if("1".equals(prophecyResult) || "2".equals(prophecyResult)){
                            if(AppUtils.getString(R.string.info_win).equals(result)){
                                ivOdd3.setBackgroundResource(R.drawable.icon_tick_red);
                            } else if(AppUtils.getString(R.string.info_lose).equals(result)){
                                ivOdd1.setBackgroundResource(R.drawable.icon_tick_red);
                            }
                        }
                        else if("3".equals(prophecyResult) || "4".equals(prophecyResult)){
                            if(AppUtils.getString(R.string.info_win).equals(result)){
                                ivOdd3.setBackgroundResource(R.drawable.icon_tick_black);
                            } else if(AppUtils.getString(R.string.info_lose).equals(result)){
                                ivOdd1.setBackgroundResource(R.drawable.icon_tick_black);
                            }
                        }

                        // The middle cell is restyled as grey and bordered after the ticks, as in
                        // the football method.
                        tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                        tvOdd2.setTextColor(0xff999999);

                    } else {
                        // 方案选择
                        if(AppUtils.getString(R.string.info_win).equals(bothPrediction)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(bothPrediction)){
                            tvOdd3.setSelected(true);
                        }

                        // 红勾红叉
                        if("1".equals(prophecyResult) || "2".equals(prophecyResult)){
                            if(AppUtils.getString(R.string.info_win).equals(result)){
                                ivOdd1.setBackgroundResource(R.drawable.icon_tick_red);
                            } else if(AppUtils.getString(R.string.info_lose).equals(result)){
                                ivOdd3.setBackgroundResource(R.drawable.icon_tick_red);
                            }
                        }
                        else if("3".equals(prophecyResult) || "4".equals(prophecyResult)){
                            if(AppUtils.getString(R.string.info_win).equals(result)){
                                ivOdd1.setBackgroundResource(R.drawable.icon_tick_black);
                            } else if(AppUtils.getString(R.string.info_lose).equals(result)){
                                ivOdd3.setBackgroundResource(R.drawable.icon_tick_black);
                            }
                        }

                        tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                        tvOdd2.setTextColor(0xff999999);
                    }

                }
            } else if(isAuthorBlock){
                // Unlocked author view draws picks only, using the same mirrored or direct cell
                // mapping as the locked branch, and skips everything when the pick is empty.
                final String predictionResult = authorOdds.getPredictionResult();

                if(!bb2 && !bb){
                    if(bb1){
                        // 方案选择
                        if(!TextUtils.isEmpty(predictionResult)){
                            if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                                tvOdd3.setSelected(true);
                            }
                            else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                                tvOdd1.setSelected(true);
                            }
                            tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                            tvOdd2.setTextColor(0xff999999);
                        }
                    } else if(!TextUtils.isEmpty(predictionResult)){
                        // 方案选择
                        if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                            tvOdd1.setSelected(true);
                        }
                        else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                            tvOdd3.setSelected(true);
                        }
                        tvOdd2.setBackgroundResource(R.drawable.bg_material_odd_mid_broder);
                        tvOdd2.setTextColor(0xff999999);
                    }
                } else if(!TextUtils.isEmpty(predictionResult)){
                    // 方案选择
                    if(AppUtils.getString(R.string.info_win).equals(predictionResult)){
                        tvOdd3.setSelected(true);
                    }
                    else if(AppUtils.getString(R.string.info_lose).equals(predictionResult)){
                        tvOdd1.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Returns true when no match is stored yet; otherwise returns whether the sport id equals "1".
     */
    private boolean isFootBall(){
        if(data == null)return true;
        return data.getSportId().equals("1");
    }
}

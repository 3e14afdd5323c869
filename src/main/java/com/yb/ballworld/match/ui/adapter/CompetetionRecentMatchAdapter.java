/*
 * Renders a three-level expandable list of esports matches: date-and-event headers, match rows
 * with logos and scores, and per-game result rows. getItemType maps each node class to the view
 * type 1, 2 or 3, and each provider returns the same number from getItemViewType; that number is
 * how a node reaches its provider. The isRecentMatch flag set at construction decides whether
 * match rows show coloured final scores with an expand arrow or a VS placeholder with a follow
 * button. sportId picks the detail screen to open and the set of per-game icons.
 */
package com.yb.ballworld.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetetionRecentMatchBean;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.yb.ballworld.match.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

public class CompetetionRecentMatchAdapter extends BaseNodeAdapter {


    private boolean isRecentMatch;//true为最近比赛 false为近期比赛
    /**
     * Compared with MatchEnum codes to choose the detail activity and the game icons; a code that
     * matches none of the four opens nothing and shows no icons.
     */
    private int sportId;


    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> list, int i) {
        Object o = list.get(i);
        if (o instanceof CompetetionRecentMatchBean.HeadTiltle) {
            return 1;
        } else if (o instanceof CompetetionRecentMatchBean.MatchMainInfo) {
            return 2;
        } else if (o instanceof CompetetionRecentMatchBean.TeamBattle) {
            return 3;
        } else {
            // Nodes of any other class get -1, which none of the providers registered in the
            // constructor claims.
            return -1;
        }
    }

    public CompetetionRecentMatchAdapter(boolean isRecentMatch, int sportId) {
        this.isRecentMatch = isRecentMatch;
        this.sportId = sportId;
        // Each provider is registered as full span, so its rows take the whole width even under a
        // grid layout manager.
        addFullSpanNodeProvider(new TittleProvider());
        addFullSpanNodeProvider(new ContentProvider());
        addFullSpanNodeProvider(new ChildProvider());
        if(!isRecentMatch){
            //近期比赛的iv_expand作为关注按钮，注册其点击事件
            addChildClickViewIds(R.id.iv_expand);
        }
    }

    /**
     * Binds header nodes, parsing the match time string to a timestamp and reformatting it as
     * month-day.
     */
    class TittleProvider extends BaseNodeProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_title;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            CompetetionRecentMatchBean.HeadTiltle data = (CompetetionRecentMatchBean.HeadTiltle) item;
            helper.setText(R.id.tv_time_title, TimeUtil.timestampToStr(TimeUtil.strToTimestamp(data.matchTime), "MM-dd"));
            helper.setText(R.id.tv_match_name, data.matchName);

        }

        @Override
        public int getItemViewType() {
            return 1;
        }
    }

    /**
     * Binds match rows; a tap on the row either toggles the game rows or opens a detail screen,
     * depending on isRecentMatch.
     */
    class ContentProvider extends BaseNodeProvider {

        /**
         * Scratch values shared by every row this provider binds; each convert call overwrites
         * them before use, so they only hold the last bound row's time.
         */
        private String time;
        private long timeStamp;

        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_content;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            CompetetionRecentMatchBean.MatchMainInfo data = (CompetetionRecentMatchBean.MatchMainInfo) item;
            timeStamp = TimeUtil.strToTimestamp(data.matchTime);
            time = TimeUtil.timestampToStr(timeStamp, "HH:mm");
            helper.setText(R.id.tv_time_title, time);
            helper.setText(R.id.tv_home_team_name, data.homeTeamName);
            ImgLoadUtil.loadOriginTeamLogo(getContext(), data.homeTeamLogo, helper.getView(R.id.iv_home_logo));
            ImgLoadUtil.loadOriginTeamLogo(getContext(), data.awayTeamLogo, helper.getView(R.id.iv_away_logo));
            helper.setText(R.id.tv_away_team_name, data.awayTeamName);


            // Recent matches get a coloured score and an expand arrow instead of the follow
            // button.
            if (isRecentMatch) {
                helper.setText(R.id.tv_score, getText(data.homeTeamScore + "", data.awayTeamScore + ""));
                //最近比赛
                helper.setVisible(R.id.iv_expand, true);
                // The arrow stays visible only when the match has game rows to expand, which
                // overrides the setVisible call just above.
                if (data.getChildNode() != null && data.getChildNode().size() != 0) {
                    helper.setVisible(R.id.iv_expand, true);
                } else {
                    helper.setVisible(R.id.iv_expand, false);
                }
                // The arrow icon is chosen from the node's expand state each time the row is
                // bound.
                helper.setImageResource(R.id.iv_expand, data.isExpanded() ? R.drawable.icon_close_drop_down : R.drawable.icon_open_drop_down);
            } else {
                //近期比赛
                helper.setText(R.id.tv_score, "- VS -");
                // hasFollow of 0 shows the unfollowed icon and any other value the followed one.
                // The five-minute limit is 300000 ms, so a match starting in 4 minutes, or one
                // already under way (negative difference), hides the button.
                helper.setImageResource(R.id.iv_expand, data.hasFollow == 0 ? R.drawable.icon_match_collect_nor : R.drawable.icon_match_collect_sel);
                //距开赛不足5分钟时隐藏关注按钮
                helper.setVisible(R.id.iv_expand, (timeStamp - System.currentTimeMillis()) > 60 * 1000 * 5);
            }
        }


        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            // Recent matches expand or collapse their game rows in place; upcoming matches open
            // the detail screen for their sport.
            if (isRecentMatch) {
                getAdapter().expandOrCollapse(position);
            } else {
                CompetetionRecentMatchBean.MatchMainInfo match = (CompetetionRecentMatchBean.MatchMainInfo) data;
                if (sportId == MatchEnum.CS.code) {
                    CsDetailESportsActivity.start(getContext(), match.matchId);
                } else if (sportId == MatchEnum.DOTA.code) {
                    DotaDetailESportsActivity.start(getContext(), match.matchId);
                } else if (sportId == MatchEnum.KOG.code) {
                    KogDetailESportsActivity.start(getContext(), match.matchId);
                } else if (sportId == MatchEnum.LOL.code) {
                    LolDetailESportsActivity.start(getContext(), match.matchId);
                }
            }


        }


        /**
         * Builds the coloured score from two numeric strings. The " - " separator is joined to the
         * lower score, so it always gets the grey 0xff999999 while the higher score gets
         * 0xfff24947. Example: a=3, b=1 gives "3" highlighted and " - 1" grey; a=1, b=2 gives "1 -
         * " grey and "2" highlighted; a tie of 2 and 2 gives "2 - " and "2", both grey.
         */
        private SpannableStringBuilder getText(String a, String b) {
            int intA = StringParser.toInt(a);
            int intB = StringParser.toInt(b);
            boolean isSame = false, isLeft = false;

            if (intA == intB) {
                isSame = true;
                a += " - ";
            } else {
                if (StringParser.toInt(a) < StringParser.toInt(b)) {
                    isLeft = true;
                    a += " - ";
                } else {
                    b = " - " + b;
                }
            }


            SpannableStringBuilder result = new SpannableStringBuilder();
            if (isSame) {
                result.append(TextTinter.tint(a, 0xff999999));
                result.append(TextTinter.tint(b, 0xff999999));
            } else {
                result.append(TextTinter.tint(a, isLeft ? 0xff999999 : 0xfff24947));
                result.append(TextTinter.tint(b, isLeft ? 0xfff24947 : 0xff999999));
            }

            return result;
        }


        @Override
        public int getItemViewType() {
            return 2;
        }
    }


    /**
     * Binds per-game rows under an expanded match: a win or loss badge, the game number, the score
     * and a row of sport-specific achievement icons.
     */
    class ChildProvider extends BaseNodeProvider {
        /**
         * Chinese numerals for one to nine; getGameRound reads them at index game number minus
         * one.
         */
        private char[] cnArr = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};


        @Override
        public int getLayoutId() {
            return R.layout.item_compete_team_match_sub_content;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            CompetetionRecentMatchBean.TeamBattle data = (CompetetionRecentMatchBean.TeamBattle) item;
            // Only isWinner equal to 1 counts as a win; any other value shows the loss badge and
            // label.
            helper.setBackgroundResource(R.id.tv_match_result, data.isWinner == 1 ? R.drawable.drawable_color_f6b32d_10 : R.drawable.drawable_color_bbbbbb_10);
            helper.setText(R.id.tv_match_result, data.isWinner == 1 ? "胜利" : "失败");
            helper.setText(R.id.tv_match_num, getGameRound(data.battleId));
            helper.setText(R.id.tv_score, data.hostScore + "-" + data.awayScore);
            addChildView(helper.getView(R.id.middle_layout), getParticularicon(data));
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            // The base click handling runs first; then a game row opens the same sport detail
            // screen as its match, by matchId, and only the four known sport codes launch
            // anything.
            super.onClick(helper, view, data, position);
            CompetetionRecentMatchBean.TeamBattle matchInfo = (CompetetionRecentMatchBean.TeamBattle) data;
            if (sportId == MatchEnum.CS.code) {
                CsDetailESportsActivity.start(getContext(), matchInfo.matchId);
            } else if (sportId == MatchEnum.DOTA.code) {
                DotaDetailESportsActivity.start(getContext(), matchInfo.matchId);
            } else if (sportId == MatchEnum.KOG.code) {
                KogDetailESportsActivity.start(getContext(), matchInfo.matchId);
            } else if (sportId == MatchEnum.LOL.code) {
                LolDetailESportsActivity.start(getContext(), matchInfo.matchId);
            }
        }


        private void addChildView(ViewGroup globalLayout, List<Integer> list) {
            // Clearing first matters because a recycled holder still holds the icons of the game
            // it showed before; without it icons would pile up on each bind.
            globalLayout.removeAllViews();
            for (int z = 0; z < list.size(); z++) {
                globalLayout.addView(craateChildView(z, list.get(z)));
            }
        }


        /**
         * Each icon is a 12dp square, and every icon after the first gets an 18dp left margin, so
         * four icons take 4*12 + 3*18 = 102dp of width.
         */
        private ImageView craateChildView(int index, @DrawableRes int resId) {
            ImageView icon = new ImageView(getContext());
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(DpUtil.dp2px(12), DpUtil.dp2px(12));
            if (index != 0) {
                iconLp.leftMargin = DpUtil.dp2px(18);
            }
            icon.setImageResource(resId);
            icon.setLayoutParams(iconLp);
            return icon;
        }


        private String getGameRound(String battleId) {
            // Uses only the last character of battleId as the game number, so it covers games 1 to
            // 9; a 0 or non-digit gives an empty label.
            int round = StringParser.toInt(battleId.substring(battleId.length() - 1));
            // A battleId ending in "3" gives round 3, cnArr[2], and the label 第三局.
            if (round < 1 || round > cnArr.length) {
                return "";
            }
            return "第" + cnArr[round - 1] + "局";
        }

        /**
         * Returns one drawable per achievement for the sport, the _h variant when its flag equals
         * 1 and the _n variant otherwise. DOTA and CS give four icons, LOL and KOG six; any other
         * sportId gives an empty list, which leaves the icon row empty.
         */
        public List<Integer> getParticularicon(CompetetionRecentMatchBean.TeamBattle item) {
            List<Integer> icclist = new ArrayList<>();
            if (sportId == MatchEnum.DOTA.code) {
                icclist.add(item.isFirstBlood == 1 ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n);
                icclist.add(item.isFirstTower == 1 ? R.drawable.icon_game_yita_h : R.drawable.icon_game_yita_n);
                icclist.add(item.isFiveKills == 1 ? R.drawable.icon_game_wusha_h : R.drawable.icon_game_wusha_n);
                icclist.add(item.isTenKills == 1 ? R.drawable.icon_game_shisha_h : R.drawable.icon_game_shisha_n);
            } else if (sportId == MatchEnum.CS.code) {
                icclist.add(item.periodOneFirstWin == 1 ? R.drawable.icon_game_cs_1_h : R.drawable.icon_game_cs_1_n);
                icclist.add(item.periodTwoFirstWin == 1 ? R.drawable.icon_game_cs_16_h : R.drawable.icon_game_cs_16_n);
                icclist.add(item.fiveRoundFirstWin == 1 ? R.drawable.icon_game_csgo_wu_h : R.drawable.icon_game_csgo_wu_n);
                icclist.add(item.tenRoundFirstWin == 1 ? R.drawable.icon_game_csgo_shi_h : R.drawable.icon_game_csgo_shi_n);
            } else if (sportId == MatchEnum.LOL.code) {
                icclist.add(item.isFirstBlood == 1 ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n);
                icclist.add(item.isFirstTower == 1 ? R.drawable.icon_game_lol_yita_h : R.drawable.icon_game_lol_yita_n);
                icclist.add(item.isFiveKills == 1 ? R.drawable.icon_game_lol_wusha_2_h : R.drawable.icon_game_lol_wusha_2_n);
                icclist.add(item.isTenKills == 1 ? R.drawable.icon_game_lol_wshiha_2_h : R.drawable.icon_game_lol_wshiha_2_n);
                icclist.add(item.isFirstNashor == 1 ? R.drawable.icon_game_dalong_h : R.drawable.icon_game_dalong_n);
                icclist.add(item.isFirstDragon == 1 ? R.drawable.icon_game_xiaolong_h : R.drawable.icon_game_xiaolong_n);
            } else if (sportId == MatchEnum.KOG.code) {
                icclist.add(item.isFirstBlood == 1 ? R.drawable.icon_game_yixue_h : R.drawable.icon_game_yixue_n);
                icclist.add(item.isFirstTower == 1 ? R.drawable.icon_game_lol_yita_h : R.drawable.icon_game_lol_yita_n);
                icclist.add(item.isFiveKills == 1 ? R.drawable.icon_game_lol_wusha_2_h : R.drawable.icon_game_lol_wusha_2_n);
                icclist.add(item.isTenKills == 1 ? R.drawable.icon_game_lol_wshiha_2_h : R.drawable.icon_game_lol_wshiha_2_n);
                icclist.add(item.isFirstTyrant == 1 ? R.drawable.icon_game_ko_bj_h : R.drawable.icon_game_ko_bj_n);
                icclist.add(item.isFirstDominates == 1 ? R.drawable.icon_game_ko_zhuzai_h : R.drawable.icon_game_ko_zhuzai_n);
            }

            return icclist;
        }


        @Override
        public int getItemViewType() {
            return 3;
        }
    }
}

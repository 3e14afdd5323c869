/*
 * Shows in-app pop-up cards, sounds and vibration for live score pushes, and keeps a per-match
 * record of the last pushed values for football, basketball, tennis and baseball. The constructor
 * adds a touch-passing overlay layer to the activity's root view. Football goals and red cards
 * inflate a card, fill it and slide it in from the bottom. Each card is queued through addView and
 * removed by a ten-second disappear timer. Basketball, tennis and baseball pushes only update
 * their maps and, when canShow allows, play a sound or vibrate. The judge methods read the same
 * maps, so their answers depend on which pushes were recorded and not yet cleared by the timers or
 * by the 50-entry reset.
 */
package com.dq17.ballworld.score.component.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dq17.ballworld.score.common.utils.SimpleAnimationListener;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.detail.activity.BaseballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.BasketballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.dq17.ballworld.score.ui.detail.activity.TennisballMatchActivity;
import com.dq17.ballworld.score.ui.match.filter.MatchFilterActivity;
import com.dq17.ballworld.score.ui.match.manager.BaseballDataManager;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.manager.TennisDataManager;
import com.dq17.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.dq17.ballworld.score.ui.match.score.football.ScoreFootballSetActivity;
import com.dq17.ballworld.score.ui.match.score.widget.PenetrateFrameLayout;
import com.dq17.ballworld.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.AppManager;
import com.yb.ballworld.common.im.entity.EventBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.IScoreHelper;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

/**
 * One instance owns the overlay layer, the queue of visible cards and the per-sport record maps,
 * and every public method reads or writes this shared state.
 */
public class ScoreAnimationHelper implements IScoreHelper {

    /**
     * First child of decorView, which is the activity's own content; the touch listener forwards
     * events below mvBottomLine to it, and switchActivity reassigns it.
     */
    private View contentView = null;
    /**
     * Overlay layer added on top of the content in decorView; each card is added to it and taken
     * off it when the card's fade-out ends.
     */
    private PenetrateFrameLayout rootView;
    /**
     * Raw screen Y in pixels of the line below which touches go to contentView; it is set once in
     * the constructor and switchActivity does not recompute it.
     */
    private float mvBottomLine = 0;
    /**
     * addView compares viewList.size() with this after appending the new card, so a third card
     * starts the removal of one already shown.
     */
    private int maxLength = 2; //最大可显示条数2个
    /**
     * Cards currently shown, kept in insertion order until animatorOldView reverses the list in
     * place; disappear removes entries from it.
     */
    private List<View> viewList = new LinkedList<>();
    /**
     * activity supplies the inflater, resources and system services for cards, sounds and
     * vibration; activityRecord is the activity the overlay currently sits on, compared in
     * switchActivity.
     */
    private Activity activityRecord,activity;


    /**
     * Above the line, or while contentView is null, the event is reported as not handled by this
     * listener.
     */
    private PenetrateFrameLayout.TouchEventListener touchListener = event -> {
        //底部线以下的事件交给内容视图处理
        if (event.getRawY() > mvBottomLine && contentView != null) {
            // The raw event goes to contentView unchanged, and whether the content handled it
            // becomes the listener's result.
            return contentView.dispatchTouchEvent(event);
        }
        return false;
    };
    /**
     * Window root from ViewUtils that holds both the content and the overlay; switchActivity swaps
     * it for the new activity's root.
     */
    private ViewGroup decorView;
    /**
     * 底部导航栏高度
     */
    private int bottomHeight = 76;
    /**
     * 动画时间
     */
    private long duration = 500;

    //记录主客队得分
    public Map<Integer, PushScore> matchMap = new HashMap<>();
    //记录最近一次的红牌
    private Map<Integer, EventBean> matchRedcards = new HashMap<>();
    //记录篮球比赛
    private Map<Integer, PushScore> matchBasketball = new HashMap<>();
    //记录网球比赛
    private Map<Integer, PushScore> matchTennisball = new HashMap<>();
    //记录棒球比赛
    private Map<Integer, PushScore> matchBaseball = new HashMap<>();

    /**
     * Builds the overlay once for the given activity. It keeps the root's first child as the
     * content that receives forwarded touches, inflates the overlay layout and appends it as the
     * last child so cards draw above the content.
     */
    public ScoreAnimationHelper(Activity activity) {
        decorView = ViewUtils.INSTANCE.getRootView(activity);
        contentView = decorView.getChildAt(0);
        rootView = (PenetrateFrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_overlay_window, null);
        decorView.addView(rootView);
        //底部线位置
        final int bottomViewLineH = ViewUtils.getScreenHeight() - ViewUtils.INSTANCE.getNavigationBarHeight(null) - ViewUtils.dp2px(bottomHeight);
        // The line is screen height minus navigation bar height minus dp2px(76). For example, a
        // 2340 px screen with a 130 px bar at density 3 gives 2340 − 130 − 228 = 1982, so touches
        // with raw Y greater than 1982 go to contentView.
        mvBottomLine = bottomViewLineH;
        // Without this listener, touches in the bottom strip would not reach the content under the
        // overlay.
        rootView.setTouchEventListener(touchListener);
        // Both fields start as the same activity; switchActivity later changes only
        // activityRecord.
        this.activity = activity;
        activityRecord = activity;
    }

    /**
     * 显示足球进球弹窗
     */
    public void start(PushScore pushScore, boolean isHost) {
        //是否全屏
        if (isFullScreen()) return;
        //是否需要显示
        if (pushScore != null) {
            // Reminder setting 2 blocks every football card, and setting 1 blocks matches the
            // current user or device has not followed; any other value lets every match through.
            // Because && binds tighter than ||, the follow lookup runs only when the setting is 1.
            if (Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 1 && !isContainsAttFootball(pushScore.matchId, pushScore.sportId) || Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 2)
                return;

            // Clears the whole record map once it holds more than 50 matches, which also drops the
            // duplicate record of every match.
            if (matchMap.size() > 50) matchMap.clear();

            //是否和上一次一样
            if (checkRepetition(pushScore, matchMap.get(pushScore.matchId)))
                return;

            if (isFullScreen()) return;
            // The card is inflated without a parent; footballScore(View) attaches it to rootView.
            final View overlayView = activity.getLayoutInflater().inflate(R.layout.view_score_animation, null);

            // Fills the card, adds it to rootView, slides it in, records pushScore in matchMap and
            // may play the goal sound.
            footballScore(pushScore, isHost, overlayView);

            //10s自动消失
            AppUtils.postDelayed(() -> {
                // The timer removes the card and clears the match record, so the same score can
                // pop up again after ten seconds.
                disappear(overlayView);

                matchMap.remove(pushScore.getMatchId());
            }, 10 *1000);
            // The card is already inside rootView here; addView only moves older cards up and
            // trims the queue.
            addView(overlayView);
        }
    }

    /**
     * 判断该场是否连接最新数据；
     *
     * @param tempScore
     * @param matchIdTag
     * @return
     */
    public boolean judgeTotalScore(int tempScore, int matchIdTag, int sportType, boolean isRedCardBlock) {
        // Returns true when the incoming total is newer, meaning there is no record for the match
        // or the recorded total is below tempScore. For football with isRedCardBlock, it compares
        // against the last red-card event's totalNum instead. Example: recorded 2 and tempScore 3
        // gives true, while tempScore 2 gives false.
        if (sportType == 1) {
            if (isRedCardBlock){
                EventBean push = matchRedcards.get(matchIdTag);
                return push == null || !(push.totalNum >= tempScore);
            }else {
                PushScore push = matchMap.get(matchIdTag);
                return push == null || !(push.totalScore >= tempScore);
            }
        } else if (sportType == 2) {
            PushScore push = matchBasketball.get(matchIdTag);
            return push == null || !(push.totalScore >= tempScore);
        } else if (sportType == 5) {
            PushScore push = matchTennisball.get(matchIdTag);
            return push == null || !(push.totalScore >= tempScore);
        } else if (sportType == 3) {
            PushScore push = matchBaseball.get(matchIdTag);
            return push == null || !(push.totalScore >= tempScore);
        }
        // Unknown sport codes count as newer.
        return true;
    }

    /**
     * 判断该场是否需要记录
     *
     * @param tempScore
     * @param matchIdTag
     * @return
     */
    public boolean judgeTotalScoreRecord(int tempScore, int matchIdTag, int sportType, boolean isRedCardBlock) {
        // The stricter counterpart is true only when a record exists and its total is below
        // tempScore. A match with no record gives false here but true in judgeTotalScore. Example:
        // recorded 1 and tempScore 2 gives true.
        if (sportType == 1) {
            if (isRedCardBlock){
                EventBean push = matchRedcards.get(matchIdTag);
                return push != null && push.getTotalNum() < tempScore;
            }else {
                PushScore push = matchMap.get(matchIdTag);
                return push != null && push.getTotalScore() < tempScore;
            }
        } else if (sportType == 2) {
            PushScore push = matchBasketball.get(matchIdTag);
            return push != null && push.getTotalScore() < tempScore;
        } else if (sportType == 5) {
            PushScore push = matchTennisball.get(matchIdTag);
            return push != null && push.getTotalScore() < tempScore;
        } else if (sportType == 3) {
            PushScore push = matchBaseball.get(matchIdTag);
            return push != null && push.getTotalScore() < tempScore;
        }
        // Unknown sport codes give false.
        return false;
    }
    /**
     * 判断该场是否需要记录
     */
    public int judgeTotalScoreRecord(int tempHomeScore, int tempAwayScore, int matchIdTag, int sportType, boolean isRedCardBlock) {
        // Stays null on the red-card branch, so the shared score comparison below is skipped for
        // red cards.
        PushScore pushScore = null;
        if (sportType == 1) {
            if (isRedCardBlock){
                EventBean push = matchRedcards.get(matchIdTag);
                if (push != null){//上一具红牌
                    // Red-card counts are compared with the previous event's homeNum and awayNum.
                    // Home is tested first, so when both sides rose the answer is 1.
                    if(tempHomeScore > push.getHomeNum()) {
                        return 1;
                    }
                    if(tempAwayScore > push.getAwayNum()) {
                        return 2;
                    }
                    // A red-card record exists but neither side's count rose.
                    return 0;
                }
            }else {
                pushScore = matchMap.get(matchIdTag);
            }
        } else if (sportType == 2) {
            pushScore = matchBasketball.get(matchIdTag);
        } else if (sportType == 5) {
            pushScore = matchTennisball.get(matchIdTag);
        } else if (sportType == 3) {
            pushScore = matchBaseball.get(matchIdTag);
        }
        // Returns 1 when the home score rose, else 2 when the away score rose, else 0. For
        // example, recorded 1–0 with incoming 1–1 gives 2, and incoming 2–1 gives 1 because home
        // is tested first.
        if (pushScore != null) {
            if (tempHomeScore > pushScore.getHostTeamScore()) {
                return 1;
            } else if (tempAwayScore > pushScore.getGuestTeamScore()) {
                return 2;
            }
        }
        // Also the result when no record exists or the sport code is unknown, so the first push
        // for a match reports no rising side.
        return 0;
    }

    /**
     * 网球分数转换：setAway*10000 + setHost*100 + 当前局分
     *
     * @param s
     * @param setHost
     * @param setAway
     * @return
     */
    public static int tennisScoreCovert(String s, int setHost, int setAway) {
        int temp = 0;
        // Negative set counts are clamped to 0. Example: setAway 2, setHost 1 and game point "30"
        // give 2·10000 + 1·100 + 2 = 20102. Comparing the sums orders away sets first, then host
        // sets, then game points, as long as each lower part stays below 100.
        temp = (setAway < 0 ? 0 : setAway) * 10000 + (setHost < 0 ? 0 : setHost) * 100 + getTennisGameCore(s);
        return temp;
    }

    /**
     * Maps a game-point string to a small rank: null or empty gives 0, any string containing "A"
     * gives 4, and "15", "30" and "40" give 1, 2 and 3. Any other numeric string keeps its value,
     * so "0" stays 0. A non-numeric string without "A" makes Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    public static int getTennisGameCore(String s) {
        int i = 0;
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("A")) {
                i = 4;
            } else {
                i = Integer.valueOf(s);
                if (i == 15) {
                    i = 1;
                } else if (i == 30) {
                    i = 2;
                } else if (i == 40) {
                    i = 3;
                }
            }
        }
        return i;
    }

    /**
     * 实时比分弹框，主客队得分推送；
     *
     * @param pushScore
     * @param isHost
     * @param show       是否需要显示
     */
    public void footballScore(PushScore pushScore, boolean isHost, boolean show) {
        // The total is set before every early return, so the judge methods can compare it even
        // when no card is shown.
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());

        // With show false, only the total is updated; nothing is stored in matchMap.
        if (!show) return;
        //是否全屏
        if (isFullScreen()) return;

        if (pushScore != null) {
            // Same reminder gate as in start.
            if (Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 1 && !isContainsAttFootball(pushScore.matchId, pushScore.sportId) || Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 2)
                return;

            //是否和上一次一样
            if (checkRepetition(pushScore, matchMap.get(pushScore.matchId)))
                return;
            // Here the duplicate check runs before the 50-entry reset, and the push is stored
            // before the card is built.
            if (matchMap.size() > 50) matchMap.clear();
            matchMap.put(pushScore.getMatchId(), pushScore);

            // A landscape return after storing leaves the score recorded with no timer scheduled.
            // A repeat of it stays a duplicate until the map is reset or the entry is replaced.
            if (isFullScreen()) return;

            // Sound needs score_voice on, and vibration additionally needs score_vibration; the
            // sound resource follows the scoring side's voice setting.
            if (Constants.ScoreSetConstant.Companion.getScore_voice()) {
                if (Constants.ScoreSetConstant.Companion.getScore_vibration()){
                    startVibrator();
                }
                startRing(getScoreTeamVoice(isHost));
            }
            final View overlayView = activity.getLayoutInflater().inflate(R.layout.view_score_animation, null);
            footballScore(pushScore, isHost, overlayView);
            //10s自动消失
            AppUtils.postDelayed(() -> {
                disappear(overlayView);
                matchMap.remove(pushScore.getMatchId());
            }, 10 *1000);
            addView(overlayView);
        }
    }

    /**
     * Voice settings 1 to 5 pick one of five shared goal sounds; any other value uses the side's
     * own default sound for host or guest.
     */
    private int getScoreTeamVoice(boolean isHost) {
        if (isHost){
            switch (Constants.ScoreSetConstant.Companion.getScore_host_team_voice()){
                case 1:
                    return R.raw.f_goal_opt1;
                case 2:
                    return R.raw.f_goal_opt2;
                case 3:
                    return R.raw.f_goal_opt3;
                case 4:
                    return R.raw.f_goal_opt4;
                case 5:
                    return R.raw.f_goal_opt5;
                default:
                    return R.raw.f_goal_host;
            }
        }
        // Reached only for the guest side.
        switch (Constants.ScoreSetConstant.Companion.getScore_guest_team_voice()){
            case 1:
                return R.raw.f_goal_opt1;
            case 2:
                return R.raw.f_goal_opt2;
            case 3:
                return R.raw.f_goal_opt3;
            case 4:
                return R.raw.f_goal_opt4;
            case 5:
                return R.raw.f_goal_opt5;
            default:
                return R.raw.f_goal_guest;
        }
    }

    /**
     * Looks up the follow record by user id when user info is present, and by device id otherwise.
     * A match counts as followed when the repository returns any record for that id, matchId and
     * type. If user info exists but the stored user id is empty, deviceId is still null and the
     * device lookup is made with null.
     */
    private boolean isContainsAttFootball(int matchId, int type) {
        String userId = null, deviceId = null;
        if (LoginManager.getUserInfo() != null) {
            userId = BaseHttpApi.loadUserId();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }
        boolean followed;
        if (!TextUtils.isEmpty(userId)) {
            followed = FollowedRepository.findFollowed4User(matchId, type, userId) != null;
        } else {
            followed = FollowedRepository.findFollowed4Device(matchId, type, deviceId) != null;
        }
        return followed;
    }

    /**
     * 红牌
     *
     * @param eventBean  红牌事件
     */
    public void yellowAndRedNotify(EventBean eventBean) {

        //是否全屏
        if (isFullScreen()) return;

        // Red cards use the football reminder gate with type 1.
        if (Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 1 && !isContainsAttFootball(eventBean.matchId, 1) || Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 2)
            return;
        int matchId = eventBean.matchId;
        //是否和上一次一样
        if (checkRedRepetition(eventBean, matchRedcards.get(matchId))) return;

        // The record is kept even when redcard_popups is off, so later duplicates are detected and
        // the judge methods can see it.
        if (matchRedcards.size() > 50) matchRedcards.clear();
        matchRedcards.put(eventBean.matchId, eventBean);
        //判断是否需要显示
        if (Constants.ScoreSetConstant.Companion.getRedcard_popups()) {
            matchRedcards.put(eventBean.matchId, eventBean);
            final View overlayView = activity.getLayoutInflater().inflate(R.layout.view_score_animation, null);
            ConstraintLayout clRoot = overlayView.findViewById(R.id.cl_root);
            TextView vsaMatchTimeTv = overlayView.findViewById(R.id.vsa_matchTimeTv);
            TextView hostTeamNameTv = overlayView.findViewById(R.id.hostTeamNameTv);
            TextView guestTeamNameTv = overlayView.findViewById(R.id.guestTeamNameTv);
            TextView vsaHostScoreTv = overlayView.findViewById(R.id.vsaHostScoreTv);
            TextView vsaGuestScoreTv = overlayView.findViewById(R.id.vsaGuestScoreTv);
            ImageView iconIv = overlayView.findViewById(R.id.vsa_IconIv);
            TextView textType = overlayView.findViewById(R.id.textType);
            TextView lineDivider = overlayView.findViewById(R.id.line_divider);
            clRoot.setBackground(SkinCompatResources.getDrawable(activity,R.drawable.img_pop_img));
            lineDivider.setBackground(SkinCompatResources.getDrawable(activity, R.drawable.saishi_fenggexian));
            iconIv.setImageResource(R.mipmap.ic_redcard);
            iconIv.setVisibility(View.VISIBLE);
            textType.setText("红牌");
            // Team 1 highlights the host side, and any other value highlights the guest side, with
            // 14 sp text and the highlight color against 12 sp white text.
            if(eventBean.team==1) {
                hostTeamNameTv.setTextSize(14);
                guestTeamNameTv.setTextSize(12);
                hostTeamNameTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
                guestTeamNameTv.setTextColor(activity.getResources().getColor(R.color.white));
                vsaHostScoreTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
                vsaGuestScoreTv.setTextColor(activity.getResources().getColor(R.color.white));
            }else {
                guestTeamNameTv.setTextSize(14);
                hostTeamNameTv.setTextSize(12);
                guestTeamNameTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
                hostTeamNameTv.setTextColor(activity.getResources().getColor(R.color.white));
                vsaGuestScoreTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
                vsaHostScoreTv.setTextColor(activity.getResources().getColor(R.color.white));
            }
            // homeNum and awayNum fill the score slots of the same card layout used for goals.
            vsaHostScoreTv.setText("" + eventBean.homeNum);
            vsaGuestScoreTv.setText("" + eventBean.awayNum);

            hostTeamNameTv.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), eventBean.homeTeamName,
                    eventBean.tcHostTeamName,eventBean.enHomeTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), eventBean.awayTeamName,
                    eventBean.tcAwayTeamName,eventBean.enAwayTeamName, 1, 1));

            // occurTime is passed as setTime's elapsed-seconds argument; zero or less makes
            // setTime fall back to matchTime.
            setTime(eventBean.occurTime, eventBean.matchTime, vsaMatchTimeTv);

            overlayView.setClickable(true);
            // The card is attached before the entry animation starts so the animated view is part
            // of the overlay.
            rootView.addView(overlayView);
            // Passing false keeps the red-card icon still after it slides in; only goal cards spin
            // the icon.
            startEntryAnimator(overlayView, iconIv, false);
            AppUtils.postDelayed(() -> {
                disappear(overlayView);
                // Clearing the record lets the same red card show again after the card has gone.
                matchRedcards.remove(eventBean.matchId);
            }, 10 *1000);
            addView(overlayView);
        }
        // Vibration and the red-card sound depend on redcard_vibrator alone, independent of
        // redcard_popups. Both still require the app to be in the foreground.
        if (Constants.ScoreSetConstant.Companion.getRedcard_vibrator()) {
            startVibrator();
            startRing(R.raw.f_redcard);
        }

    }

    /**
     * Sets totalNum to the sum of both sides' red-card counts before the flag check, so
     * judgeTotalScore can compare it even when no notification follows.
     */
    public void yellowAndRedNotifyNoView(EventBean eventBean, boolean isRedCardBlock1) {
        eventBean.totalNum = eventBean.homeNum+eventBean.awayNum;
        if (!isRedCardBlock1) return;
        yellowAndRedNotify(eventBean);
    }

    /**
     * 足球
     *
     * @param pushScore
     * @param isHost
     * @param overlayView 无需作判断悬浮窗，业务需先做判断
     */
    public void footballScore(PushScore pushScore, boolean isHost, View overlayView) {
        ConstraintLayout clRoot = overlayView.findViewById(R.id.cl_root);
        TextView vsaMatchTimeTv = overlayView.findViewById(R.id.vsa_matchTimeTv);
        TextView hostTeamNameTv = overlayView.findViewById(R.id.hostTeamNameTv);
        TextView guestTeamNameTv = overlayView.findViewById(R.id.guestTeamNameTv);
        TextView vsaHostScoreTv = overlayView.findViewById(R.id.vsaHostScoreTv);
        TextView vsaGuestScoreTv = overlayView.findViewById(R.id.vsaGuestScoreTv);
        ImageView iconIv = overlayView.findViewById(R.id.vsa_IconIv);
        TextView lineDivider = overlayView.findViewById(R.id.line_divider);
        clRoot.setBackground(SkinCompatResources.getDrawable(activity,R.drawable.img_pop_img));
        lineDivider.setBackground(SkinCompatResources.getDrawable(activity, R.drawable.saishi_fenggexian));
        vsaGuestScoreTv.setVisibility(View.VISIBLE);
        iconIv.setImageResource(R.mipmap.ic_score_football);
        // The scoring side gets 14 sp text and the highlight color for both name and score, and
        // the other side gets 12 sp and white.
        if (isHost){
            hostTeamNameTv.setTextSize(14);
            guestTeamNameTv.setTextSize(12);
            vsaHostScoreTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
            vsaGuestScoreTv.setTextColor(activity.getResources().getColor(R.color.white));
            hostTeamNameTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
            guestTeamNameTv.setTextColor(activity.getResources().getColor(R.color.white));

        }else {
            hostTeamNameTv.setTextSize(12);
            guestTeamNameTv.setTextSize(14);
            vsaHostScoreTv.setTextColor(activity.getResources().getColor(R.color.white));
            vsaGuestScoreTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
            hostTeamNameTv.setTextColor(activity.getResources().getColor(R.color.white));
            guestTeamNameTv.setTextColor(activity.getResources().getColor(R.color.color_fcff00));
        }

        if (pushScore != null) {
            hostTeamNameTv.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), pushScore.hostTeamName,
                    pushScore.tcHostTeamName,pushScore.enHostTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), pushScore.guestTeamName,
                    pushScore.tcGuestTeamName,pushScore.enGuestTeamName, 1, 1));

            vsaHostScoreTv.setText("" + pushScore.hostTeamScore);
            vsaGuestScoreTv.setText("" + pushScore.guestTeamScore);
            // setTime reads timePlayed as seconds and divides it by 60.
            setTime(pushScore.timePlayed, pushScore.matchTime, vsaMatchTimeTv);
            //记录该场最近一次显示的比分
            matchMap.put(pushScore.matchId, pushScore);
        }
        overlayView.setClickable(true);
        // rootView receives the card here, so callers must not add it to rootView again; addView
        // only queues it.
        rootView.addView(overlayView);
        // Passing true starts the icon rotation when the slide-in ends.
        startEntryAnimator(overlayView, iconIv, true);
        if (Constants.ScoreSetConstant.Companion.getScore_voice()) {
            if (Constants.ScoreSetConstant.Companion.getScore_vibration()){
                startVibrator();
            }
            startRing(getScoreTeamVoice(isHost));
        }
    }

    /**
     * 篮球
     *
     * @param pushScore
     * @param overlayView 无需作判断悬浮窗，业务需先做判断
     */
    public void basketChapterScore(PushScore pushScore, View overlayView) {
        // Fills only the names and scores, with no background, icon or time, and records the push
        // into matchMap. The two-argument entry overload slides the card in without any icon
        // rotation.
        TextView hostTeamNameTv = overlayView.findViewById(R.id.hostTeamNameTv);
        TextView guestTeamNameTv = overlayView.findViewById(R.id.guestTeamNameTv);
        TextView vsaHostScoreTv = overlayView.findViewById(R.id.vsaHostScoreTv);
        TextView vsaGuestScoreTv = overlayView.findViewById(R.id.vsaGuestScoreTv);

        if (pushScore != null) {
            hostTeamNameTv.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), pushScore.hostTeamName,
                    pushScore.tcHostTeamName,pushScore.enHostTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), pushScore.guestTeamName,
                    pushScore.tcGuestTeamName,pushScore.enGuestTeamName, 1, 1));

            vsaHostScoreTv.setText("" + pushScore.hostTeamScore);
            vsaGuestScoreTv.setText("" + pushScore.guestTeamScore);
            //记录该场最近一次显示的比分
            matchMap.put(pushScore.matchId, pushScore);
        }
        overlayView.setClickable(true);
        rootView.addView(overlayView);
        startEntryAnimator(overlayView, true);
        if (Constants.ScoreSetConstant.Companion.getScore_voice()) {
            if (Constants.ScoreSetConstant.Companion.getScore_vibration()){
                startVibrator();
            }
            // Plays single_node under the same score_voice and score_vibration settings used for
            // football.
            startRing(R.raw.single_node);
        }
    }

    /**
     * True when the top task's top activity has the same class name as ActivityHelper's top
     * activity. When no top activity is known, it compares with the main activity class named by
     * the loader factory instead. An empty task list or a SecurityException gives false.
     */
    private static boolean isMainActivityTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos.size() > 0) {
                ComponentName cn = runningTaskInfos.get(0).topActivity;
                Activity activity = ActivityHelper.getTopActivity();
                if (activity != null){
                    return activity.getClass().getName().equals(cn.getClassName());
                }else {
                    return AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity().equals(cn.getClassName());
                }
            }
        } catch (SecurityException e) {
            //未打开最近任务调用权限时
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 是否可以弹窗
     * @param matchId
     * @param type
     * @param fromService
     * @param context
     * @return
     */
    public static boolean canShow(long matchId,int type,boolean fromService, Activity context) {
        // The order matters: the foreground check comes first, then fromService can return true,
        // and only then do the stored tab selections decide sportShow.
        LogUtil.log("canShow,start"+type);
        //先判断mainActivity
        if(!isMainActivityTop(context)) return false;
        // Pushes that come from the service skip the tab checks below.
        if (fromService) return true;
        boolean typeIsShow = true,sportShow=false;
        // Type 3 needs KEY_MAIN_TBA_SELECTED_WB equal to 2, and type 5 needs it equal to 1; the
        // default when unset is 1. Other types leave typeIsShow true.
        if (type==3){
            typeIsShow = SpUtil.getInt("KEY_MAIN_TBA_SELECTED_WB", 1) == 2;
        }else {
            if (type==5){
                typeIsShow = SpUtil.getInt("KEY_MAIN_TBA_SELECTED_WB", 1) == 1;
            }
        }
        // Type 2 needs KEY_MAIN_TBA_SELECTED 0 and KEY_MAIN_SCORE_TBA_SELECTED 2. Other types need
        // the first key 0, the second -1, and typeIsShow true. With both keys unset (defaults -1
        // and 0), sportShow stays false.
        if (type==2){
            sportShow =  SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0 && SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 2;
        } else {
            if (typeIsShow){
                sportShow =  SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0 && SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == -1;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isMainTop = false;
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            String topComponentName = cn.getClassName();
            LogUtil.log("canShow,topComponentName:"+topComponentName);
            // isMainTop is true only when the top class is the loader factory's main activity.
            if (topComponentName.equals(AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity())) {
                isMainTop = true;
            }
        }
        // When both sportShow and isMainTop are true the method returns true at once; otherwise
        // only a true sportShow can still lead to true through the checks below.
        if (!sportShow|| !isMainTop) {
            try {
                if (sportShow&&runningTaskInfos.size() > 0) {
                    ComponentName cn = runningTaskInfos.get(0).topActivity;
                    String componentName = cn.getClassName();
                    // Any top class name ending in "MainNewActivity" counts as showable.
                    if (componentName.endsWith("MainNewActivity")) return true;
                    // On the detail screen of the same sport, the card shows only when that
                    // screen's stored match id equals matchId.
                    if (BasketballMatchActivity.class.getName().equals(componentName)&&type==2) {
                        //是详情页 并且是当前比赛
                        LogUtil.log("canShow,matchId:"+matchId+",ManagerId:"+BasketballDataManager.getInstance().detailMatchIdForBasketBall);
                        return BasketballDataManager.getInstance().detailMatchIdForBasketBall == matchId;
                    } else if (BaseballMatchActivity.class.getName().equals(componentName)&&type==3) {
                        //是详情页 并且是当前比赛
                        return BaseballDataManager.getInstance().detailMatchIdForBasketBall == matchId;
                    } else  if (TennisballMatchActivity.class.getName().equals(componentName)&&type==5) {
                        //是详情页 并且是当前比赛
                        return TennisDataManager.getInstance().detailMatchIdForBasketBall == matchId;
                    }
                }
            } catch (SecurityException e) {
                //未打开最近任务调用权限时
                e.printStackTrace();
            }
            // Covers sportShow false, any other top activity, a detail screen of a different
            // sport, and a SecurityException.
            return false;
        }else return true;
    }
    /**
     * Records the push and its total before any gate, so the judge methods see it even when
     * nothing plays. A false isRedCardBlock1 stops here. When a preference is missing, voice
     * defaults to on and vibration to off.
     */
    public void basketballScore(PushScore pushScore, boolean isRedCardBlock1) {
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        matchBasketball.put(pushScore.getMatchId(), pushScore);
        if (!isRedCardBlock1) return;
        if (!canShow(pushScore.getMatchId(),2, false, activity)) return;
        if (SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", true)){
            startRing(R.raw.basket_get_score);
        }
        if (SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket",false)){
            startVibrator();
        }
    }

    /**
     * 网球 游戏比分和分局比分
     *
     * @param pushScore
     * @param isRedCardBlock1
     */
    public void tennisScore(PushScore pushScore, boolean isRedCardBlock1) {
        // The map holds the same object, so setting the total after put still shows in the record.
        // The defaults are voice on and vibration off.
        matchTennisball.put(pushScore.getMatchId(), pushScore);
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        if (!isRedCardBlock1) return;
        if (!canShow(pushScore.getMatchId(),5, false, activity)) return;
        if (SpUtil.getBoolean("t_scoreVoice_tenis", true))
            startRing(R.raw.tennis);
        if (SpUtil.getBoolean("t_scoreVibration_tenis",false)){
            startVibrator();
        }
    }

    /**
     * Packs round and inning into one comparable int, round·1000 + inning, with negatives clamped
     * to 0. Example: inning 3 and round 2 give 2003; the ordering holds while inning stays below
     * 1000.
     */
    public static int baseballScoreCovert(int inning, int round) {
        int temp = 0;
        temp = (round < 0 ? 0 : round) * 1000 + (inning < 0 ? 0 : inning);
        return temp;
    }

    /**
     * Follows the same flow as tennisScore, with type 3 passed to canShow and its own preference
     * keys.
     */
    public void baseballScore(PushScore pushScore, boolean isRedCardBlock1) {
        matchBaseball.put(pushScore.getMatchId(), pushScore);
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        if (!isRedCardBlock1) return;
        if (!canShow(pushScore.getMatchId(),3, false, activity)) return;
        if (SpUtil.getBoolean("base_t_scoreVoice_Base", true)){
            startRing(R.raw.baseball);
        }
        if (SpUtil.getBoolean("base_t_scoreVibration_Base",false)){
            startVibrator();
        }
    }

    /**
     * True only when a previous push exists for the same matchId with identical host and guest
     * scores; a null previous push means not a duplicate.
     */
    private boolean checkRepetition(PushScore pushScore, PushScore pushScore1) {
        return !(pushScore1 == null || pushScore.matchId != pushScore1.matchId
                || pushScore.hostTeamScore != pushScore1.hostTeamScore || pushScore.guestTeamScore != pushScore1.guestTeamScore);
    }

    /**
     * A red-card duplicate needs the same match, team and occurTime; the red-card counts are not
     * compared.
     */
    private boolean checkRedRepetition(EventBean eventBean, EventBean pushScore1) {
        return pushScore1 != null && eventBean.matchId == pushScore1.matchId
                && eventBean.team == pushScore1.team
                && eventBean.occurTime == pushScore1.occurTime;
    }

    /**
     * Shows elapsed minutes rounded up. A timePlayed of 125 shows 3'. With timePlayed 0 and
     * matchTime 61,000 ms before now, it shows 2'. A future matchTime clamps to 0', and 90 or more
     * shows " 90+".
     */
    private void setTime(long timePlayed, long matchTime, TextView vsaMatchTimeTv) {
        long elapsedTimeForMatch = 0;
        if (timePlayed > 0) {
            elapsedTimeForMatch = (int) Math.ceil(timePlayed * 1.0F / 60);
        } else {
            //至少保证不小于0
            elapsedTimeForMatch = (int) Math.ceil((System.currentTimeMillis() - matchTime) * 1.0F / (1000 * 60));
            elapsedTimeForMatch = elapsedTimeForMatch >= 0 ? elapsedTimeForMatch : 0;
        }
        if (elapsedTimeForMatch < 90) {
            ViewUtils.INSTANCE.setText(vsaMatchTimeTv, elapsedTimeForMatch + "'");
        } else {
            ViewUtils.INSTANCE.setText(vsaMatchTimeTv, " 90+");
        }
    }

    /**
     * Vibrates for 300 ms only while the app is in the foreground, using the activity field's
     * system service.
     */
    private void startVibrator() {
        if(!AppContext.isFrontRunning()) return;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    /**
     * Does nothing in the background; otherwise each call creates its own player for the given raw
     * resource.
     */
    private void startRing(int ringId) {
        if(!AppContext.isFrontRunning()) return;
        try {
            // create returns null when the resource cannot be prepared, and the catch then absorbs
            // the resulting exception. The player is released once playback completes.
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, ringId);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否全屏 如果是横屏，不弹出
     *
     * @return
     */
    private boolean isFullScreen() {
        // Landscape counts as full screen, and the football and red-card paths return early on it.
        return !ViewUtils.INSTANCE.isPort();
    }

    /**
     * Slides the card up from the screen bottom to its slot while fading it in over duration (500
     * ms). The target Y is screen − bar − dp2px(modifyH) − dp2px(76), where modifyH is 102 with a
     * bar in portrait and otherwise 90 with the bar ignored. At density 3 with a 2340 px screen
     * and a 130 px bar, that is 2340 − 130 − 306 − 228 = 1676. When hasAnimator is true, the icon
     * starts spinning after the set ends.
     */
    private void startEntryAnimator(View view, View lottieView, boolean hasAnimator) {
        //需要考虑虚拟按键问题，刘海屏适配是否适配了？
        int navigationBarHeight = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        final float dp = ViewUtils.dp2px(bottomHeight);
        int modifyH;
        if (!isFullScreen() && AnimationViewUtils.hasNavigationBar(activity))
            modifyH = 90 + 12;
        else {
            modifyH = 90;
            navigationBarHeight = 0;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",
                ViewUtils.getScreenHeight(), ViewUtils.getScreenHeight() - navigationBarHeight - ViewUtils.dp2px(modifyH) - dp);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY, alpha);
        set.setDuration(duration);
        set.start();
        set.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hasAnimator) {
                    starGoalAnimator(lottieView);
                }
            }
        });
    }


    /**
     * Same slide and fade as the three-argument overload, without an end listener or icon spin.
     */
    private void startEntryAnimator(View view, boolean hasAnimator) {
        int navigationBarHeight = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        final float dp = ViewUtils.dp2px(bottomHeight);
        int modifyH;
        if (!isFullScreen() && AnimationViewUtils.hasNavigationBar(activity))
            modifyH = 90 + 12;
        else {
            modifyH = 90;
            navigationBarHeight = 0;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY",
                ViewUtils.getScreenHeight(), ViewUtils.getScreenHeight() - navigationBarHeight - ViewUtils.dp2px(modifyH) - dp);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY, alpha);
        set.setDuration(duration);
        set.start();
    }

    /**
     * The icon is made visible here, so on goal cards it appears only after the slide-in has
     * finished.
     */
    private void starGoalAnimator(View lottieView) {
        lottieView.setVisibility(View.VISIBLE);
        starRotateAnimation(lottieView);
    }

    /**
     * Spins one full turn per 800 ms around the view's center at constant speed, repeating until
     * disappear calls clearAnimation.
     */
    private void starRotateAnimation(View lottieView) {
        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画时间
        ra.setDuration(800);
        //设置动画结束后是否保持动画状态
        ra.setFillAfter(true);
        //重复模式
        ra.setRepeatMode(Animation.INFINITE);
        //设置匀速旋转
        ra.setInterpolator(new LinearInterpolator());
        //设置重复次数
        ra.setRepeatCount(Animation.INFINITE);
        //开始动画
        lottieView.startAnimation(ra);
    }

    /**
     * Moves the cards already shown upward before appending the new one. Once more than maxLength
     * cards are queued, it calls disappear on the list's first entry, which also removes that card
     * from viewList.
     */
    public void addView(View view) {
        animatorOldView();
        viewList.add(view);
        if (viewList.size() > maxLength) {
            //默认 开始删除列表start位置数据
            disappear(viewList.get(0));
        }
    }

    /**
     * 已存在的view 逆序执行动画
     */
    public void animatorOldView() {
        // Reversal changes viewList itself, so the list order flips on each call; the view at
        // index i is moved to slot i + 1 above the newest card.
        Collections.reverse(viewList);
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            animator(view, i);
        }
    }

    /**
     * Moves a card from slot i + 1 to 80 dp higher, where startY is screen − bar −
     * (i+1)·(dp2px(52) + dp2px(14)) − dp2px(76). At density 3 with a 2340 px screen and a 130 px
     * bar, i = 0 gives 2340 − 130 − 198 − 228 = 1784, animated to 1544. In landscape the bar is
     * ignored.
     */
    private void animator(View view, int i) {
        //需要考虑虚拟按键问题，刘海屏适配是否适配了？
        int navigationBarHeight = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        float dp = ViewUtils.dp2px(bottomHeight);
        final int modifyH = 52;
        //每项偏移：悬浮窗高度52dp + 间距14dp
        int preOverlayViewOffset = (i + 1) * ViewUtils.dp2px(modifyH) + (i + 1) * ViewUtils.dp2px(14);
        if (isFullScreen()) {
            dp = ViewUtils.dp2px(bottomHeight);
            navigationBarHeight = 0;
        }
        float finalDp = dp;
        float startY = ViewUtils.getScreenHeight() - navigationBarHeight - preOverlayViewOffset - finalDp;
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", startY, startY - ViewUtils.dp2px(80));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY);
        set.setDuration(duration);
        set.start();
    }

    /**
     * 1.删除列表，删除视图
     * 2.已存在列表 逆序执行动画
     *
     * @param overlayView 待缩小消失动画
     */
    public void disappear(View overlayView) {
        // The card leaves viewList at once, so later addView calls no longer move it, but the view
        // stays in rootView until the fade-out ends.
        overlayView.clearAnimation();
        viewList.remove(overlayView);
        // Fades the card to 0.2 alpha and shrinks it to 60 % over duration.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(overlayView, "alpha", 1, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(overlayView, "scaleX", 1, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(overlayView, "scaleY", 1, .6f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY, scaleX, scaleY);
        set.setDuration(duration);
        set.start();
        set.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the icon rotation, then detaches the card from the overlay.
                ImageView iconIv = overlayView.findViewById(R.id.vsa_IconIv);
                if (iconIv!=null)
                iconIv.clearAnimation();
                overlayView.clearAnimation();
                rootView.removeView(overlayView);
            }
        });
    }

    /**
     * 是否存在关注列表,暂时无需使用
     *
     * @return
     */
    private boolean isContainAtt() {
        // True if any match id recorded in matchMap or matchRedcards is followed, with each lookup
        // using type 1.
        for (Integer pushScore : matchMap.keySet()) {
            if (isContainsAttFootball(pushScore,1))
                return true;
        }
        for (Integer eventBean : matchRedcards.keySet()) {
            if (isContainsAttFootball(eventBean,1))
                return true;
        }
        return false;
    }


    /**
     * Acts only when the sport type is 1, and does nothing when called again with the current
     * activity. With score_prompt_range off, it moves the overlay only to the main activity or to
     * one of the listed activity classes.
     */
    @Override
    public void switchActivity(Activity activity) {
        if (MatchHomeDataManager.getInstance().getSportType() == 1) {//只处理足球
            if (activityRecord == activity) return;
            if (!Constants.ScoreSetConstant.Companion.getScore_prompt_range()) {
                final Activity mainActivity = AppManager.getInstance().getMainActivity();
                boolean isMainActivity = false;
                if (mainActivity != null) {
                    Class activity1 = activity.getClass();
                    // True when the main activity is an instance of the new activity's class.
                    isMainActivity = activity1.isInstance(mainActivity);
                }
                if (!isMainActivity
                        && !(activity instanceof FootballMatchActivity)
                        && !(activity instanceof WebActivity)
                        && !(activity instanceof ScoreFootballSetActivity)
                        && !(activity instanceof MatchFilterActivity)
                        && !(activity instanceof MatchLibDetailActivity)
                ) return;
            }
            // Only activityRecord changes here; the activity field used for inflation, resources
            // and services keeps the constructor's activity.
            activityRecord = activity;
            //移除旧View
            if (decorView != null && rootView != null && decorView.indexOfChild(rootView) >= 0) {
                decorView.removeView(rootView);
            }
            //更换储存的Activity
            decorView = ViewUtils.INSTANCE.getRootView(activity);
            // After this, touches below the line reach the new activity's content.
            contentView = decorView.getChildAt(0);
            // Inflates a new overlay only when none exists; otherwise the same layer, with its
            // cards, moves across to the new window.
            if (rootView == null) {
                rootView = (PenetrateFrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_overlay_window, null);
                rootView.setTouchEventListener(touchListener);
            }
            decorView.addView(rootView);
        }
    }

}

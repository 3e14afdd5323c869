/*
 * Shows pop-up banners over the current activity for football goals and red cards, with sound and
 * vibration, and records the last known score for each match in football, basketball, tennis and
 * baseball so that repeated or stale updates can be filtered out. Push entry points check each
 * update against per-match reference maps, apply the full-screen, followed-match and notification
 * settings, and then add a PopAnimationBean to a queue. One RxJava interval timer drains that
 * queue on the main thread, one item per tick, and disposes itself once the queue is empty. Banner
 * views come from a pool, sit in an overlay FrameLayout attached to the activity's root view, and
 * fade out after a delay or when newer banners push the stacking list past three, after which they
 * go back to the pool. dataRefreshSycn reconciles the stored records with a refreshed schedule
 * list, and switchActivity moves the same overlay under another activity's root.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.utils.SimpleAnimationListener;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.dq17.ballworld.score.ui.match.score.football.ScoreFootballSetActivity;
import com.dq17.ballworld.score.ui.match.score.widget.PenetrateFrameLayout;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.im.entity.EventBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.ScoreBean;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.score.IScoreHelper;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Building an instance attaches its overlay to the given activity at once, and switchActivity
 * later moves that same overlay. Every score record lives in per-sport maps keyed by match id, and
 * the judge methods compare incoming totals against those maps.
 */
public class ScoreAnimationHelperFoot implements IScoreHelper {

    /**
     * Upper bound on the banners kept in viewList; addView fades out the oldest ones beyond this
     * count.
     */
    private int maxLength = 3;
    /**
     * Banners currently stacked on screen, oldest at index 0; a view leaves this list either
     * through its timed dismissal or through trimming in addView.
     */
    private List<View> viewList = new LinkedList<>();
    /**
     * Time of the previous dataRefreshSycn call, 0 before the first one; it decides whether a
     * refresh still counts as new data.
     */
    private long lastSycnTime = 0;

    /**
     * Length in milliseconds of the fade-and-shrink exit animation in disappear.
     */
    private long duration = 400;

    /**
     * Last football score per match id; values are weak references, so an entry can read as null
     * after garbage collection and the judge methods then treat it as having no record.
     */
    private Map<Integer, WeakReference<PushScore>> matchMap = new HashMap<>();
    /**
     * Last red-card event per match, held through soft references; judgeTotalScore and
     * judgeTotalScoreRecord read it when isRed is true.
     */
    private Map<Integer, SoftReference<EventBean>> matchRedcards = new HashMap<>();
    /**
     * Last corner event per match, written by cornersNotify and read by judgeCornersTotalScore and
     * getCorners.
     */
    private Map<Integer, SoftReference<EventBean>> matchCorners = new HashMap<>();
    /**
     * Per-sport score records; the tennis and baseball entries written from dataRefreshSycn hold
     * the packed values built by tennisScoreCovert and baseballScoreCovert, not plain scores.
     */
    private Map<Integer, WeakReference<PushScore>> matchBasketball = new HashMap<>();
    private Map<Integer, WeakReference<PushScore>> matchTennisball = new HashMap<>();
    private Map<Integer, WeakReference<PushScore>> matchBaseball = new HashMap<>();
    /**
     * Gates whether accepted pushes are queued as banners at all.
     */
    private boolean openAnimation = true;
    /**
     * Goal vibration, red-card voice and red-card vibration flags are reread from preferences at
     * the start of each startAnimation, so settings changes apply from the next banner on.
     */
    private boolean goalVibration = true;
    private boolean redVoice = true;
    private boolean redVibration = true;
    /**
     * FIFO queue of pending banners, filled through addPopAnimation and drained one item per timer
     * tick through getPopAnimation.
     */
    private Queue<PopAnimationBean> popAnimationBeans = new LinkedList<>();
    /**
     * Preference key for the goal sound type; AnimationViewUtils maps it to a raw resource id, and
     * 0 means play nothing.
     */
    private String goalVoice;
    private PenetrateFrameLayout.TouchEventListener touchListener = event -> false;

    /**
     * True while an interval timer is running; together with a null mDisposable it keeps the entry
     * points from starting a second timer.
     */
    private boolean startAnimation = false;
    /**
     * Subscription of the running timer; cancel disposes it and sets it back to null.
     */
    private Disposable mDisposable;
    /**
     * Hands out banner views inflated from view_score_animation_1 and takes them back after their
     * exit animation ends.
     */
    private ViewPool mViewPool;
    /**
     * Overlay that hosts every banner; it is added to decorView and moved between roots by
     * switchActivity.
     */
    private FrameLayout rootView;
    private ViewGroup decorView;
    /**
     * 动画播放间隔
     */
    private final int INTERVAL_TIME = 600;
    /**
     * Activity fixed at construction; it is used for navigation, entry animations and
     * system-service lookups, while activityRecord follows switchActivity and is used to resolve
     * skin drawables.
     */
    private Activity activity;
    private Activity activityRecord;
    private int bottomHeight = 76;

    /**
     * The overlay is inflated without a parent so that switchActivity can later detach it and add
     * it to a different root view.
     */
    public ScoreAnimationHelperFoot(Activity activity) {
        decorView = ViewUtils.INSTANCE.getRootView(activity);
        this.rootView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_overlay_window_foot, null);
        decorView.addView(rootView);
        this.activity = activity;
        activityRecord = activity;
        mViewPool = new AnimatorViewPool(activity.getLayoutInflater(), R.layout.view_score_animation_1);
    }

    /**
     * Sets startAnimation before subscribing, and onSubscribe stores the disposable so that cancel
     * can stop the timer. For example, with three items queued at once, banners appear at 600,
     * 1200 and 1800 ms, and the tick at 2400 ms finds the queue empty and stops the timer.
     */
    private void interval(long intervalTime) {
        startAnimation = true;
        Observable.interval(intervalTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Observable.interval never completes by itself, so an empty queue calls
                        // onComplete directly to dispose the timer; the next enqueue then starts a
                        // fresh one.
                        if (popAnimationBeans.isEmpty()) {
                            onComplete();
                            return;
                        }
                        startAnimation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the timer is disposed but queued items stay in the queue and
                        // are shown once a later push restarts the timer.
                        ScoreAnimationHelperFoot.this.cancel();
                    }

                    @Override
                    public void onComplete() {
                        ScoreAnimationHelperFoot.this.cancel();
                    }
                });
    }

    /**
     * Setting mDisposable back to null matters because every entry point only starts a new timer
     * when mDisposable is null and startAnimation is false.
     */
    private void cancel() {
        startAnimation = false;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * The item is polled before the foreground and full-screen checks, so an item dequeued while
     * the app is in the background or in full screen is dropped rather than retried.
     */
    private void startAnimation() {
        PopAnimationBean popAnimation = getPopAnimation();
        if (!AppContext.isFrontRunning()) {
            return;
        }
        if (AnimationViewUtils.isFullScreen()) {
            return;
        }
        if (popAnimation != null) {
            try {
                // Settings are reloaded for every banner, so the sound and vibration calls below
                // follow the current preferences.
                goalVoice = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default");
                goalVibration = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoal_vibration());
                redVoice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRed_voice());
                redVibration = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRed_vibration());
                // Goal banners appear only when judgeUnAttFootballShow accepts the match; a
                // rejected goal is consumed from the queue without any banner or sound.
                if (popAnimation.data instanceof PushScore) {
                    //该比赛是否弹出
                    boolean judgeUnAttFootballShow = judgeUnAttFootballShow(((PushScore) popAnimation.data).getMatchId());
                    if (!judgeUnAttFootballShow) {
                        return;
                    }
                    executeFootballScorePopAnimation((PushScore) popAnimation.data, popAnimation.isHost);
                    playFootballVibratorORSound((PushScore) popAnimation.data, popAnimation.isHost);
                } else if (popAnimation.data instanceof EventBean) {
                    // Only eventType 22, marked as a red card in the code's own comments, is
                    // rendered here; any other EventBean is taken off the queue without a banner.
                    if (((EventBean) popAnimation.data).eventType == 22) {
                        //该比赛是否弹出
                        boolean judgeUnAttFootballShow = judgeUnAttFootballShow(((EventBean) popAnimation.data).getMatchId());
                        if (!judgeUnAttFootballShow) {
                            return;
                        }
                        executeYellowAndRedPopAnimation((EventBean) popAnimation.data);
                        playYellowAndRedVibratorORSound((EventBean) popAnimation.data);
                    }
                }

            } catch (Exception e) {
                // An exception while reading settings or binding views drops that item only; the
                // timer keeps running for the rest of the queue.
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on this instance, like getPopAnimation, so adding and polling never interleave
     * on the queue.
     */
    private synchronized void addPopAnimation(PopAnimationBean popAnimationBean) {
        popAnimationBeans.add(popAnimationBean);
    }

    /**
     * Returns null when the queue is empty, which startAnimation treats as nothing to show.
     */
    private synchronized PopAnimationBean getPopAnimation() {
        if (popAnimationBeans.isEmpty()) {
            return null;
        }
        return popAnimationBeans.poll();
    }

    /**
     * Returns true when an update is needed: either the recorded total is lower than totalRecord,
     * or there is no usable record (missing key or cleared reference). For example, a recorded
     * total of 2 against totalRecord 3 gives true, and 2 against 2 gives false. Sport 1 with isRed
     * compares red-card totals instead of goals.
     */
    public boolean judgeTotalScore(int totalRecord, int matchId, int sport, boolean isRed) {
        if (sport == 1) {
            if (isRed) {
                SoftReference<EventBean> eventBeanWeakReference = matchRedcards.get(matchId);
                if (eventBeanWeakReference != null) {
                    EventBean eventBean = eventBeanWeakReference.get();
                    if (eventBean != null) {
                        return eventBean.totalNum < totalRecord;
                    }
                }
            } else {
                // Only the football goal lookup is wrapped in try/catch; on an exception it falls
                // through to the final true.
                WeakReference<PushScore> pushScoreWeakReference = null;
                try {
                    pushScoreWeakReference = matchMap.get(matchId);
                    if (pushScoreWeakReference != null) {
                        PushScore pushScore = pushScoreWeakReference.get();
                        if (pushScore != null) {
                            return pushScore.totalScore < totalRecord;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (sport == 2) {
            WeakReference<PushScore> pushScoreWeakReference = matchBasketball.get(matchId);
            PushScore pushScore = pushScoreWeakReference != null ? pushScoreWeakReference.get() : null;
            if (pushScore != null) {
                return pushScore.totalScore < totalRecord;
            }
        } else if (sport == 5) {
            WeakReference<PushScore> pushScoreWeakReference = matchTennisball.get(matchId);
            PushScore pushScore = pushScoreWeakReference != null ? pushScoreWeakReference.get() : null;
            if (pushScore != null) {
                return pushScore.totalScore < totalRecord;
            }
        } else if (sport == 3) {//棒球
            WeakReference<PushScore> pushScoreWeakReference = matchBaseball.get(matchId);

            PushScore pushScore = pushScoreWeakReference != null ? pushScoreWeakReference.get() : null;
            if (pushScore != null) {
                return pushScore.totalScore < totalRecord;
            }
        }
        return true;
    }

    /**
     * 当app长期处于后台时，手动查询数据时的总比分的判断
     *
     * @param totalRecordHost
     * @param totalRecordGuest
     * @param matchId
     * @param sport
     * @param isRed
     * @return 0：都不需要, 1：主队需要更新， 2：客队需要更新
     */
    public int judgeTotalScoreRecord(int totalRecordHost, int totalRecordGuest, int matchId, int sport, boolean isRed) {
        // Checks the host side first, so when both sides rose it reports 1 only. For example, a
        // stored 1-0 against 2-1 returns 1, and against 1-1 returns 2. A missing or cleared record
        // returns 0, which differs from judgeTotalScore, where that case returns true.
        PushScore pushScore = null;
        if (sport == 1) {
            // The red-card branch compares against the home and away counts of the last stored
            // event and returns on its own, without reaching the shared PushScore comparison
            // below.
            if (isRed) {
                SoftReference<EventBean> eventBeanWeakReference = matchRedcards.get(matchId);
                if (eventBeanWeakReference != null) {
                    EventBean eventBean = eventBeanWeakReference.get();
                    if (eventBean != null) {
                        if (totalRecordHost > eventBean.getHomeNum()) {
                            return 1;
                        }
                        if (totalRecordGuest > eventBean.getAwayNum()) {
                            //分别判断主队与客队
                            return 2;
                        }
                    }
                }
                return 0;
            } else {
                WeakReference<PushScore> recordReference = matchMap.get(matchId);
                if (recordReference != null) {
                    pushScore = recordReference.get();
                }
            }
        } else if (sport == 2) {
            WeakReference<PushScore> recordReference = matchBasketball.get(matchId);
            if (recordReference != null) {
                pushScore = recordReference.get();
            }
        } else if (sport == 5) {
            WeakReference<PushScore> recordReference = matchTennisball.get(matchId);
            if (recordReference != null) {
                pushScore = recordReference.get();
            }
        } else if (sport == 3) {
            WeakReference<PushScore> recordReference = matchBaseball.get(matchId);
            if (recordReference != null) {
                pushScore = recordReference.get();
            }
        }
        // Shared comparison for football goals and the other sports; a null record falls through
        // to 0.
        if (pushScore != null) {
            if (totalRecordHost > pushScore.getHostTeamScore()) {
                return 1;
            }
            if (totalRecordGuest > pushScore.getGuestTeamScore()) {
                //分别判断主队与客队
                return 2;
            }
        }
        return 0;
    }

    /**
     * 判断角球的加单比分
     *
     * @param totalRecordHost  主队的比分
     * @param totalRecordGuest 客队的比分
     * @param matchId          比赛id
     * @return 0：都不需要, 1：主队需要更新， 2：客队需要更新
     */
    public int judgeCornersTotalScore(int totalRecordHost, int totalRecordGuest, int matchId) {
        // Works like judgeTotalScoreRecord but against the last stored corner counts; a missing or
        // cleared record returns 0.
        SoftReference<EventBean> recordReference = matchCorners.get(matchId);
        if (recordReference != null) {
            EventBean eventBean = recordReference.get();
            if (eventBean != null) {
                if (totalRecordHost > eventBean.getHomeNum()) {
                    return 1;
                }
                if (totalRecordGuest > eventBean.getAwayNum()) {
                    //分别判断主队与客队
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * 网球的比分转换
     *
     * @param gameScore   局分15 ，30 ，40
     * @param currentDisk 盘数
     * @param DiskScore   分数
     * @return 1个位数表示局分分数，2个位数表示盘数，3个位数表示分数
     */
    public int tennisScoreCovert(String gameScore, int currentDisk, int DiskScore) {
        // Packs set score, current set count and game points into one int, with negative inputs
        // clamped to 0. For example, "30", set 2 and score 1 give 1*10000 + 2*100 + 2 = 10202, so
        // any rise in a higher part outweighs the lower parts as long as those stay under their
        // multipliers.
        return (DiskScore < 0 ? 0 : DiskScore) * 10000 + (currentDisk < 0 ? 0 : currentDisk) * 100 + getTennisGameCore(gameScore);
    }

    public int baseballScoreCovert(int currentDisk, int DiskScore) {
        // Packs score and inning into one int, with negatives clamped to 0. For example, score 3
        // with currentDisk 7 gives 3*1000 + 7 = 3007.
        return (DiskScore < 0 ? 0 : DiskScore) * 1000 + (currentDisk < 0 ? 0 : currentDisk);
    }

    /**
     * Null or empty gives 0, and any string containing "A" gives 4. Otherwise the text is parsed
     * and 15, 30 and 40 map to 1, 2 and 3, while other numbers such as "0" pass through unchanged;
     * non-numeric text without "A" makes Integer.valueOf throw NumberFormatException.
     */
    private int getTennisGameCore(String gameScore) {
        int gameCore = 0;
        if (!TextUtils.isEmpty(gameScore)) {
            if (gameScore.contains("A")) {
                //40:40
                gameCore = 4;
            } else {
                gameCore = Integer.valueOf(gameScore);
                if (gameCore == 15) {
                    gameCore = 1;
                } else if (gameCore == 30) {
                    gameCore = 2;
                } else if (gameCore == 40) {
                    gameCore = 3;
                }
            }
        }
        return gameCore;
    }

    /**
     * Returns null both for a match with no entry and for one whose weak reference has been
     * cleared.
     */
    private PushScore getPushScore(int matchId) {
        WeakReference<PushScore> recordReference = matchMap.get(matchId);
        PushScore pushScore = null;
        if (recordReference != null) {
            pushScore = recordReference.get();
        }
        return pushScore;
    }

    /**
     * Stores the total before anything else, because the judge methods compare totalScore. The
     * update is dropped if checkRepetition flags it; otherwise it becomes the new baseline, and
     * only then do the newData, full-screen, reminder-mode and score_voice checks decide whether a
     * banner is queued. A suppressed push therefore still moves the baseline forward.
     */
    public void footballScore(PushScore pushScore, boolean isHost, boolean newData) {
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());

        if (pushScore != null) {
            PushScore lastScore = getPushScore(pushScore.matchId);
            //判断是否推送的比分是否和当前的比分相同
            if (checkRepetition(pushScore, lastScore)) {
                return;
            }
            matchMap.put(pushScore.getMatchId(), new WeakReference<>(pushScore));
            if (!newData) {
                //老数据不提示
                return;
            }

            if (AnimationViewUtils.isFullScreen()) {
                //处于全屏状态
                return;
            }

            // Reminder mode 1 suppresses matches that are not followed (follow type 1), and mode 2
            // suppresses every match; any other value lets the push through.
            if (((Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 1 && !isContainsAttFootball(pushScore.matchId, 1)) || Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 2)) {
                return;
            }

            if (!Constants.ScoreSetConstant.Companion.getScore_voice()) {
                return;
            }

            //启动动画
            if (openAnimation) {
                //播放动画
                PopAnimationBean popAnimationBean = new PopAnimationBean(pushScore, System.currentTimeMillis(), isHost);
                addPopAnimation(popAnimationBean);
                // Starts the timer only when none is running; otherwise the running timer picks up
                // the new item on a later tick.
                if (mDisposable == null && !startAnimation) {
                    interval(INTERVAL_TIME);
                }
            }
        }
    }

    /**
     * The pool may return null, and then nothing is shown. The record is stored again here, the
     * banner is bound and attached by the view overload of footballScore, it is scheduled to fade
     * after 5000 ms, and addView shifts and trims the older banners.
     */
    public void executeFootballScorePopAnimation(PushScore pushScore, boolean isHost) {
        if (pushScore == null) {
            return;
        }
        View view = mViewPool.get();
        if (view != null) {
            footballScore(pushScore, isHost, view);
            matchMap.put(pushScore.matchId, new WeakReference<>(pushScore));
            // The delayed task removes the view from viewList before fading it, so that a later
            // addView neither shifts nor trims a view that is already leaving.
            AppUtils.postDelayed(() -> {
                viewList.remove(view);
                disappear(view);
            }, 5000);
            addView(view);
        }
    }

    /**
     * Vibration follows goalVibration, and the sound comes from the goalVoice mapping, which plays
     * nothing when the mapped resource id is 0.
     */
    private void playFootballVibratorORSound(PushScore pushScore, boolean isHost) {
        if (goalVibration) {
            AnimationViewUtils.startVibrator(); //震动
        }
        int soundRaw = AnimationViewUtils.getScoreVoiceByType(goalVoice);
        if (soundRaw != 0) {
            AnimationViewUtils.startRing(soundRaw);//声音
        }
    }

    /**
     * A logged-in user is checked by user id with a null device id; otherwise the device id is
     * used with a null user id. FollowedRepository decides whether the match id is followed under
     * the given type.
     */
    private boolean isContainsAttFootball(int matchId, int type) {
        String userId = null;
        String deviceId = null;
        if (LoginManager.getUserInfo() != null) {
            userId = BaseHttpApi.loadUserId();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }
        return FollowedRepository.checkMatchId(userId, deviceId, String.valueOf(matchId), type);
    }

    public void cornersNotify(EventBean cornerBean, boolean newData) {

        // The total is computed before the duplicate check, because checkRedRepetition compares
        // totalNum.
        cornerBean.totalNum = cornerBean.homeNum + cornerBean.awayNum;
        SoftReference<EventBean> recordReference = matchCorners.get(cornerBean.matchId);
        if (recordReference != null) {
            EventBean eventBean = recordReference.get();
            if (checkRedRepetition(cornerBean, eventBean)) {
                //重复的角球数据不提示
                return;
            }
        }
        // Stored before the newData and settings checks, so corners that show no banner still
        // become the baseline for the next comparison.
        matchCorners.put(cornerBean.matchId, new SoftReference<>(cornerBean));
        if (!newData) {
            return;
        }

        if (AnimationViewUtils.isFullScreen()) {
            //处于全屏状态
            return;
        }

        if (((Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 1 && !isContainsAttFootball(cornerBean.matchId, 1)) || Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 2)) {
            return;
        }
        // With the corner-warning setting on, the push is skipped when the previous record read
        // for this entry carries a different match id.
        if (Constants.ScoreSetConstant.Companion.getFootball_cornerkick_warn()) {
            EventBean lastCorner = recordReference != null ? recordReference.get() : null;
            if (lastCorner != null && cornerBean.matchId != lastCorner.matchId) {
                //推送的角球消息不是当前的比赛
                return;
            }
        }
        //启动动画
        if (openAnimation) {
            //播放动画
            PopAnimationBean popAnimationBean = new PopAnimationBean(cornerBean, System.currentTimeMillis());
            addPopAnimation(popAnimationBean);
            if (mDisposable == null && !startAnimation) {
                interval(INTERVAL_TIME);
            }
        }
    }

    /**
     * Dropping the record means the next corner push for this match is not compared against
     * anything and is accepted.
     */
    public void removeCorners(int matchId) {
        matchCorners.remove(matchId);
    }

    /**
     * Returns null when there is no record or the soft reference has been cleared; otherwise
     * returns the home and away corner counts.
     */
    public ScoreBean getCorners(int matchId) {
        EventBean eventBean = null;
        SoftReference<EventBean> eventBeanSoftReference = matchCorners.get(matchId);
        if (eventBeanSoftReference != null) {
            eventBean = eventBeanSoftReference.get();
        }
        ScoreBean scoreBean = null;
        if (eventBean != null) {
            scoreBean = new ScoreBean(eventBean.getHomeNum(), eventBean.getAwayNum());
        }
        return scoreBean;
    }

    /**
     * Binds a pooled banner for a card event and attaches it to the overlay. Red cards (type 22)
     * show the hint container with the running card count, and any other type shows the score
     * container with the home and away counts. The banner fades after 3000 ms, and tapping its top
     * area opens the match detail screen.
     */
    public void executeYellowAndRedPopAnimation(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        View view = mViewPool.get();
        if (view != null) {
            TextView vsa_matchTimeTv = view.findViewById(R.id.vsa_matchTimeTv);
            RelativeLayout rl_score_frame_hint_container = view.findViewById(R.id.rl_score_frame_hint_container);
            TextView iv_score_frame_hint = view.findViewById(R.id.iv_score_frame_hint);
            TextView iv_score_frame_hint_type = view.findViewById(R.id.iv_score_frame_hint_type);
            TextView iv_score_frame_type = view.findViewById(R.id.iv_score_frame_type);
            RelativeLayout rl_host_away_score_container = view.findViewById(R.id.rl_host_away_score_container);
            TextView hostTeamNameTv = view.findViewById(R.id.hostTeamNameTv);
            ImageView iv_indicator_1 = view.findViewById(R.id.iv_indicator_1);
            TextView vsaHostScoreTv = view.findViewById(R.id.vsaHostScoreTv);
            TextView guestTeamNameTv = view.findViewById(R.id.guestTeamNameTv);
            ImageView iv_indicator_2 = view.findViewById(R.id.iv_indicator_2);
            TextView vsaGuestScoreTv = view.findViewById(R.id.vsaGuestScoreTv);
            initSetting(view);

            int language = Constants.ScoreSetConstant.Companion.getMatch_language();
            // Team value 1 lights the host-side indicator; any other value lights the guest-side
            // one.
            iv_indicator_1.setVisibility(eventBean.team == 1 ? View.VISIBLE : View.INVISIBLE);
            iv_indicator_2.setVisibility(eventBean.team == 1 ? View.INVISIBLE : View.VISIBLE);

            if (eventBean.eventType == 22) {
                //红牌
                rl_score_frame_hint_container.setVisibility(View.VISIBLE);
                rl_host_away_score_container.setVisibility(View.GONE);
                iv_score_frame_type.setBackgroundResource(R.mipmap.icon_hp_2);
                // getBigText enlarges the last two characters; for a total of 3 the text is "全场第
                // 3张", so "3张" is enlarged, and for a total of 12 only "2张" is.
                iv_score_frame_hint.setText(getBigText("全场第 " + (eventBean.homeNum + eventBean.awayNum) + "张"));
                iv_score_frame_hint_type.setText("红牌");

            } else {
                rl_score_frame_hint_container.setVisibility(View.GONE);
                rl_host_away_score_container.setVisibility(View.VISIBLE);
                vsaHostScoreTv.setText(String.valueOf(eventBean.homeNum));
                vsaGuestScoreTv.setText(String.valueOf(eventBean.awayNum));
            }
            hostTeamNameTv.setText(Utils.getName(language, eventBean.homeTeamName, eventBean.tcHostTeamName, eventBean.enHomeTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getName(language, eventBean.awayTeamName, eventBean.tcAwayTeamName, eventBean.enAwayTeamName, 1, 1));

            AnimationViewUtils.setTime(eventBean.occurTime, eventBean.matchTime, vsa_matchTimeTv);

            // Attached to the overlay before the entry animation starts, so the animated view is
            // already laid out in its parent.
            rootView.addView(view);
            AnimationViewUtils.startEntryAnimator(view, iv_score_frame_type, false, activity, eventBean.matchId, 1);
            AppUtils.postDelayed(() -> {
                viewList.remove(view);
                disappear(view);
            }, 3000);
            addView(view);
            // Set after initSetting, which clears this layout's click listener on every call;
            // setting it earlier would lose it.
            View hintTopLayout = view.findViewById(R.id.rl_hint_top_layout);
            hintTopLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    RouterIntent.startMatchDetailActivity(activity,eventBean.matchId,1);
                }
            });
        }
    }

    /**
     * Vibration follows redVibration, and the red-card sound plays only when redVoice is on.
     */
    private void playYellowAndRedVibratorORSound(EventBean eventBean) {
        if (redVibration) {
            AnimationViewUtils.startVibrator(); //震动
        }
        if (redVoice) {
            AnimationViewUtils.startRing(R.raw.f_goal_redcard);
        } else {
            if (eventBean != null) {
                if (eventBean.eventType == 22) {
                    //红牌
                }
            }
        }
    }

    /**
     * Uses the same layout as the card banner but with the corner icon and the text "全场第 N 粒 角球",
     * whose last two characters, "角球", are the enlarged part, so the count itself keeps normal
     * size. It then shows the home and away counts and fades after 3000 ms.
     */
    private void executeCornerKickPopAnimation(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        View view = mViewPool.get();
        if (view != null) {
            TextView vsa_matchTimeTv = view.findViewById(R.id.vsa_matchTimeTv);
            TextView iv_score_frame_hint = view.findViewById(R.id.iv_score_frame_hint);
            TextView iv_score_frame_type = view.findViewById(R.id.iv_score_frame_type);
            TextView hostTeamNameTv = view.findViewById(R.id.hostTeamNameTv);
            ImageView iv_indicator_1 = view.findViewById(R.id.iv_indicator_1);
            TextView vsaHostScoreTv = view.findViewById(R.id.vsaHostScoreTv);
            TextView guestTeamNameTv = view.findViewById(R.id.guestTeamNameTv);
            ImageView iv_indicator_2 = view.findViewById(R.id.iv_indicator_2);
            TextView vsaGuestScoreTv = view.findViewById(R.id.vsaGuestScoreTv);
            int language = Constants.ScoreSetConstant.Companion.getMatch_language();
            initSetting(view);

            iv_indicator_1.setVisibility(eventBean.team == 1 ? View.VISIBLE : View.INVISIBLE);
            iv_indicator_2.setVisibility(eventBean.team == 1 ? View.INVISIBLE : View.VISIBLE);

            iv_score_frame_hint.setText(getBigText("全场第 " + (eventBean.homeNum + eventBean.awayNum) + " 粒 角球"));
            iv_score_frame_type.setBackgroundResource(R.mipmap.icon_jiaoq_2);
            iv_score_frame_type.setText("");
            vsaHostScoreTv.setText(String.valueOf(eventBean.homeNum));
            vsaGuestScoreTv.setText(String.valueOf(eventBean.awayNum));

            hostTeamNameTv.setText(Utils.getName(language, eventBean.homeTeamName, eventBean.tcHostTeamName, eventBean.enHomeTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getName(language, eventBean.awayTeamName, eventBean.tcAwayTeamName, eventBean.enAwayTeamName, 1, 1));

            AnimationViewUtils.setTime(eventBean.occurTime, eventBean.matchTime, vsa_matchTimeTv);
            rootView.addView(view);
            AnimationViewUtils.startEntryAnimator(view, iv_score_frame_type, false, activity, eventBean.matchId, 1);
            AppUtils.postDelayed(() -> {
                viewList.remove(view);
                disappear(view);
            }, 3000);
            addView(view);
        }
    }

    /**
     * Vibrates only when the f_cornerkick_warn preference is true (default false); the corner
     * sound plays on every call.
     */
    private void playCornerVibratorORSound(EventBean eventBean) {
        if (SpUtil.getBoolean("f_cornerkick_warn", false)) {
            AnimationViewUtils.startVibrator();
        }
        AnimationViewUtils.startRing(R.raw.f_goal_corners);
    }

    /**
     * Same pipeline as footballScore but for card events keyed in matchRedcards: compute the
     * total, drop repeats, store the baseline, then apply the newData, full-screen and
     * reminder-mode checks plus the redcard_popups flag before queueing.
     */
    public void yellowAndRedNotifyNoView(EventBean eventBean, boolean newData) {
        eventBean.totalNum = eventBean.homeNum + eventBean.awayNum;
        SoftReference<EventBean> recordReference = matchRedcards.get(eventBean.matchId);
        if (recordReference != null) {
            EventBean lastEvent = recordReference.get();
            if (checkRedRepetition(eventBean, lastEvent)) {
                return;
            }
        }
        matchRedcards.put(eventBean.matchId, new SoftReference<>(eventBean));
        if (!newData) {
            return;
        }

        if (AnimationViewUtils.isFullScreen()) {
            //处于全屏状态
            return;
        }

        if (((Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 1 && !isContainsAttFootball(eventBean.matchId, 1)) || Constants.ScoreSetConstant.Companion.getFootball_match_remaind() == 2)) {
            return;
        }

        if (!Constants.ScoreSetConstant.Companion.getRedcard_popups()) {
            return;
        }

        //启动动画
        if (openAnimation) {
            //播放动画
            PopAnimationBean popAnimationBean = new PopAnimationBean(eventBean, System.currentTimeMillis());
            addPopAnimation(popAnimationBean);
            if (mDisposable == null && !startAnimation) {
                interval(INTERVAL_TIME);
            }
        }
    }

    /**
     * Binds a goal banner onto a pooled view, attaches it to the overlay and starts the entry
     * animation with the goal flag set.
     */
    private void footballScore(PushScore pushScore, boolean isHost, View view) {

        TextView vsa_matchTimeTv = view.findViewById(R.id.vsa_matchTimeTv);
        TextView iv_score_frame_hint = view.findViewById(R.id.iv_score_frame_hint);
        TextView iv_score_frame_type = view.findViewById(R.id.iv_score_frame_type);
        TextView hostTeamNameTv = view.findViewById(R.id.hostTeamNameTv);
        ImageView iv_indicator_1 = view.findViewById(R.id.iv_indicator_1);
        TextView vsaHostScoreTv = view.findViewById(R.id.vsaHostScoreTv);
        TextView guestTeamNameTv = view.findViewById(R.id.guestTeamNameTv);
        ImageView iv_indicator_2 = view.findViewById(R.id.iv_indicator_2);
        TextView vsaGuestScoreTv = view.findViewById(R.id.vsaGuestScoreTv);
        ImageView iv_score_tankuang_line = view.findViewById(R.id.iv_score_tankuang_line);
        // The divider drawable is resolved through the skin resources of activityRecord, so it
        // matches the activity the overlay currently sits in.
        iv_score_tankuang_line.setBackground(SkinCompatResources.getDrawable(activityRecord, R.drawable.saishi_fenggexian));
        initSetting(view);

        int language = Constants.ScoreSetConstant.Companion.getMatch_language();
        TextView iv_score_frame_hint_type = view.findViewById(R.id.iv_score_frame_hint_type);
        // Clears texts a pooled view may still carry from an earlier card or corner banner.
        iv_score_frame_hint_type.setText("");
        iv_score_frame_type.setBackgroundResource(R.mipmap.icon_jinqiu);
        iv_score_frame_type.setText("");

        iv_indicator_1.setVisibility(isHost ? View.VISIBLE : View.INVISIBLE);
        iv_indicator_2.setVisibility(isHost ? View.INVISIBLE : View.VISIBLE);
        if (pushScore != null) {
            hostTeamNameTv.setText(Utils.getName(language, pushScore.hostTeamName, pushScore.tcHostTeamName, pushScore.enHostTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getName(language, pushScore.guestTeamName, pushScore.tcGuestTeamName, pushScore.enGuestTeamName, 1, 1));
            vsaHostScoreTv.setText(String.valueOf(pushScore.hostTeamScore));
            vsaGuestScoreTv.setText(String.valueOf(pushScore.guestTeamScore));
            AnimationViewUtils.setTime(pushScore.timePlayed, pushScore.matchTime, vsa_matchTimeTv);
            // The hint line is hidden for goals; the score row carries the information instead.
            iv_score_frame_hint.setVisibility(View.GONE);
        }
        rootView.addView(view);
        AnimationViewUtils.startEntryAnimator(view, iv_score_frame_type, true, activity, pushScore.matchId, 1);

    }

    /**
     * Becomes true after the first initSetting call that finds both layouts, so only one banner
     * from this instance shows the settings panel.
     */
    private boolean hasShowHint = false;

    /**
     * Resets a pooled view to the normal top background, with the settings panel hidden, a null
     * tag and no click listener. On the first qualifying call it shows the settings panel instead,
     * with an on/off selector bound to the notification preferences.
     */
    private void initSetting(View view) {
        RelativeLayout rl_hint_top_layout = view.findViewById(R.id.rl_hint_top_layout);
        RelativeLayout rl_setting_layout = view.findViewById(R.id.rl_setting_layout);
        // Layouts without these ids are left untouched and do not use up the one-time settings
        // panel.
        if (rl_setting_layout == null || rl_hint_top_layout == null) {
            return;
        }
        Selector selector = view.findViewById(R.id.selector_type);
        selector.setItems(R.layout.item_selector, new String[]{"开", "关"});
        // Preselects "开" (index 0) when any of the five notification preferences is on; only when
        // all five are off is "关" (index 1) selected.
        boolean isOpen = SpUtil.getBoolean("FOOTBALL_GOAL_VOICE", Constants.ScoreSetConstant.Companion.getGoal_voice())
                || SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoal_vibration())
                || SpUtil.getBoolean("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRed_voice())
                || SpUtil.getBoolean("f_cornerkick_warn", false)
                || SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRed_vibration());
        int position = isOpen ? 0 : 1;
        selector.setSelectItem(position);
        rl_hint_top_layout.setBackground(SkinCompatResources.getDrawable(activityRecord, R.drawable.img_pop_img));
        rl_setting_layout.setVisibility(View.GONE);
        view.setTag(null);
        rl_hint_top_layout.setOnClickListener(null);
        //Show hint dialog
        if (!hasShowHint) {
            rl_hint_top_layout.setBackground(SkinCompatResources.getDrawable(activityRecord, R.drawable.img_hint_dialog_top));
            rl_setting_layout.setBackground(SkinCompatResources.getDrawable(activityRecord, R.drawable.img_hint_dialog_bottom));
            rl_setting_layout.setVisibility(View.VISIBLE);
            // A non-null tag marks the view that carries the settings panel; every other call to
            // initSetting resets the tag to null.
            view.setTag(new Object());
            selector.setOnItemClickListener(new Selector.OnItemClickListener() {
                @Override
                public void onItem(int position) {
                    //0：开 1：关闭
                    SpUtil.put("FOOTBALL_GOAL_VIBRATION", position == 0);
                    SpUtil.put("FOOTBALL_RED_VOICE", position == 0);
                    SpUtil.put("FOOTBALL_RED_VIBRATION", position == 0);
                }
            });
            View settingButton = view.findViewById(R.id.ll_setting_button);
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ScoreFootballSetActivity.class);
                    activity.startActivity(intent);
                }
            });
            // A click listener, even an empty one, makes the top area clickable, so taps on it are
            // consumed there instead of reaching views beneath the overlay.
            rl_hint_top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        hasShowHint = true;
    }

    /**
     * Stores the record without any duplicate check, then for new data plays the basketball sound
     * and vibration according to preferences that default to true; no banner is shown.
     */
    public void basketballScore(PushScore pushScore, boolean newData) {
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        matchBasketball.put(pushScore.getMatchId(), new WeakReference<>(pushScore));
        if (!newData) {
            return;
        }
        if (SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", true)) {
            AnimationViewUtils.startRing(R.raw.b_goal_def);
        }
        if (SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket", true)) {
            AnimationViewUtils.startVibrator();
        }
    }

    /**
     * Stores the record before setting its total, then for new data plays sound and vibration
     * according to the tennis settings; no banner is shown.
     */
    public void tennisScore(PushScore pushScore, boolean newData) {
        matchTennisball.put(pushScore.getMatchId(), new WeakReference<>(pushScore));
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        if (!newData) {
            return;
        }
        if (Constants.ScoreTennisballSet.Companion.getScore_voice()) {
            AnimationViewUtils.startRing(R.raw.t_goal_def);
        }
        if (Constants.ScoreTennisballSet.Companion.getScore_vibration()) {
            AnimationViewUtils.startVibrator();
        }
    }

    /**
     * Like tennisScore but with the baseball settings; it plays the same raw sound as tennis.
     */
    public void baseballScore(PushScore pushScore, boolean newData) {
        matchBaseball.put(pushScore.getMatchId(), new WeakReference<>(pushScore));
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        if (!newData) {
            return;
        }
        if (Constants.ScoreBaseballSet.Companion.getScore_voice()) {
            AnimationViewUtils.startRing(R.raw.t_goal_def);
        }
        if (Constants.ScoreBaseballSet.Companion.getScore_vibration()) {
            AnimationViewUtils.startVibrator();
        }
    }

    /**
     * 检测是否重复推送
     *
     * @param pushScore
     * @param lastScore
     * @return
     */
    private boolean checkRepetition(PushScore pushScore, PushScore lastScore) {
        // A push counts as a repeat only for the same match when neither side's score is higher
        // than the stored one. For example, against a stored 1-1, a push of 1-1 or 0-1 is a repeat
        // and 2-1 is not. A different match id or no stored score is never a repeat.
        boolean result = false;
        if (lastScore != null) {
            //当前比赛
            if (pushScore.matchId == lastScore.matchId) {
                //先比较比分大小
                if (pushScore.hostTeamScore <= lastScore.hostTeamScore &&
                        pushScore.guestTeamScore <= lastScore.guestTeamScore) {
                    result = true;

                }
            }
        }
        return result;
    }

    private boolean checkRedRepetition(EventBean eventBean, EventBean lastEvent) {
        // An event counts as a repeat when it is for the same match, its total is not higher, and
        // it is for the same team. For example, with a stored total of 2 for team 1, a new total
        // of 2 for team 2 is not a repeat.
        boolean result = false;
        if (lastEvent != null) {
            if (eventBean != null) {
                if (eventBean.matchId == lastEvent.matchId) {
                    if (eventBean.totalNum <= lastEvent.totalNum &&
                            eventBean.team == lastEvent.team) {
                        result = true;

                    }

                }
            }
        }
        return result;
    }

    /**
     * The existing banners are shifted before the new view is appended, so the new view is not
     * moved. For example, with three banners on screen a fourth one makes the size 4, so count is
     * 1 and the oldest, at index 0, is removed and faded out.
     */
    private void addView(View view) {
        //旧的view动画执行
        animatorOldView();
        viewList.add(view);
        int size = viewList.size();
        //消失一部分view
        if (size > maxLength) {
            int count = size - maxLength;
            for (int i = count; i > 0; i--) {
                View remove = viewList.remove(0);
                disappear(remove);
            }
        }
    }

    /**
     * 旧的view动画下移
     */
    private void animatorOldView() {
        // A reversed copy gives the newest existing banner index 0, and
        // AnimationViewUtils.animator positions each view by that index.
        List<View> temp = new ArrayList<>();
        temp.addAll(viewList);
        Collections.reverse(temp);
        for (int i = 0; i < temp.size(); i++) {
            View itemView = temp.get(i);
            AnimationViewUtils.animator(itemView, i, activity);
        }
    }

    /**
     * Fades to 0.2 alpha and shrinks to 0.6 scale over duration. When the animation ends or is
     * cancelled, the view is reset, detached from the overlay and returned to the pool. An Android
     * animator calls onAnimationEnd after onAnimationCancel, so nulling viewAnimation keeps the
     * view from being recycled twice.
     */
    private void disappear(View view) {
        view.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.6f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.6f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorX, animatorY);
        animatorSet.setDuration(duration);
        animatorSet.start();
        animatorSet.addListener(new SimpleAnimationListener(view) {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewAnimation != null) {
                    ScoreAnimationHelperFoot.this.clearView(viewAnimation);
                    rootView.removeView(viewAnimation);
                    mViewPool.recycle(viewAnimation);
                    viewAnimation = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (viewAnimation != null) {
                    ScoreAnimationHelperFoot.this.clearView(viewAnimation);
                    rootView.removeView(viewAnimation);
                    mViewPool.recycle(viewAnimation);
                    viewAnimation = null;
                }
            }
        });
    }

    /**
     * Restores translation, alpha and scale, and stops any running view animations, so a recycled
     * view starts its next banner from a neutral state.
     */
    private void clearView(View view) {
        View iv_score_frame_type = view.findViewById(R.id.iv_score_frame_type);
        if (iv_score_frame_type != null) {
            iv_score_frame_type.clearAnimation();
        }
        view.clearAnimation();
        view.setTranslationY(0);
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    /**
     * True as soon as any match recorded in the football score map or the red-card map is
     * followed; each key triggers its own FollowedRepository lookup.
     */
    private boolean isContainAtt() {
        for (int matchId : matchMap.keySet()) {
            if (isContainsAttFootball(matchId, 1)) {
                return true;
            }
        }
        for (int matchId : matchRedcards.keySet()) {
            if (isContainsAttFootball(matchId, 1)) {
                return true;
            }
        }
        return false;
    }

    public void dataRefreshSycn(CopyOnWriteArrayList<MultiItemEntity> data, int sport) {
        //防止频繁刷新，连续进球提示
        long currentTimeMillis = System.currentTimeMillis();
        // A refresh counts as new data when the previous one was under 66000 ms ago. For example,
        // a gap of 30 s gives true and a gap of 70 s gives false; on the first call lastSycnTime
        // is 0, so the first sync never produces banners.
        long duration = currentTimeMillis - lastSycnTime;
        boolean newData = duration < 66000;
        if (!data.isEmpty()) {
            // Chooses the record map for the sport; an unrecognised sport value falls back to the
            // football map.
            Map<Integer, WeakReference<PushScore>> temp = matchMap;
            if (sport == 1) {
                temp = matchMap;
            } else if (sport == 2) {
                temp = matchBasketball;
            } else if (sport == 5) {
                temp = matchTennisball;
            } else if (sport == 3) {//棒球
                temp = matchBaseball;
            }
            Set<Integer> doingMatch = new HashSet<>();
            for (MultiItemEntity multiItemEntity : data) {
                if (multiItemEntity instanceof MatchScheduleListItemBean) {
                    MatchScheduleListItemBean matchListItemBean = (MatchScheduleListItemBean) multiItemEntity;
                    int matchId = matchListItemBean.getMatchId();
                    // For a match that is already recorded, status 2 means in play and its scores
                    // are compared with the record; any other status removes the record.
                    if (temp.containsKey(matchId)) {
                        if (matchListItemBean.getStatus() == 2) {
                            doingMatch.add(matchId);
                            int hostTeamScore;
                            if (sport == 5) {
                                hostTeamScore = tennisScoreCovert(matchListItemBean.getHostGameScore(), matchListItemBean.getHostCurrentDisk(), matchListItemBean.getHostTeamScore());
                            } else if (sport == 3) {
                                hostTeamScore = baseballScoreCovert(matchListItemBean.getHostCurrentDisk(), matchListItemBean.getHostTeamScore());
                            } else {
                                hostTeamScore = matchListItemBean.getHostTeamScore();
                            }

                            int guestTeamScore;
                            if (sport == 5) {
                                guestTeamScore = tennisScoreCovert(matchListItemBean.getGuestGameScore(), matchListItemBean.getGuestCurrentDisk(), matchListItemBean.getGuestTeamScore());
                            } else if (sport == 3) {
                                guestTeamScore = baseballScoreCovert(matchListItemBean.getGuestCurrentDisk(), matchListItemBean.getGuestTeamScore());
                            } else {
                                guestTeamScore = matchListItemBean.getGuestTeamScore();
                            }

                            // The tennis and baseball scores compared here are packed values, so a
                            // change in games, sets or innings also counts as a rise.
                            int judge = judgeTotalScoreRecord(hostTeamScore, guestTeamScore, matchId, sport, false);
                            if (judge > 0) {
                                PushScore pushScore = new PushScore(guestTeamScore, hostTeamScore, matchListItemBean.getMatchId(), judge == 1, guestTeamScore + hostTeamScore);
                                //需要更新记录
                                if (sport == 1) {
                                    // Only football passes newData on, so only football can
                                    // produce banners from a refresh; the other sports are
                                    // recorded silently.
                                    footballScore(pushScore, pushScore.isHostScore(), newData);
                                } else if (sport == 2) {
                                    //篮球
                                    basketballScore(pushScore, false);
                                } else if (sport == 5) {
                                    //网球
                                    tennisScore(pushScore, false);
                                } else if (sport == 3) {
                                    //棒球
                                    baseballScore(pushScore, false);
                                }
                            }
                        } else {
                            //当前赛事列表中不在比赛中的赛程需要移除已推送的数据
                            temp.remove(matchListItemBean.getMatchId());
                        }
                    } else {
                        //新加入的列表，只存储数据，不在页面提示
                        if (matchListItemBean.getStatus() == 2) {
                            // A match seen for the first time is recorded silently with newData
                            // false, so the next comparison has a baseline.
                            doingMatch.add(matchId);
                            int hostTeamScore;
                            if (sport == 5) {
                                hostTeamScore = tennisScoreCovert(matchListItemBean.getHostGameScore(), matchListItemBean.getHostCurrentDisk(), matchListItemBean.getHostTeamScore());
                            } else if (sport == 3) {
                                hostTeamScore = baseballScoreCovert(matchListItemBean.getHostCurrentDisk(), matchListItemBean.getHostTeamScore());
                            } else {
                                hostTeamScore = matchListItemBean.getHostTeamScore();
                            }

                            int guestTeamScore;
                            if (sport == 5) {
                                guestTeamScore = tennisScoreCovert(matchListItemBean.getGuestGameScore(), matchListItemBean.getGuestCurrentDisk(), matchListItemBean.getGuestTeamScore());
                            } else if (sport == 3) {
                                guestTeamScore = baseballScoreCovert(matchListItemBean.getGuestCurrentDisk(), matchListItemBean.getGuestTeamScore());
                            } else {
                                guestTeamScore = matchListItemBean.getGuestTeamScore();
                            }

                            PushScore pushScore = new PushScore(guestTeamScore, hostTeamScore, matchListItemBean.getMatchId(), false, guestTeamScore + hostTeamScore);
                            if (sport == 1) {
                                footballScore(pushScore, pushScore.isHostScore(), false);
                            } else if (sport == 2) {
                                //篮球
                                basketballScore(pushScore, false);
                            } else if (sport == 5) {
                                //网球
                                tennisScore(pushScore, false);
                            } else if (sport == 3) {
                                //棒球
                                baseballScore(pushScore, false);
                            }
                        }
                    }
                }
            }

            // Collects the ids in the football score map that were not seen in play during this
            // refresh and removes them from the selected map; for football the red-card records
            // are pruned in the same way.
            if (!doingMatch.isEmpty() && !temp.isEmpty()) {
                List<Integer> removeMatch = new ArrayList<>();
                for (int matchId : matchMap.keySet()) {
                    if (!doingMatch.contains(matchId)) {
                        removeMatch.add(matchId);
                    }
                }
                if (!removeMatch.isEmpty()) {
                    for (int matchId : removeMatch) {
                        temp.remove(matchId);
                    }
                    removeMatch.clear();
                }
                if (1 == sport) {
                    //排除非本页的比赛
                    for (int matchId : matchRedcards.keySet()) {
                        if (!doingMatch.contains(matchId)) {
                            removeMatch.add(matchId);
                        }
                    }
                    for (int matchId : removeMatch) {
                        matchRedcards.remove(matchId);
                    }
                    removeMatch.clear();
                }
            }
            doingMatch.clear();
        }
        // Updated even when data is empty, so an empty refresh still counts toward the 66000 ms
        // window.
        lastSycnTime = System.currentTimeMillis();
    }

    @Override
    public void switchActivity(Activity activity) {
        // Returns when the activity has not changed; otherwise the overlay, with any banners it
        // holds, is detached from the old root if it is attached there, because adding a view that
        // still has a parent throws IllegalStateException.
        if (activityRecord == activity) {
            return;
        }
        activityRecord = activity;
        if (decorView != null && rootView != null) {
            if (decorView.indexOfChild(rootView) >= 0) {
                decorView.removeView(rootView);
            }
        }
        // Only the root view and activityRecord follow the new activity; the activity field used
        // for navigation keeps the one passed to the constructor.
        decorView = ViewUtils.INSTANCE.getRootView(activity);
        if (rootView == null) {
            rootView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_overlay_window_foot, null);
        }
        decorView.addView(rootView);
    }

    public boolean judgeUnAttFootballShow(int matchId) {
        // A followed match always shows. Otherwise the main activity must be on top, the saved
        // main tab must be 0 and the score page must be 1, and the top task is then checked again:
        // the main activity shows, a football detail screen shows only for its own match, and
        // anything else does not show.
        boolean containsAttFootball = isContainsAttFootball(matchId, 1);
        if (containsAttFootball) {
            Log.d("judgeUnAttFootballShow", "1" + ",matchId:" + matchId);
            return true;
        }
        //主页，并且在足球赛程页面
        if (!(isMainActivityTop(activity)
                && SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0
                && MatchHomeDataManager.getInstance().getSocreCurrPage() == 1)) {
            Log.d("judgeUnAttFootballShow", "2");
            return false;
        }
        //活动首页
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = manager.getRunningTasks(1);
        if (info.size() > 0) {
            String topActivityClass = info.get(0).topActivity.getClassName();
            if (topActivityClass.equals(AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity())) {
                //切换到其他界面后，停留到赛程界面
                //弹框
                Log.d("judgeUnAttFootballShow", "3");
                return true;
            }
            //足球比赛界面
            if (FootballMatchActivity.class.getName().equals(topActivityClass)) {
                //同一场比赛在顶部
                if (FootballDataManager.getInstance().getDetailMatchId() == matchId) {
                    //弹框
                    Log.d("judgeUnAttFootballShow", "4");
                    return true;
                }
                Log.d("judgeUnAttFootballShow", "5");
                //不同的比赛不弹框
                return false;
            }
        }
        //其他任意界面不弹框
        Log.d("judgeUnAttFootballShow", "6");

        return false;
    }

    /**
     * 活动是否在前端
     *
     * @param context
     * @return 前台的activity与mainactivity是否相同
     */
    private boolean isMainActivityTop(Context context) {

        // When ActivityHelper reports a top activity, returns whether its class matches the top
        // task's class; otherwise returns whether the top task is the loader's main activity
        // class. An empty task list or a SecurityException gives false.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

            if (runningTaskInfos.size() > 0) {
                ComponentName cn = runningTaskInfos.get(0).topActivity;
                System.out.println("isMainActivityTop-->topComponent:" + cn.getClassName());
                System.out.println("isMainActivityTop-->loadMainActivity:" + AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity());
                Activity topActivity = ActivityHelper.getTopActivity();
                System.out.println("isMainActivityTop-->topActivity:" + (topActivity != null ? topActivity.getClass().getName() : null));

                if (topActivity != null) {
                    return topActivity.getClass().getName().equals(cn.getClassName());
                } else {
                    return AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity().equals(cn.getClassName());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 足球比赛界面是否在前端
     *
     * @param context
     * @return 前台的activity是否为足球比赛界面
     */
    private boolean isFootballActivityTop(Context context) {
        // Returns whether the top task's top activity is FootballMatchActivity; an empty list or a
        // SecurityException gives false.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (runningTaskInfos.size() > 0) {
                String topActivityClass = runningTaskInfos.get(0).topActivity.getClassName();
                return FootballMatchActivity.class.getName().equals(topActivityClass);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    private Spannable getBigText(String str) {
        // Enlarges the last two characters by 1.4 times; the string must be at least two
        // characters long, since a negative start makes setSpan throw.
        int startFlag = str.length() - 2;
        int endFlag = str.length();
        Spannable span = new SpannableString(str);
        span.setSpan(new RelativeSizeSpan(1.4f), startFlag, endFlag, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}

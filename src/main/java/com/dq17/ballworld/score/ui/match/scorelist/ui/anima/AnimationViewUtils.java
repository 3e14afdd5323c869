/*
 * Static helpers for the live score pop-up: they slide card views up from the screen bottom, spin
 * a goal icon, vibrate, play a goal sound chosen by a setting key, and write the match minute into
 * a TextView. startEntryAnimator brings a card to its resting spot and, when asked, calls
 * starGoalAnimator once the slide ends. animator lifts a card in a stacked slot by its own height.
 * Both slide animations share the 400 ms duration and the 76 dp bottom offset, and both ignore the
 * navigation bar height in landscape.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Service;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.RawRes;

import com.dq17.ballworld.score.common.utils.SimpleAnimationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

public class AnimationViewUtils {
    /**
     * Duration in milliseconds shared by both slide animations.
     */
    private static long duration = 400;
    /**
     * Extra bottom offset in dp kept below each card; it is converted with dp2px before use.
     */
    private static int bottomHeight = 76;

    /**
     * 是否有导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        // Compares the decor view height with the display height, adding the status bar height
        // from ViewUtils when it is positive; any mismatch is reported as a navigation bar.
        int rawHeight = activity.getWindow().getDecorView().getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int realHeight = dm.heightPixels;
        int navHeight = ViewUtils.INSTANCE.getStatusHeight();
        if (navHeight > 0) {
            return (rawHeight != realHeight + navHeight);
        } else {
            return (rawHeight != realHeight);
        }
    }

    /**
     * 开始入场动画
     */
    public static void startEntryAnimator(View view, View viewAnimation, boolean hasAni, Activity activity, int matchId, int sportType) {
        int screenHeight = ViewUtils.getScreenHeight();
        int navBarHeight = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        // In landscape, or when hasNavigationBar finds no bar, the bar height counts as 0 so the
        // card rests against the screen bottom.
        navBarHeight = isFullScreen() || !hasNavigationBar(activity) ? 0 : navBarHeight;
        int height = ViewUtils.dp2px(bottomHeight);
        // A tagged view is treated as the taller card, 140 dp against 80 dp. Example at density 2
        // on a 2000 px screen with no bar: 2000 - 160 - 152 = 1688 px end translation for the
        // short card.
        int viewHeight = view.getTag() != null ? 140 : 80;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{screenHeight, screenHeight - navBarHeight - ViewUtils.dp2px(viewHeight) - height});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setDuration(duration);
        animatorSet.start();
        // The listener is attached after start(), but the end callback still fires because the set
        // runs over later frames. The spin starts only when hasAni is true and a target view
        // exists.
        animatorSet.addListener(new SimpleAnimationListener(viewAnimation) {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hasAni && viewAnimation != null) {
                    starGoalAnimator(viewAnimation);
                }
            }
        });
        //进入赛事详情
        view.findViewById(R.id.rl_hint_top_layout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                RouterIntent.startMatchDetailActivity(activity, matchId, sportType);
            }
        });
    }

    /*
     * 旋转动画
     * */
    public static void starGoalAnimator(View viewAnimation) {
        viewAnimation.setVisibility(View.VISIBLE);
        starRotateAnimation(viewAnimation);
    }


    /**
     * 开始动画
     */
    public static void animator(View view, int position, Activity activity) {
        int screenHeight = ViewUtils.getScreenHeight();
        int navBarHeight = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        // Each slot above the bottom takes 76 dp of card plus 14 dp of gap. Example at density 2,
        // position 1, 2000 px screen, no bar: 2000 - 304 - 152 - 56 = 1488 px, and the card then
        // moves to 1488 - 160 = 1328 px.
        int itemH = ViewUtils.dp2px(76) * (position + 1);
        int margin = ViewUtils.dp2px(14) * (position + 1);
        int height = ViewUtils.dp2px(bottomHeight);
        // Unlike startEntryAnimator, this keeps the bar height only when ImmersionBar reports the
        // bar at the bottom.
        navBarHeight = isFullScreen() || !ImmersionBar.isNavigationAtBottom(activity) ? 0 : navBarHeight;
        float translationY = screenHeight - navBarHeight - itemH - height - margin;
        int viewHeight = view.getTag() != null ? 140 : 80;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{translationY, translationY - ViewUtils.dp2px(viewHeight)});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * 旋转动画
     */
    public static void starRotateAnimation(View imageView) {
        // One full turn around the view's centre every 500 ms, at constant speed, repeated until
        // the view's animation is cleared.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);// 设置动画持续周期
        rotate.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        rotate.setRepeatMode(Animation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        rotate.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotate);
    }

    /**
     * 是否横屏
     */
    public static boolean isFullScreen() {
        // Returns the negation of ViewUtils.isPort(); callers use it to ignore the navigation bar
        // height.
        return !ViewUtils.INSTANCE.isPort();
    }


    /**
     * 震动
     */
    public static void startVibrator() {
        // Uses the application context, so no Activity is needed; vibrates for 300 ms.
        Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    /**
     * 播放音乐
     *
     * @param resId 音乐资源
     */
    public static void startRing(@RawRes int resId) {
        try {
            // create returns null when the resource cannot be prepared, so a zero id, as used for
            // "Voice_Silence", just plays nothing. The player is released once playback completes.
            MediaPlayer mp = MediaPlayer.create(AppContext.getAppContext(), resId);
            if (mp != null) {
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置比赛时间
     */
    public static void setTime(long matchTime, long timeStamp, TextView tvTime) {
        long overTimeToShow = 0;//所展示的加时时间
        long showTime = 0;

        // A positive matchTime in seconds becomes whole minutes rounded up: 61 s gives 1.02 and
        // shows 2', while 120 s shows exactly 2'.
        if (matchTime > 0) {//比赛时间按秒计，换算成分钟后加个'展示
            if (matchTime % 60 == 0) {
                showTime = matchTime / 60;
            } else {
                Float matchTimeF = new Float(matchTime * 1.0f / 60f);
                showTime = (int) Math.ceil(matchTimeF);
            }
        } else {
            // Without a match time, the minute is counted from the millisecond timeStamp to now,
            // rounded up; a timeStamp in the future gives a negative value, which is clamped to 0.
            long timeOut = System.currentTimeMillis() - timeStamp;
            if (timeOut % 60000 == 0) {
                overTimeToShow = timeOut / 60000;
            } else {
                Float timTime = new Float(timeOut * 1.0f / 60000f);
                overTimeToShow = (int) Math.ceil(timTime);
            }
            showTime = overTimeToShow < 0 ? 0 : overTimeToShow;
        }
        // Up to 90 minutes is printed with an apostrophe: 5400 s shows 90', while 5401 s rounds to
        // 91 and shows 90+.
        if (showTime <= 90) {
            ViewUtils.INSTANCE.setText(tvTime, showTime + "'");
        } else {
            ViewUtils.INSTANCE.setText(tvTime, " 90+");
        }
    }

    /*
     *获取进球提示音
     * */
    public static int getScoreTeamVoice(boolean i) {
        return R.raw.f_goal_;
    }

    //获取进球类型
    public static int getScoreVoiceByType(String scoreTypeStr) {
        // Unknown keys fall back to the default sound; a null key throws NullPointerException, as
        // any switch on a String does.
        int res = R.raw.football_get_score_default;
        switch (scoreTypeStr) {
            case "Voice_Silence":
                res = 0;
                break;
            case "Voice_Default":
                res = R.raw.football_get_score_default;
                break;
            case "Voice_Horn":
                res = R.raw.football_get_score_horn;
                break;
            case "Voice_Broadcast":
                res = R.raw.football_get_score_broadcast;
                break;
            case "Voice_Win":
                res = R.raw.football_get_score_win;
                break;
            case "Voice_Whistle":
                res = R.raw.football_get_score_whistle;
                break;
            case "Voice_Tum":
                res = R.raw.football_get_score_tum;
                break;
            default:
                res = R.raw.football_get_score_default;
                break;
        }
        return res;
    }


}

/*
 * Shows a floating stack of e-sports match event cards, fed from a queue. addMatchPush appends
 * events and starts a handler loop that, every 500 ms, pops the head of eventList, builds a card
 * for it in getAnimView and adds the card to contentLl; the loop stops once the queue is empty.
 * Each card runs its own delayed shrink-and-rise animation that removes it about 3.9 seconds
 * later, and at most four cards stay visible. Tapping the container opens the detail screen of the
 * last match shown, and sound or vibration follow the user's notice settings while the app is in
 * front. clear ends the loop for good.
 */
package com.yb.ballworld.match.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchPushEvent;
import com.yb.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.yb.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.yb.ballworld.match.util.MatchUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchPushAnimView extends FrameLayout {

    /**
     * Kept so the click listener can start detail activities.
     */
    private Context context;
    private Handler handler;
    private Runnable runnable;
    /**
     * Pending events in arrival order, with the head shown next; it is shared by addMatchPush, the
     * runnable and clear without synchronization, so calls are expected on the thread whose looper
     * backs handler.
     */
    private List<MatchPushEvent> eventList;
    private LinearLayout contentLl;

    public MatchPushAnimView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MatchPushAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MatchPushAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_float_window, this, true);
        contentLl = findViewById(R.id.ll_anim_content);
        // The LayoutTransition animates cards as they are added and removed, so the stack slides
        // rather than jumps.
        contentLl.setLayoutTransition(new LayoutTransition());
        eventList = new ArrayList<>();
        handler = new Handler();
        // Each run shows one event, removes it and reposts itself 500 ms later; an empty queue
        // ends the chain, which is why addMatchPush has to restart it.
        runnable = () -> {
            if(eventList == null || eventList.isEmpty()){
                return;
            }
            startTask(eventList.get(0));
            eventList.remove(0);
            handler.postDelayed(runnable, 500);
        };
    }

    public void addMatchPush(List<MatchPushEvent> dataList) {
        // After clear, handler and runnable are null, so this returns early and the view no longer
        // accepts events.
        if(dataList == null || dataList.isEmpty() || eventList == null || handler == null || runnable == null) {
            return;
        }
        for (MatchPushEvent data : dataList) {
            eventList.add(data);
            // A size of 1 right after an add means the queue was empty, so the drain loop is
            // started; adding three events to an empty queue posts only once, and the loop picks
            // up the other two at 500 ms steps.
            if (eventList.size() == 1) {
                handler.postDelayed(runnable, 500);
            }
        }
    }

    public void clear() {
        if(eventList != null) {
            eventList.clear();
        }
        if(handler != null){
            // Pending callbacks are removed before the fields are nulled, so a queued run cannot
            // fire afterwards.
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    private void startTask(MatchPushEvent data) {
        if(data == null || contentLl == null){
            return;
        }
        View view = getAnimView(data);
        // Caps the stack at four cards: a fifth evicts the oldest at index 0, and its animation,
        // kept in the view tag by startScaleAnim, is cancelled.
        if(contentLl.getChildCount() >= 4){
            View childAt = contentLl.getChildAt(0);
            contentLl.removeView(childAt);
            Object tag = childAt.getTag();
            if(tag instanceof AnimatorSet){
                ((AnimatorSet) tag).cancel();
            }
        }
        contentLl.addView(view);
        // The listener sits on the container and is replaced for every card, so a tap anywhere
        // opens the match of the most recently shown event, not the tapped card's.
        contentLl.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = null;
                if(data.getMatchType() == MatchEnum.CS.code){
                    intent = new Intent(context, CsDetailESportsActivity.class);
                } else if(data.getMatchType()  == MatchEnum.DOTA.code){
                    intent = new Intent(context, DotaDetailESportsActivity.class);
                } else if(data.getMatchType()  == MatchEnum.KOG.code){
                    intent = new Intent(context, KogDetailESportsActivity.class);
                } else if(data.getMatchType()  == MatchEnum.LOL.code){
                    intent = new Intent(context, LolDetailESportsActivity.class);
                }
                // Match types other than the four handled above leave intent null, and the tap
                // does nothing.
                if(intent != null){
                    intent.putExtra("matchId", data.getMatchId());
                    intent.putExtra("battleId", "");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // In the background the card is still shown; only sound and vibration are skipped.
        if(!AppContext.isFrontRunning()){
            return;
        }
        if(MatchNoticeManager.getSoundNotice()) {
            startRing();
        }
        if(MatchNoticeManager.getVibrateNotice()) {
            startVibrator();
        }
    }

    private View getAnimView(MatchPushEvent data) {
        // Inflated without a parent; startTask attaches it to contentLl.
        View view = View.inflate(getContext(), R.layout.common_layout_anim_push, null);
        ImageView ivAnimMatchLogo = view.findViewById(R.id.iv_anim_match_logo);
        TextView tvAnimHostName = view.findViewById(R.id.tv_anim_host_name);
        TextView tvAnimAwayName = view.findViewById(R.id.tv_anim_away_name);
        TextView tvAnimHostScore = view.findViewById(R.id.tv_anim_host_score);
        TextView tvAnimAwayScore = view.findViewById(R.id.tv_anim_away_score);
        ImageView ivEventIcon = view.findViewById(R.id.iv_anim_event_icon);
        TextView ivEventName = view.findViewById(R.id.tv_anim_event_name);
        TextView tvEventTeam = view.findViewById(R.id.tv_anim_event_team);
        TextView tvFirstGet = view.findViewById(R.id.tv_anim_first_get);
        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        ImageView ivAnim1 = view.findViewById(R.id.iv_anim_1);
        ImageView ivAnim2 = view.findViewById(R.id.iv_anim_2);
        // Drawables and colours come through SkinCompatResources so the card follows the current
        // skin.
        llRoot.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.match_img_push_event));
        ivAnim1.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.match_img_anim_alpha_2));
        ivAnim2.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.match_img_anim_alpha_2));
        tvFirstGet.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_push));
        tvAnimHostName.setText(data.getHostName());
        tvAnimAwayName.setText(data.getAwayName());
        tvAnimHostScore.setText(String.valueOf(data.getHostScore()));
        tvAnimAwayScore.setText(String.valueOf(data.getAwayScore()));
        int matchType = data.getMatchType();
        int type = data.getType();
        int team = data.getTeam();
        // The logo is picked from the match type; the default case keeps whatever the layout
        // holds.
        MatchEnum matchEnum = MatchEnum.typeOfValue(data.getMatchType());
        switch (matchEnum) {
            case CS:
                ivAnimMatchLogo.setImageResource(R.drawable.logo_csgo);
                break;
            case LOL:
                ivAnimMatchLogo.setImageResource(R.drawable.logo_lol);
                break;
            case DOTA:
                ivAnimMatchLogo.setImageResource(R.drawable.logo_dota);
                break;
            case KOG:
                ivAnimMatchLogo.setImageResource(R.drawable.logo_kog);
                break;
            default:
                break;
        }
        // A non-positive id means there is no icon for this match type and event, so the icon is
        // hidden rather than left empty.
        int imgRes = MatchUtil.getESportPushImg(matchType, type);
        if (imgRes > 0) {
            ivEventIcon.setImageResource(imgRes);
        } else {
            ivEventIcon.setVisibility(GONE);
        }
        ivEventName.setText(AchieveEnum.getDesc(type));
        // A team value of 1 credits the host, and any other value credits the away side; the
        // opposing side's name and score are dimmed to half-transparent white.
        if (team == 1) {
            tvEventTeam.setText(data.getHostName());
            tvAnimAwayName.setTextColor(0x80ffffff);
            tvAnimAwayScore.setTextColor(0x80ffffff);
        } else {
            tvEventTeam.setText(data.getAwayName());
            tvAnimHostName.setTextColor(0x80ffffff);
            tvAnimHostScore.setTextColor(0x80ffffff);
        }
        // The animation starts before the card is attached; its 3500 ms start delay covers the
        // time until startTask adds it.
        startScaleAnim(view);
        return view;
    }

    private void startScaleAnim(View targetView) {
        // After a 3500 ms hold the card shrinks to 30% width and rises 400 px over 400 ms, then
        // removes itself, about 3.9 s after it was created.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 0.3f);
        ObjectAnimator scaleTY = ObjectAnimator.ofFloat(targetView, "translationY", -400f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(3500);
        animatorSet.setDuration(400);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(contentLl != null){
                    // Also runs when startTask cancels the set, since cancel ends the animation;
                    // by then the view has already been removed.
                    contentLl.removeView(targetView);
                }
            }
        });
        animatorSet.playTogether(scaleX, scaleTY);
        animatorSet.start();

        // Storing the set in the tag lets startTask cancel it when the card is evicted early.
        targetView.setTag(animatorSet);
    }

    private void startRing() {
        try {
            //start audio
            MediaPlayer mp = MediaPlayer.create(AppUtils.getContext(), R.raw.f_goal_);
            if(mp != null){
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void startVibrator() {
        try {
            //震动提示
            Vibrator vibrator = (Vibrator) AppUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 300 ms; any failure is printed and ignored.
            vibrator.vibrate(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Filters incoming e-sports match pushes by the user's notice settings and passes the remaining
 * events to one shared floating animation view. That view is attached to the decor view of
 * whichever activity calls showFloatMatchAnim. A push is taken only while the foreground activity
 * is the main activity or one whose class name contains DetailESportsActivity. init must run
 * before addData or showFloatMatchAnim have any effect, and clear discards the view until init
 * runs again. The static helpers pulse a view's alpha to highlight a score change.
 */
package com.yb.ballworld.match.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.AppManager;
import com.yb.ballworld.config.NoticeConfig;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchPush;
import com.yb.ballworld.match.model.MatchPushEvent;
import com.yb.ballworld.match.widget.MatchPushAnimView;
import com.yb.ballworld.utils.ViewUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ESportPushManager {
    /**
     * Set by getInstance; the second null check inside the lock makes a caller that waited on the
     * lock reuse the instance the first caller built.
     */
    public static ESportPushManager instance;

    /**
     * Null before init and after clear; each instance method leaves it alone while it is null.
     */
    private MatchPushAnimView matchPushAnimView;

    private ESportPushManager() {
    }

    public static ESportPushManager getInstance() {
        if (instance == null) {
            synchronized (ESportPushManager.class) {
                if (instance == null) {
                    instance = new ESportPushManager();
                }
            }
        }

        return instance;
    }

    public void init() {
        if (matchPushAnimView == null) {
            matchPushAnimView = new MatchPushAnimView(AppUtils.getContext());
        }
    }

    /**
     * The foreground activity is checked first, so a push arriving while another screen is in
     * front is dropped, not kept for later; the view only receives a non-empty list.
     */
    public void addData(MatchPush data) {
        String className = AppManager.getInstance().currentActivity().getComponentName().getClassName();
        if (TextUtils.isEmpty(className)) {
            return;
        }

        if (!(className.equals(AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity()) || className.contains("DetailESportsActivity"))) {
            return;
        }

        if (data == null) {
            return;
        }

        List<MatchPushEvent> list = resetData(data);
        if (list == null || list.isEmpty()) {
            return;
        }

        if (matchPushAnimView == null) {
            return;
        }

        matchPushAnimView.addMatchPush(list);
    }

    /**
     * 展示悬浮球动画
     */
    public void showFloatMatchAnim(Activity activity) {
        if (matchPushAnimView != null && activity != null && activity.getComponentName() != null) {
            // Detaching first lets the one view move from a previous activity to this one; addView
            // on a view that still has a parent throws.
            ViewUtil.removeViewFormParent(matchPushAnimView);
            ViewGroup pGroup = (ViewGroup) activity.getWindow().getDecorView();
            // The owner's class name is kept as the tag so removeFloatMatchAnim can tell whether
            // this activity still holds the view.
            matchPushAnimView.setTag(activity.getComponentName().getClassName());
            pGroup.addView(matchPushAnimView);
        }
    }

    public void clear() {
        if (matchPushAnimView != null) {
            matchPushAnimView.clear();
            matchPushAnimView = null;
        }
    }

    /**
     * 移除悬浮球动画
     */
    public void removeFloatMatchAnim(Activity activity) {
        if (matchPushAnimView != null && activity != null) {
            String curr = activity.getComponentName().getClassName() + "";
            // If another activity has taken the view since, the tag holds that activity's name and
            // this one leaves the view where it is.
            if (!curr.equals(matchPushAnimView.getTag())) {
                return;
            }
            ViewUtil.removeViewFormParent(matchPushAnimView);
        }
    }

    private List<MatchPushEvent> resetData(MatchPush data) {
        int sportId = data.getSportId();
        NoticeConfig matchNotice = MatchNoticeManager.getNoticeConfig(sportId, true);

        // Mode 3 drops the whole push before any event is examined; mode 2 keeps it only if its
        // match id is in the sport's collection list, and an empty match id never is.
        if (MatchNoticeManager.getMatchNotice() == 3) {
            return null;
        }

        // 接受的只是收藏的
        if (MatchNoticeManager.getMatchNotice() == 2) {
            String matchId = data.getMatchId();
            List<MatchItem> allCollectList = MatchListManager.getInstance().getCollectionList(sportId);
            boolean isCollect = false;
            if (!TextUtils.isEmpty(matchId)) {
                for (MatchItem bean : allCollectList) {
                    if (matchId.equals(bean.getMatchId())) {
                        isCollect = true;
                        break;
                    }
                }
            }
            if (!isCollect) {
                return null;
            }
        }

        // 移除配置中不需要提醒的事件
        List<MatchPushEvent> list = new CopyOnWriteArrayList<>(data.getEvents());
        // Events are removed from a copy, so data.getEvents() stays unchanged; walking from the
        // end keeps index removal from shifting unvisited entries, e.g. removing index 3 of five
        // moves only index 4, which was already checked.
        for (int i = (list.size() - 1); i >= 0; i--) {
            MatchPushEvent bean = list.get(i);
            // 判断需要被移除的
            if (MatchNoticeManager.isConfigRemoveEvent(bean.getType(), matchNotice)) {
                list.remove(i);
            } else {
                bean.setMatchId(data.getMatchId());
                bean.setMatchType(data.getSportId());
            }
        }
        return list;
    }

    /**
     * Pulses alpha from 0.3 to 1 over 1000 ms; 10 repeats in REVERSE mode give 11 passes, about 11
     * s, the last one forward, so the view ends fully opaque. At the end the background becomes
     * bg_radius_4_f6f7f9 if isReset, otherwise none.
     */
    public static void goalAnim(final View view, boolean isReset) {
        view.setBackground(SkinCompatResources.getDrawable(view.getContext(), R.drawable.shape_bg_esport_push));
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator trans = alpha(view, 0.3f, 1f, 1000, 0);
        trans.setRepeatMode(ValueAnimator.REVERSE);
        trans.setRepeatCount(10);
        animSet.play(trans);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isReset) {
                    view.setBackgroundResource(R.drawable.bg_radius_4_f6f7f9);
                } else {
                    view.setBackgroundResource(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Same 11-pass alpha pulse as goalAnim, applied to the text; at the end the color becomes a
     * fixed #333333 rather than the skin color set here, and a non-null itemBean has teamChange
     * and isScorePush reset.
     */
    public static void goalTextAnim(final TextView view, final MatchItem itemBean) {
        view.setTextColor(SkinCompatResources.getColor(view.getContext(), R.color.color_skin_match_item_txt));
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator trans = alpha(view, 0.3f, 1f, 1000, 0);
        trans.setRepeatMode(ValueAnimator.REVERSE);
        trans.setRepeatCount(10);
        animSet.play(trans);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTextColor(Color.parseColor("#333333"));
                if (null != itemBean) {
                    itemBean.teamChange = 0;
                    itemBean.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Builds the animator without starting it; duration and delay are in milliseconds, and callers
     * add any repeat.
     */
    public static ObjectAnimator alpha(View view, float from, float to, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", from, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

}

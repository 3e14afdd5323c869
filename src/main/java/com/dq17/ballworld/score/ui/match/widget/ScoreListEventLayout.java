/*
 * Wraps one ScoreListEventView that fills the width and feeds it each new event and the two team
 * logos. setScoreEvent passes every event straight on but reloads the logos only when the match id
 * changes. Each Glide load keeps the id it was started for, so a logo that arrives after the view
 * has moved to another match is dropped.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yb.ballworld.baselib.data.match.MatchEventBean;

/**
 * Event time line of a followed running match in the score list: a ScoreListEventView with the
 * two team logos at its ends (placeholders until the logos are loaded).
 */
public class ScoreListEventLayout extends FrameLayout {
    private final ScoreListEventView eventView;
    /**
     * Id of the match whose logos are shown or loading; checked in setScoreEvent and again in each
     * load callback.
     */
    private int matchId;

    public ScoreListEventLayout(Context context) {
        this(context, null);
    }

    public ScoreListEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventView = new ScoreListEventView(context);
        addView(eventView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setScoreEvent(String hostLogo, String guestLogo, int matchId, long timePlayed, MatchEventBean event) {
        if (this.matchId != matchId) {
            this.matchId = matchId;
            // Clears the previous match's logos before loading, so the new match never shows them
            // while its own are on the way.
            eventView.setHostLogo(null);
            eventView.setAwayLogo(null);
            loadLogo(hostLogo, matchId, true);
            loadLogo(guestLogo, matchId, false);
        }
        // Runs on every call, even when the match is unchanged, so the time line always follows
        // the latest event.
        eventView.setScoreEvent(timePlayed, event);
    }

    private void loadLogo(String url, int id, boolean host) {
        // An empty or null URL starts no load and leaves that logo null.
        if (TextUtils.isEmpty(url)) return;
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The view may have been reused for another match while this loaded, so a bitmap
                // for an old id is thrown away.
                if (id != matchId) return;
                if (host) eventView.setHostLogo(bitmap);
                else eventView.setAwayLogo(bitmap);
                // Asks for a redraw so that the new logo appears.
                eventView.postInvalidate();
            }

            // Left empty: the bitmap already handed to the view is not taken back when Glide
            // clears the target.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

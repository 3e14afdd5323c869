/*
 * Wraps a MatchEventView that fills its width and feeds it the progress data that loadData
 * fetches. The view acts as the rx Scope of the request callback. onScopeStart disposes the
 * request held so far before storing the new Disposable, so a newer load cancels the one tracked
 * before it. onScopeEnd and detaching from the window dispose the current one.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.dq17.ballworld.score.component.widget.MatchEventView;
import com.rxjava.rxlife.Scope;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.common.callback.ScopeCallback;

import io.reactivex.disposables.Disposable;

/**
 * Event time line (goals, cards, corners by minute) in the football detail header. It loads its
 * own data; a request still running is dropped when the view leaves the window.
 */
public class FootBallEventView extends FrameLayout implements Scope {
    private final MatchEventView eventView;
    private Disposable request;

    public FootBallEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventView = new MatchEventView(context);
        addView(eventView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void loadData(LifecycleOwner lifecycleOwner, int matchId) {
        new MatchHttpApi().getMatchEventProgressBar1(matchId, new ScopeCallback<FootballMatchEventProgress>(this) {
            @Override
            public void onSuccess(FootballMatchEventProgress data) {
                // The lifecycle owner given to loadData is passed on to the event view along with
                // the data.
                eventView.setData(data, lifecycleOwner);
            }

            // Failures are ignored, so the event view keeps whatever it showed before.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        onScopeEnd();
        request = disposable;
    }

    @Override
    public void onScopeEnd() {
        if (request != null) request.dispose();
        request = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onScopeEnd();
    }
}

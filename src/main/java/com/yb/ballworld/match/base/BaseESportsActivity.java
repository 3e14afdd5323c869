/*
 * Abstract base for the e-sports screens. It fixes the order in which listeners and view-model
 * observers are attached. It records when the screen last started. On a new intent it replaces
 * itself with a fresh instance instead of reusing the current one.
 */
package com.yb.ballworld.match.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yb.ballworld.common.base.BaseRefreshActivity;

/**
 * Base of the e-sports activities: setListener wires the views, bindVM observes the view models.
 */
public abstract class BaseESportsActivity extends BaseRefreshActivity {
    /**
     * Time of the last onStart.
     */
    protected long onStartTime;
    /**
     * Set when this instance finishes only to be replaced by a relaunch.
     */
    protected boolean isCloneSelf;

    protected abstract void setListener();

    protected void bindVM() {
    }

    /**
     * setListener runs before bindVM, so observers registered in bindVM may rely on listeners
     * already being in place.
     */
    @Override
    protected void bindEvent() {
        setListener();
        bindVM();
    }

    public Activity getBaseActivity() {
        return this;
    }

    protected <E extends View> E findActivityView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Wall-clock milliseconds, updated on every start, not only the first.
        onStartTime = System.currentTimeMillis();
    }

    /**
     * A new intent relaunches the screen with it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before finish so code running during this instance's teardown can tell a relaunch
        // from a real exit.
        isCloneSelf = true;
        finish();
        // The new intent goes to startActivity, so the replacement instance receives it in its
        // creation path rather than in onNewIntent.
        startActivity(intent);
    }
}

/*
 * Forwards every request to publish a community post to AnchorPublishActivity. The static starters
 * call it directly, while the routed activity reads "circleId" (default -1), starts the composer
 * and closes itself at once.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.main.ui.activity.AnchorPublishActivity;

/**
 * Publishing a community post; served by the post composer (AnchorPublishActivity, optionally
 * into a circle "circleId"), this route forwards to it.
 */
@Route(path = "/INFORMATION/CommunityNewActivity")
public class CommunityNewActivity extends Activity {

    public static void start(Context context) {
        // Uses -1 as the circle id, the same value onCreate uses when no "circleId" is given.
        AnchorPublishActivity.start(context, -1);
    }

    /** Publishes into the circle circleId. */
    public static void start(Context context, long circleId, String circleName, String circleIcon) {
        // Only circleId reaches the composer.
        AnchorPublishActivity.start(context, circleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnchorPublishActivity.start(this, getIntent().getLongExtra("circleId", -1));
        finish();
    }
}

package com.yb.ballworld.score;

import android.app.Activity;

/**
 * Goal/card pop-up helper that follows the user from screen to screen (see ScoreManager).
 */
public interface IScoreHelper {
    /** Moves the pop-up layer to the activity now in front. */
    void switchActivity(Activity activity);
}

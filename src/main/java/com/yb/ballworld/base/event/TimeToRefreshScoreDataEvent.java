package com.yb.ballworld.base.event;

/**
 * Posted on "KEY_TimeToRefreshScoreData" (and the "KEY_REFRESH_RATE_30S/180S" timers) when score
 * data should be reloaded.
 */
public class TimeToRefreshScoreDataEvent {
}

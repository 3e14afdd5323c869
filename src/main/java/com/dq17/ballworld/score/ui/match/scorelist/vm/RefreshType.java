/*
 * Enumerates the kinds of refresh a match list load can be tagged with.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

public enum RefreshType {
    LOADING,
    FILTER_LOADING,
    PULL_LOADING,
    NO_LOADING,
    TIMER_LOADING,
    CACHE,
    TAB_LOADING;
}

package com.dq17.ballworld.score.ui.detail.adapter;

/**
 * Base of the recent-form strategies: header with one team's record, one row per recent match.
 */
public abstract class RecentStrategy extends AnalysisStrategy {
}

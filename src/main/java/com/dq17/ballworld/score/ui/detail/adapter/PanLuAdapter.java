/*
 * Reuses AnaGoalTrendAdapter unchanged, passing both team names through to it.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

/**
 * Basketball handicap and over-under records of both teams (same table as football's).
 */
public class PanLuAdapter extends AnaGoalTrendAdapter {

    public PanLuAdapter(String hostName, String guestName) {
        super(hostName, guestName);
    }
}

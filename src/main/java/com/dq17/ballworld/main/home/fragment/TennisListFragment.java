/*
 * Football list screen reused as is, except that its request sends match type code 5.
 */
package com.dq17.ballworld.main.home.fragment;

public class TennisListFragment extends FootballListFragment{

    public static TennisListFragment newInstance() {
        return new TennisListFragment();
    }

    @Override
    public int getMatchType() {
        return 5;
    }
}

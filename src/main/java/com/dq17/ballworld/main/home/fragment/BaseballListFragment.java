/*
 * Football list screen reused as is, except that its request sends match type code 3.
 */
package com.dq17.ballworld.main.home.fragment;

public class BaseballListFragment extends FootballListFragment {

    public static BaseballListFragment newInstance() {
        return new BaseballListFragment();
    }

    @Override
    public int getMatchType() {
        return 3;
    }
}

/*
 * Football list screen reused as is, except that its request sends match type code 2.
 */
package com.dq17.ballworld.main.home.fragment;

public class BasketballListFragment extends FootballListFragment {

    public static BasketballListFragment newInstance() {
        return new BasketballListFragment();
    }

    @Override
    public int getMatchType() {
        return 2;
    }
}

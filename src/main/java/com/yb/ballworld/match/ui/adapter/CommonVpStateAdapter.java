/*
 * Feeds a ViewPager from a caller-supplied fragment list, with optional page titles given as an
 * array or a list. The pages are state-saving fragments, and only the visible page is moved to the
 * resumed state.
 */
package com.yb.ballworld.match.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonVpStateAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragmentList;
    private String[] titleArr;

    public CommonVpStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    public CommonVpStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titleArr = titles;
    }

    public CommonVpStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        // The title list is copied into an array once, so later changes to that list do not reach
        // the adapter.
        this.titleArr = titles.toArray(new String[0]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page gets an empty title; with titles, position indexes the array
        // directly.
        if (titleArr == null || titleArr.length == 0) {
            return "";
        }
        return titleArr[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so the pager never asks getItem for a
        // position.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // A failure while restoring saved fragment state is printed and not rethrown, so
            // restoreState always returns normally.
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

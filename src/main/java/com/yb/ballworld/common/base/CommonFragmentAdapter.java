/*
 * Serves a fixed list of fragments to a ViewPager. Only the visible page is resumed. Page titles
 * come from an optional array or list given at construction, and position indexes both the
 * fragments and the titles. State restore failures are caught so a bad saved state does not throw
 * out of the pager.
 */
package com.yb.ballworld.common.base;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private String[] titleArr;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentList = fragments;
    }
    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments,String [] arr) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentList = fragments;
        titleArr = arr;
    }
    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments,List<String> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentList = fragments;
        // The list must not be null here, since it is copied straight into an array.
        titleArr = list.toArray(new String[]{});
    }

    @Override
    public CharSequence getPageTitle(int position) {
       // With no titles every page gets an empty title. A non-empty array is indexed directly by
       // position, so it needs an entry for every page.
       if (titleArr==null||titleArr.length==0){
           return "";
       }
        return titleArr[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }

    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {
        // An exception from the superclass restore is printed and not rethrown.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

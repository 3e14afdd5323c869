/*
 * Adds no behaviour: both constructors pass straight to BaseFragmentStateAdapter, so pages, titles
 * and state restoring work exactly as they do there.
 */
package com.yb.ballworld.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same pager adapter as BaseFragmentStateAdapter, under the name some screens use.
 */
public class CommonFragmentStateAdapter extends BaseFragmentStateAdapter {
    public CommonFragmentStateAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}

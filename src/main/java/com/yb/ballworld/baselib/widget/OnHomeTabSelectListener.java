/*
 * Callbacks for a home tab being newly selected or selected again.
 */
package com.yb.ballworld.baselib.widget;

import com.yb.ballworld.common.widget.HomeTabEntity;

public interface OnHomeTabSelectListener {
    void onTabSelect(HomeTabEntity tab);

    void onTabReselect(HomeTabEntity tab);
}

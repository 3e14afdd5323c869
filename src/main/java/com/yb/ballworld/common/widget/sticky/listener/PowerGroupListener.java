/*
 * Supplies, for each adapter position, the name that groups rows and the header view to draw for
 * it.
 */
package com.yb.ballworld.common.widget.sticky.listener;

import android.view.View;

/**
 * Groups of a sticky list: rows with the same group name form a group, headed by the group view.
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}

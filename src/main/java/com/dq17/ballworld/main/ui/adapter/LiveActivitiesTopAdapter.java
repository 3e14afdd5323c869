/*
 * Binds the same way as LiveActivitiesAdapter but inflates the top-style activity layout.
 */
package com.dq17.ballworld.main.ui.adapter;

import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveActivitiesTopAdapter extends LiveActivitiesAdapter {
    public LiveActivitiesTopAdapter(List<LiveActivities> data) {
        super(R.layout.item_activities_top, data);
    }
}

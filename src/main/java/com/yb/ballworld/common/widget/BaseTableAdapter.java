/*
 * Base adapter for a table list that adds a head row flag and hooks for a head view and an
 * empty-table view, both null by default.
 */
package com.yb.ballworld.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Rows of a {@link TableList}, with an optional head row and a view for an empty table.
 */
public abstract class BaseTableAdapter extends BaseAdapter {
    private boolean hasHeadView;

    public boolean hasHeadView() {
        return hasHeadView;
    }

    public void setHasHeadView(boolean hasHeadView) {
        this.hasHeadView = hasHeadView;
        // Redraws the attached list so the head row appears or goes away at once.
        notifyDataSetChanged();
    }

    public View getHeadView(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Shown instead of the rows when there are none; null shows nothing.
     */
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}

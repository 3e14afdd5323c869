/*
 * Provides the shared table plumbing for analysis tables over a typed list: it inflates and
 * recycles content and head rows, and leaves the layouts and binding to subclasses through four
 * abstract methods. getView inflates getContentViewLayoutId once per recycled view and hands the
 * row's item to setView. getHeadView does the same with getHeadViewLayoutId and setHeadView.
 * updateData and expandList change state and request a redraw, and millisToDate formats timestamps
 * for subclass rows.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AnaCommonAdapter<T> extends BaseTableAdapter {
    /**
     * Set only through expandList, which also triggers a redraw; subclasses can read it.
     */
    protected boolean expandList;
    protected List<T> list;

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public T getItem(int position) {
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(getContentViewLayoutId(), parent, false);
        }
        // Works only while getCount does not exceed list.size(), so subclasses that override
        // getCount must stay within the list.
        T data = list.get(position);
        setView(position, convertView, parent, data);
        return convertView;
    }

    @Override
    public boolean hasHeadView() {
        // Every subclass gets a head row, built by getHeadView.
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(getHeadViewLayoutId(), parent, false);
        }
        setHeadView(convertView, parent);
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // The empty view is inflated fresh each time, and any recycled view passed in is ignored.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        convertView = inflater.inflate(R.layout.empty_view_analysis, parent, false);
        return convertView;
    }

    protected abstract void setView(int position, View convertView, ViewGroup parent, T t);

    protected abstract void setHeadView(View headView, ViewGroup parent);

    protected abstract int getContentViewLayoutId();

    protected abstract int getHeadViewLayoutId();

    /**
     * Null becomes an empty list, so getCount and getView never deal with null afterwards.
     */
    public void updateData(List<T> historyList) {
        if (historyList == null) {
            list = new ArrayList<>();
        } else {
            list = historyList;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list once one is set. The empty list handed out before the first update
        // is not stored, so adding to it has no effect on the adapter.
        return list == null ? new ArrayList<>() : list;
    }

    public void expandList(boolean isExpand) {
        this.expandList = isExpand;
        notifyDataSetChanged();
    }

    /**
     * Any failure, such as a null or non-numeric string in Long.valueOf, is caught and yields an
     * empty string. The pattern gives a two-digit year, month and day in the device's default time
     * zone.
     */
    protected String millisToDate(String timeInMillis) {
        try {
            Date date = new Date(Long.valueOf(timeInMillis));
            SimpleDateFormat fmt = new SimpleDateFormat("yy/MM/dd");
            String dateString = fmt.format(date);
            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}

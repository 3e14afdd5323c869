/*
 * Backs a BaseTableAdapter table in which every row, and the optional head, is the same inflated
 * row layout whose MultTextView gets an array of cell texts. Subclasses supply row(position) and
 * may supply head(). getView and getHeadView both go through fill, which reuses convertView when
 * one is given and inflates the layout otherwise. update replaces the list as a whole, and
 * getCount follows its size unless a subclass overrides it.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Analysis table whose rows (and optional head) are one MultTextView each: subclasses give the
 * cells of a row; update() replaces the data and redraws.
 */
public abstract class MultTextTableAdapter<T> extends BaseTableAdapter {
    protected List<T> list = new ArrayList<>();

    public List<T> getData() {
        return list;
    }

    public void update(List<T> data) {
        // A null argument becomes a fresh empty list, so getCount and row never see null. A
        // non-null list is kept by reference, not copied.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Cells of one row. */
    protected abstract CharSequence[] row(int position);

    /** Column titles; null for no head. */
    protected CharSequence[] head() {
        return null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, which matters when a subclass's
        // getCount is larger than list.size().
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return fill(convertView, parent, row(position));
    }

    @Override
    public boolean hasHeadView() {
        return head() != null;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        View v = fill(convertView, parent, head());
        v.setBackgroundColor(0xfff6f7f9);
        return v;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_analysis, parent, false);
    }

    @SuppressWarnings("unchecked")
    private View fill(View convertView, ViewGroup parent, CharSequence[] cells) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_mult_row, parent, false);
        }
        ((MultTextView<CharSequence>) convertView.findViewById(R.id.mult_tv_01)).setTexts(cells == null ? new CharSequence[0] : cells);
        return convertView;
    }

    /** "-" for a missing value. */
    protected static String v(String s) {
        // Empty text counts as missing too: v("") and v(null) both give "-", while v("0") stays
        // "0".
        return s == null || s.isEmpty() ? "-" : s;
    }
}

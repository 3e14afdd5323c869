// Replaces BaseItemProvider of the BRVAH 2.x fork; a replacement written from the app's calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** Binder of one item type (its layout and view type) for a provider-based multi-type list. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int layout();

    public abstract int viewType();

    public abstract void convert(V helper, T data, int position);
}

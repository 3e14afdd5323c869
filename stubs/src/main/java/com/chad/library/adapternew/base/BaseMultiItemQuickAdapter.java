// Replaces BaseMultiItemQuickAdapter of the BRVAH 3.x copy (com.chad.library.adapternew); a replacement written from the app's calls.
package com.chad.library.adapternew.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

/** Adapter whose rows take the layout registered for their item's getItemType(). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int id = layouts.get(viewType, 0);
        // An item type with no layout added throws IllegalStateException in this stub, while BRVAH
        // 3.x checks with Kotlin require, which throws IllegalArgumentException.
        if (id == 0) throw new IllegalStateException("no layout added for item type " + viewType);
        return createBaseViewHolder(parent, id);
    }
}

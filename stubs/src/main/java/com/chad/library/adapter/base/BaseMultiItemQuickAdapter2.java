// Replaces BaseMultiItemQuickAdapter2 of the BRVAH 2.x fork; a replacement written from the app's calls.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Multi-type adapter that shows an empty MyTempView row for an item type without a layout. */
public abstract class BaseMultiItemQuickAdapter2<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    public BaseMultiItemQuickAdapter2(List<T> data) {
        super(data);
    }

    @Override
    protected K onMissingType(ViewGroup parent, int viewType) {
        return createBaseViewHolder(new MyTempView(parent.getContext()));
    }
}

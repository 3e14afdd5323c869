// Replaces BaseMultiItemQuickAdapter of the BRVAH 2.x fork; a replacement written from the app's calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** BaseQuickAdapter whose rows take the layout registered for their item's getItemType(). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();
    /** Told of a row tap by the subclass (the fork's hook for lists shown in a dialog). */
    protected CustomDialogInterface<? super T> customDialogInterface;

    public interface CustomDialogInterface<T> {
        void onItemClick(T data, int position);
    }

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    public void setCustomDialogInterface(CustomDialogInterface<? super T> customDialogInterface) {
        this.customDialogInterface = customDialogInterface;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? -255 : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int id = layouts.get(viewType, 0);
        if (id == 0) return onMissingType(parent, viewType);
        return createBaseViewHolder(parent, id);
    }

    protected K onMissingType(ViewGroup parent, int viewType) {
        throw new IllegalStateException("no layout added for item type " + viewType);
    }
}

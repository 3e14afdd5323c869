/*
 * ItemTouchHelper callback for drag-to-reorder. getMovementFlags allows vertical drag, plus
 * horizontal drag in a grid. onMove forwards positions to an adapter that implements
 * OnItemMoveListener. onSelectedChanged and clearView tell a holder that implements
 * OnDragVHListener when it is picked up and released. Long press is off, so a drag starts only
 * when calling code calls ItemTouchHelper.startDrag.
 */
package com.yb.ballworld.baselib.widget.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项拖动排序：拖动由调用方 startDrag 开始；移动交给实现 OnItemMoveListener 的适配器，
 * 拿起/放下通知实现 OnDragVHListener 的列表项
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            drag |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe flags are 0, so no swipe gesture is recognized.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Only items of the same view type can trade places.
        if (source.getItemViewType() != target.getItemViewType()) return false;
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            // True tells ItemTouchHelper the move happened, so the adapter has to reorder its data
            // and notify the move.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Since swipe is disabled, any non-idle state here is a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) ((OnDragVHListener) viewHolder).onItemFinish();
        super.clearView(recyclerView, viewHolder);
    }
}

/*
 * Lets RecyclerView rows be reordered by a long-press drag in any direction and reports each step
 * to an OnItemMoveListener, while user swipes stay off.
 */
package app.recyclerview.drag;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 列表拖拽
 *
 */

public final class ItemDragCallback extends ItemTouchHelper.Callback {
    /**
     * Must not be null, because onMove calls it on every move.
     */
    public final OnItemMoveListener listener;

    public ItemDragCallback(OnItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four drag directions are enabled, and the left swipe flag has no touch effect
        // because isItemViewSwipeEnabled returns false.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true reports the move as done, so ItemTouchHelper treats the target position
        // as the item's new place.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}

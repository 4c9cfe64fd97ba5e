package app.recyclerview.drag;

import androidx.recyclerview.widget.RecyclerView;

import e.u.a.f_2;

/**
 * 列表拖拽
 *
 */

public final class ItemDragCallback extends f_2.f_3 {
    /**
     * Must not be null, because y calls it on every move.
     */
    public final OnItemMoveListener listener;

    public ItemDragCallback(OnItemMoveListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
        return f_2.f_3.t(15, 4);
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 target) {
        // Positions are read when the move happens. The listener hears every move, and the move is
        // always reported as accepted.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }


    @Override
    public void B(RecyclerView.b0 viewHolder, int direction) {
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean r() {
        return true;
    }
}

/*
 * Callback that receives the adapter positions an item is dragged from and to.
 */
package app.recyclerview.drag;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}

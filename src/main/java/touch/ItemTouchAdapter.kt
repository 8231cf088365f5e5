/*
 * Implemented by lists that accept drag moves: onItemMove gets source and target positions.
 */
package touch

/** A list whose items can be dragged to another place. */
interface ItemTouchAdapter {
    fun onItemMove(from: Int, to: Int)

    fun onItemClear()
}

/*
 * Runs a beyond-bounds layout call for a focus target in a given direction. It first searches
 * upward from this node for the nearest FocusTargetNode, checking kind bit 0x400 and expanding
 * delegating nodes. If that target yields the same s_2.b value as this node, or this node yields
 * none, the result is null. Otherwise the direction is remapped and passed with block to j on this
 * node's value.
 */
package ui.focus.navigation

import androidx.datastore.preferences.protobuf.s_2
import ui.focus.navigation.d_2

object FocusBeyondBounds {

    @JvmStatic
    fun <T> FocusTargetNode.visitBeyondBoundsLayout(
        direction: Int,
        block: w1.c_2.a_2.() -> T
    ): T? {

        // Walks up to the nearest focus target ancestor (kind bit 0x400),
        // descending into delegating nodes on the way.
        val self: d1.f_2.c_2 = a_5
        // Throws IllegalStateException when self.m is false.
        check(self.m) { "visitAncestors called on an unattached node" }
        // The scan starts at self.e, so self is never tested as its own ancestor.
        var ancestor: d1.f_2.c_2? = self.e
        var layoutNode: androidx.compose.ui.node.e_2? = y1.i_2.e(this)
        var res: FocusTargetNode? = null
        search@ while (layoutNode != null) {
            // Layout nodes whose x.e.d lacks bit 0x400 are skipped without checking their nodes.
            if ((layoutNode.x.e.d and 0x400) != 0) {
                while (ancestor != null) {
                    if ((ancestor.c and 0x400) != 0) {
                        var candidate: d1.f_2.c_2? = ancestor
                        var stack: s0.d_2<d1.f_2.c_2>? = null
                        while (candidate != null) {
                            if (candidate is FocusTargetNode) {
                                res = candidate
                                break@search
                            }
                            // For a y1.j_2 node, its delegate chain (o, then f) is scanned for bit
                            // 0x400. A single match replaces the candidate directly. With several
                            // matches, they go onto a stack of initial capacity 16, and the next
                            // candidate comes from y1.i_2.b.
                            if ((candidate.c and 0x400) != 0 && candidate is y1.j_2) {
                                var delegate: d1.f_2.c_2? = candidate.o
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = s0.d_2(arrayOfNulls<d1.f_2.c_2>(16))
                                            }
                                            if (candidate != null) {
                                                // The current candidate is pushed before the second
                                                // match, so the first match is not dropped.
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = y1.i_2.b(stack)
                        }
                    }
                    ancestor = ancestor.e
                }
            }
            // Moves to the next layout node and restarts the scan at its x.d.
            layoutNode = layoutNode.v()
            ancestor = layoutNode?.x?.d
        }

        // The ancestor target already handles the same beyond-bounds layout.
        if (res != null && s_2.b(res, w1.d_2.a_5) == s_2.b(this, w1.d_2.a_5)) {
            return null
        }

        val currentModifier: w1.c_2? = s_2.b(this, w1.d_2.a_5)
        if (currentModifier == null) {
            return null
        }

        // Maps the focus direction to the beyond-bounds layout direction.
        val beyondBoundsLayoutDirection: Int = when {
            // Directions 5, 6, 3 and 4 pass through unchanged, while 1 and 2 swap, so direction 1
            // becomes 2. Any other value throws IllegalStateException.
            d_2.a(direction, 5) -> 5
            d_2.a(direction, 6) -> 6
            d_2.a(direction, 3) -> 3
            d_2.a(direction, 4) -> 4
            d_2.a(direction, 1) -> 2
            d_2.a(direction, 2) -> 1
            else -> error("Unsupported direction for beyond bounds layout")
        }

        return currentModifier.j(beyondBoundsLayoutDirection, block)

    }
}

/*
 * Orders focus targets. Those for which a0_2.d is true sort before those for which it is false.
 * Two such targets on the same layout node compare equal. Targets on different layout nodes are
 * ordered by comparing w() of their first differing ancestors on the root-first chains built from
 * v().
 */
package ui.focus.navigation

import ui.focus.navigation.a0_2

internal object FocusOrderComparator : Comparator<FocusTargetNode> {

    override fun compare(first: FocusTargetNode?, second: FocusTargetNode?): Int {
        // Either null argument throws IllegalArgumentException instead of being ordered.
        first ?: throw IllegalArgumentException("compare requires non-null focus targets")
        second ?: throw IllegalArgumentException("compare requires non-null focus targets")

        return if (a0_2.d(first) && a0_2.d(second)) {

            val firstLayoutNode: androidx.compose.ui.node.e_2? =
                y1.i_2.e(first)
            val secondLayoutNode: androidx.compose.ui.node.e_2? =
                y1.i_2.e(second)

            when {

                firstLayoutNode != secondLayoutNode -> {

                    // Paths from the root down to each layout node.
                    var firstPath = arrayOfNulls<androidx.compose.ui.node.e_2>(16)
                    var firstSize = 0
                    var firstAncestor: androidx.compose.ui.node.e_2? = firstLayoutNode
                    while (firstAncestor != null) {
                        // The array doubles when full, so deep trees beyond 16 levels still fit.
                        if (firstPath.size < firstSize + 1) {
                            firstPath = firstPath.copyOf(maxOf(firstSize + 1, firstPath.size * 2))
                        }
                        if (firstSize != 0) {
                            // Shifting right by one prepends each ancestor, so the chain C, B, A
                            // from v() ends up stored as [A, B, C] with the root at index 0.
                            firstPath.copyInto(firstPath, 1, 0, firstSize)
                        }
                        firstPath[0] = firstAncestor
                        firstSize++
                        firstAncestor = firstAncestor.v()
                    }

                    var secondPath = arrayOfNulls<androidx.compose.ui.node.e_2>(16)
                    var secondSize = 0
                    var secondAncestor: androidx.compose.ui.node.e_2? = secondLayoutNode
                    while (secondAncestor != null) {
                        if (secondPath.size < secondSize + 1) {
                            secondPath = secondPath.copyOf(maxOf(secondSize + 1, secondPath.size * 2))
                        }
                        if (secondSize != 0) {
                            secondPath.copyInto(secondPath, 1, 0, secondSize)
                        }
                        secondPath[0] = secondAncestor
                        secondSize++
                        secondAncestor = secondAncestor.v()
                    }

                    // The first diverging ancestors decide the order.
                    for (commonAncestorIndex in 0..minOf(firstSize - 1, secondSize - 1)) {
                        // Paths [A, B, C] and [A, D] first differ at index 1, so the result is
                        // B.w() compared to D.w().
                        if (firstPath[commonAncestorIndex] != secondPath[commonAncestorIndex]) {
                            return firstPath[commonAncestorIndex]!!.w()
                                .compareTo(secondPath[commonAncestorIndex]!!.w())
                        }
                    }

                    // Reached only when one path is a prefix of the other, meaning one layout node
                    // is an ancestor of the other.
                    throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")

                }

                else -> 0
            }
        } else {
            when {
                // When only one argument passes a0_2.d, that argument sorts first.
                a0_2.d(first) -> -1
                a0_2.d(second) -> 1
                else -> 0
            }
        }
    }
}

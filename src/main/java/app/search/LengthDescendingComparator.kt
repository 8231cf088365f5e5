/*
 * Sorts codes by linkArray size, largest first, by swapping compare's operands.
 */
package app.search

import app.search.model.Code

internal class LengthDescendingComparator : Comparator<Code> {
    override fun compare(a: Code, b: Code): Int {
        return b.linkArray.size.compareTo(a.linkArray.size)
    }
}

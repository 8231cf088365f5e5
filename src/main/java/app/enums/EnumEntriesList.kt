/*
 * Exposes an enum's constants array as a read-only list, answering membership and index queries by
 * ordinal instead of scanning.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        return entries.getOrElse(index) { throw IndexOutOfBoundsException("index: $index, size: $size") }
    }

    override fun contains(element: T): Boolean {
        if (element !is Enum<*>) return false
        // Membership is one read at the element's ordinal plus an equality check; an ordinal
        // outside the array gives null, hence false.
        return getOrNull(element.ordinal) == element
    }

    override fun indexOf(element: T): Int {
        if (element !is Enum<*>) return -1
        val ordinal = element.ordinal
        if (getOrNull(ordinal) == element) return ordinal
        return -1
    }

    /**
     * Each constant appears once, so the first and last index coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}

package app.coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a concurrent doubly-linked list whose links are updated atomically.
 */
internal abstract class ListNode<N : ListNode<N>>(prev: N?) {
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    val next: N?
        get() = when (val next = _next) {
            // A closed next link marks the tail, so it reads as null, the same as having no next
            // node.
            CoroutineInternals.CLOSED -> null
            else -> @Suppress("UNCHECKED_CAST") (next as N)
        }

    /**
     * Clears prev
     */
    fun clearPrev() {
        // Only drops the reference, so a lazy write without immediate visibility is enough.
        prevUpdater.lazySet(this, null)
    }

    /**
     * Removes node from the list.
     */
    fun remove() {
        // A node without next is already unlinked, so remove is idempotent
        if (next == null) return // fast check
        // Retries until the neighbours being linked are both still present after relinking.
        while (true) {
            // nearest node on the left that is not removed
            var left = prevUpdater.get(this) as ListNode<*>?
            while (left != null && left.isRemoved) left = prevUpdater.get(left) as ListNode<*>?
            // nearest node on the right that is not removed, or the last one
            var right: ListNode<*> = next!!
            // Stops at the last node even if it is removed, because there is nothing further to
            // the right.
            while (right.isRemoved) right = right.next ?: break
            // link the right node back to the left one
            while (true) {
                val current = prevUpdater.get(right)
                // A right node whose prev is already null keeps it null; only a present prev is
                // replaced by left.
                val newPrev = if (current == null) null else left
                if (prevUpdater.compareAndSet(right, current, newPrev)) break
            }
            if (left != null) nextUpdater.set(left, right)
            // start over if a neighbour got removed meanwhile
            if (right.isRemoved && right.next != null || left != null && left.isRemoved) continue
            return
        }
    }

    abstract val isRemoved: Boolean

    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next")

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev")
    }
}

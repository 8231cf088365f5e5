/*
 * Keeps nodes in an array-backed binary min-heap where each node stores its own heap and index.
 * add appends at the end and sifts up. removeAt moves the last node into the hole and sifts it up
 * or down. swap keeps each stored index in step with its slot, which lets remove find a node
 * directly by its index.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import ze.z0_2

/**
 * Binary min-heap of nodes that keep track of their own position.
 */
internal open class ThreadSafeHeap<T> where T : ThreadSafeHeapNode, T : Comparable<in T> {
    @Volatile
    private var _size = 0

    @JvmField
    var array: Array<T?>? = null

    @Suppress("UNCHECKED_CAST")
    fun add(node: z0_2.c_2) {
        node.l(this as z0_2.d_2)
        var h = array
        // Storage starts at 4 slots and doubles when full, e.g. size 4 of 4 grows to 8.
        if (h == null) {
            h = arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>
            array = h
        } else if (sizeUpdater.get(this) >= h.size) {
            h = h.copyOf(sizeUpdater.get(this) * 2)
            array = h
        }
        val i = sizeUpdater.get(this)
        sizeUpdater.set(this, i + 1)
        h[i] = node as T
        node.b = i
        siftUp(i)
    }

    fun peek(): T? = synchronized(this) { array?.get(0) }

    fun remove(node: ThreadSafeHeapNode) {
        synchronized(this) {
            // A node whose heap is null is already out, so a second call does nothing.
            if (node.heap != null) removeAt(node.index)
        }
    }

    fun removeAt(i: Int): T {
        val h = array!!
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this))
            // If the moved-in last node is smaller than its parent it can only go up; otherwise it
            // sinks toward the smaller child.
            val j = (i - 1) / 2
            if (i > 0 && h[i]!!.compareTo(h[j]!!) < 0) {
                swap(i, j)
                siftUp(j)
            } else {
                var k = i
                while (true) {
                    var left = 2 * k + 1
                    if (left >= sizeUpdater.get(this)) break
                    val l = array!!
                    val right = 2 * k + 2
                    if (right < sizeUpdater.get(this) && l[right]!!.compareTo(l[left]!!) < 0) left = right
                    if (l[k]!!.compareTo(l[left]!!) <= 0) break
                    swap(k, left)
                    k = left
                }
            }
        }
        // After the swap the removed node sits in the old last slot; nulling that slot lets peek
        // return null on an empty heap.
        return h[sizeUpdater.get(this)]!!.also {
            it.heap = null
            it.index = -1
            h[sizeUpdater.get(this)] = null
        }
    }

    fun siftUp(i: Int) {
        var k = i
        while (k > 0) {
            val h = array!!
            val j = (k - 1) / 2
            // Equal keys stop the climb, so a node never passes a parent it ties with.
            if (h[j]!!.compareTo(h[k]!!) <= 0) return
            swap(k, j)
            k = j
        }
    }

    fun swap(i: Int, j: Int) {
        val h = array!!
        val wi = h[j]!!
        val wj = h[i]!!
        h[i] = wi
        h[j] = wj
        wi.index = i
        wj.index = j
    }

    companion object {
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size")
    }
}

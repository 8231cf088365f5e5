/*
 * Stand-ins for library internals that the build knows only by shrunk names (the Compose pager). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package pager

import androidx.compose.foundation.gestures.Orientation
import kotlin.coroutines.Continuation

interface f0_2 {
    fun a(anchor: Int, target: Int): Int
}

interface h_2

interface q_2 {
    fun c(): Orientation
    fun f(): Int
    fun g(): Int
    fun h(): Long
    fun i(): List<h_2>
    fun j(): Int
    fun k(): Int
    fun l(): Int
}

abstract class h0_2 {
    interface b_2 {
        fun i(): List<PageInfo>
        fun k(): Int
        fun l(): Int
    }

    interface Scroller {
        fun d(delta: Float): Float
    }

    @JvmField
    var e: Int = 0

    @JvmField
    var f: Int = 0

    @JvmField
    val w: androidx.compose.runtime.State<*>? = null

    @JvmField
    val j: Scroller? = null

    abstract fun c(): Boolean
    abstract fun e(priority: androidx.compose.foundation.MutatePriority, block: i0_2, continuation: Continuation<*>): Any?
    abstract fun g(): Int
    abstract fun h(): Float
    abstract fun i(): b_2
    abstract fun j(): Int
    abstract fun k(): Float
}

class i0_2(val state: h0_2, val offset: Float, val page: Int, val continuation: Any?)

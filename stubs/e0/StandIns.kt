/*
 * Stand-ins for library internals that the build knows only by shrunk names (Compose lazy layouts). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package e0

import kotlin.coroutines.Continuation

class e0_2(val firstVisibleItemIndex: Int)

interface m_2 {
    fun c(): Int
    fun d(): Int
    fun e(): Boolean
    fun f()
    fun g(): Int
}

interface m0_2 {
    fun a(offset: Float, continuation: Continuation<in Unit>): Any?
    fun b(): e2.b_2
    fun c(): Float
    fun d(): Float
    fun e(page: Int, continuation: Continuation<in Unit>): Any?
}

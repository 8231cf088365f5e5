/*
 * Stand-ins for library internals that the build knows only by shrunk names (Compose nested scrolling). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package s1

import kotlin.coroutines.Continuation

interface a_2 {
    fun J(consumed: Long, available: Long, continuation: Continuation<in s2.r_2>): Any?
    fun M0(source: Int, available: Long): Long
    fun W(available: Long, continuation: Continuation<*>): Any?
    fun d0(source: Int, consumed: Long, available: Long): Long
}

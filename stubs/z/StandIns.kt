/*
 * Stand-ins for library internals that the build knows only by shrunk names (Compose scrolling). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package z

import kotlin.coroutines.Continuation

interface j_2 {
    fun a(offset: Float, start: Float, end: Float): Float
    fun b(): x.l_2<Float>
}

object k0_2 {
    @JvmStatic
    fun a(state: pager.h0_2, offset: Float, spec: x.z0_2, continuation: Continuation<*>): Any? = null
}

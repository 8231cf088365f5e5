/*
 * Stand-ins for library internals that the build knows only by shrunk names (coroutine segments). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package app.coroutines

object d_2 {
    @JvmStatic
    fun c(continuation: Any?, result: Any?, onCancellation: Any?) {}
}

abstract class e_2<S>(prev: S?) {
    fun b(): Any? = null

    fun d() {}
}

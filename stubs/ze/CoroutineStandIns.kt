/*
 * Stand-ins for library internals that the build knows only by shrunk names (coroutines). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ze

abstract class a_2<T>(context: kotlin.coroutines.CoroutineContext?, active: Boolean) {
    open fun T(): Boolean = false

    open fun q(state: Any?) {}

    open fun r(state: Any?) {}
}

interface u1_2 {
    fun c(): Boolean
}

object v_2 {
    @JvmStatic
    fun b(state: Any?): Any? = state
}

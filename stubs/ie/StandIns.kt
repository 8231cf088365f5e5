/*
 * Stand-ins for library internals that the build knows only by shrunk names (coroutine stack frames). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ie

interface d_2 {
    fun e(): d_2?
}

/*
 * Stand-ins for library internals that the build knows only by shrunk names (a rounding helper). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package h8

object q2_2 {
    @JvmStatic
    fun b(value: Float): Int = 0
}

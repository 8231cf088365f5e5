/*
 * Stand-ins for library internals that the build knows only by shrunk names (an offset packer). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package y7

object b_2 {
    @JvmStatic
    fun g(x: Float, y: Float): Long = 0L
}

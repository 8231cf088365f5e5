/*
 * Stand-ins for library internals that the build knows only by shrunk names (a packed size). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package vc

object w_2 {
    @JvmStatic
    fun h(width: Int, height: Int): Long = 0L
}

/*
 * Stand-ins for library internals that the build knows only by shrunk names (an offset). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package i1

object c_2 {
    @JvmField
    val b: Long = 0L

    @JvmStatic
    fun d(offset: Long): Float = 0f

    @JvmStatic
    fun e(offset: Long): Float = 0f
}

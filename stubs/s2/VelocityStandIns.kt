/*
 * Stand-ins for library internals that the build knows only by shrunk names (a velocity). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package s2

class r_2(val packedValue: Long) {
    companion object {
        @JvmField
        val b: Long = 0L

        @JvmStatic
        fun a(value: Long, x: Float, y: Float, mask: Int): Long = value
    }
}

/*
 * Stand-ins for library internals that the build knows only by shrunk names (fling constants and colour converters). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package w

object i_2 {
    @JvmField
    val a: Float = 0f
}

object d_2 {
    @JvmField
    val a_5: (Any?) -> Any? = { it }
}

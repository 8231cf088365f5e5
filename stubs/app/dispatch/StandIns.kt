/*
 * Stand-ins for library internals that the build knows only by shrunk names (a colour value). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package app.dispatch

class s_2(val value: Long) {
    companion object {
        @JvmStatic
        fun f(value: Long): k1.c_2 = k1.c_2()
    }
}

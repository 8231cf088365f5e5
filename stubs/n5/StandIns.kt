/*
 * Stand-ins for library internals that the build knows only by shrunk names (a list-change listener). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package n5

abstract class k_2 {
    interface f_2 {
        fun f()
        fun k(source: k_2)
    }

    interface g_2 {
        fun b(listener: f_2, source: k_2, reverse: Boolean)
    }
}

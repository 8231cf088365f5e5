/*
 * Stand-ins for library internals that the build knows only by shrunk names (Compose measure results). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package w1

class a_2

interface e0_2 {
    fun a(): Int
    fun b(): Int
    fun d(): Map<a_2, Int>
    fun e()
}

interface x0_2 {
    fun c()
}

/*
 * Stand-ins for library internals that the build knows only by shrunk names (the Compose runtime). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package q0

interface e3_2 {
    fun getValue(): Any?
}

interface i1_2

interface j1_2

interface j_2 {
    object a_2 {
        @JvmField
        val a: Any = Any()
    }

    fun A(key: Any?): Any?
    fun B()
    fun E(value: Any?): Boolean
    fun f(key: Int)
    fun g(): Any?
    fun v(value: Any?)
}

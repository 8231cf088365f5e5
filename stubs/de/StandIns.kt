/*
 * Stand-ins for library internals that the build knows only by shrunk names (Kotlin functions and results). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package de

object g_2 {
    @JvmStatic
    fun a(result: Any?): Throwable? = null
}

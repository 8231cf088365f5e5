/*
 * Stand-ins for library internals that the build knows only by shrunk names (Kotlin function types). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package pe

interface a_2<V>

interface l_2<T, V>

interface p_2<D, E, V>

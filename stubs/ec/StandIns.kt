/*
 * Stand-ins for library internals that the build knows only by shrunk names (a component factory). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ec

class e_2(val kind: Int, val component: Any?, val name: String)

/*
 * Stand-ins for library internals that the build knows only by shrunk names (crash-report records). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ua

class g_2(val fileName: String, val contents: ByteArray)

class r_2(val name: String, val importance: Int, val frames: List<*>)

/*
 * Stand-ins for library internals that the build knows only by shrunk names (a database error). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package j7

class a_2(message: String, cause: Throwable?) : RuntimeException(message, cause)

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (an encoding error). They
 * declare only the members that app.dispatch.MultiTaskHandler uses, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package db

class b_2(message: String) : Exception(message)

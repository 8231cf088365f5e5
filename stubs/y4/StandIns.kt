/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a shared runnable). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package y4

class a_2(val target: Any?, val kind: Int, val data: Any?)

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (reactive sources). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package pd

class d_2(val source: Any?)

class f_2(val source: Any?, val scheduler: Any?, val fallback: Any?)

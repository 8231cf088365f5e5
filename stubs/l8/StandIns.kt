/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a task completion source). They
 * declare only the members that app.dispatch.SwitchCallback uses, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package l8

class i_2 {
    fun c(error: Exception?) {}
    fun d(value: Any?) {}
}

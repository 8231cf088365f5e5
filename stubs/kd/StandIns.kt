/*
 * Stand-ins for library classes that the build knows only by their shrunk names (reactive operators). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package kd

interface c_2 {
    fun c(event: qd.c_2.a_2)
}

interface d_2 {
    fun apply(value: Any): Any?
}

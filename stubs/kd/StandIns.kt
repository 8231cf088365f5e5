/*
 * Stand-ins for library classes that the build knows only by their shrunk names (reactive operators). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package kd

interface a_2 {
    fun a(value: Any?)
}

interface b_2 {
    fun run()
}

interface c_2

interface d_2 {
    fun apply(value: Any): Any?
}

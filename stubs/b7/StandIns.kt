/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a data transport). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package b7

interface u_2 {
    fun a(event: y6.a_2, callback: k1.e_2)
}

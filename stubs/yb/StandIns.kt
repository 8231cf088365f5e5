/*
 * Stand-ins for library classes that the build knows only by their shrunk names (component providers). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package yb

interface b_2 {
    fun get(): Any?
}

class a_2 {
    interface a_3 {
        fun a(provider: b_2)
    }
}

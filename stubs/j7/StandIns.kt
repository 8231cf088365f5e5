/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a transport's synchronisation guard). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package j7

class b_2 {
    interface a_2 {
        fun execute(): Any?
    }
}

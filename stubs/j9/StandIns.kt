/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a task executor). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package j9

class g_2 {
    interface a_2

    interface b_2
}

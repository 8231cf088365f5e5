/*
 * Stand-ins for library classes that the build knows only by their shrunk names (task listeners). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package l8

import com.google.android.gms.tasks.Task

interface a_2 {
    fun g(task: Task<Any>): Any?
}

interface e_2 {
    fun c(error: Exception)
}

interface f_2 {
    fun onSuccess(value: Any?)
}

class i_2 {
    fun c(error: Exception?) {}
    fun d(value: Any?) {}
}

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a data transport). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package y6

interface e_2 {
    fun e(value: Any?): Boolean
}

interface f_2

class b_2

enum class d_2 { DEFAULT }

class a_2(val payload: Any?, val priority: d_2)

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (the uploader of a data transport). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package h7

interface Guard {
    fun i()
}

interface Store {
    fun a0(): Iterable<Any?>
}

interface Scheduler {
    fun b(context: Any?, attempt: Int)
}

class k_2(val i: Guard)

class m_2(val b: Store, val c: Scheduler)

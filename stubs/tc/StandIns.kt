/*
 * Stand-ins for library classes that the build knows only by their shrunk names (in-app messaging responses). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package tc

abstract class e_2 {
    abstract fun C(): Long
    abstract fun D(): List<Any?>
}

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a data transport's logging). They
 * declare only the members that app.dispatch.MultiTaskHandler uses, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package f7

object a_2 {
    fun a(tag: String, format: String, arg: Any?) {}
    fun b(tag: String, message: String, error: Throwable) {}
    fun c(tag: String): String = tag
}

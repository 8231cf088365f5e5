/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a JSON encoder). They
 * declare only the members that app.dispatch.MultiTaskHandler uses, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package fb

import java.io.Writer

class f_2(val b: Writer, a: Any?, c: Any?, d: Any?, e: Boolean) {
    fun h(value: Any?): f_2 = this
    fun j() {}
}

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (crash-report events). They
 * declare only the members that app.dispatch.MultiTaskHandler uses, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package gc

class x_2

interface Encoder {
    fun a(event: x_2): String
}

class y_2 {
    companion object {
        lateinit var b: Encoder
    }
}

/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a log response). They
 * declare only the members that app.dispatch.MultiTaskHandler uses, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package a7

import java.io.Reader

class n_2(val a: Long) {
    companion object {
        fun a(reader: Reader): n_2 = throw UnsupportedOperationException("stand-in")
    }
}

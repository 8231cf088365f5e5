/*
 * Stand-ins for library classes that the build knows only by their shrunk names (input content of an IME). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package v3

import android.content.ClipDescription
import android.net.Uri

interface f_2

class g_2(val a: c_2) {
    interface c_2 {
        fun a(): ClipDescription
        fun b(): Any
        fun c(): Uri
        fun d()
        fun e(): Uri?
    }
}

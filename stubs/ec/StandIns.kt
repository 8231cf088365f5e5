/*
 * Stand-ins for library internals that the build knows only by shrunk names (library version extractors and component factories). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ec

import android.content.Context

class e_2(val kind: Int, val component: Any?, val name: String)

class f_2 {
    interface a_2 {
        fun g(context: Context): String
    }
}

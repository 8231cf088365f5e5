/*
 * Stand-ins for library classes that the build knows only by their shrunk names (in-app messaging). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package tb

import android.content.Context

class a0_2 {
    interface b_2 {
        fun c(event: qd.c_2.a_2)
    }
}

abstract class z_2 {
    abstract fun a(): String?
    abstract fun b(): j0_2
}

open class j0_2 {
    open fun a(): String? = null
}

class m0_2(val a: Any?)

class d0_2(val source: Any?, val message: j0_2)

class h0_2 {
    var a: Any? = null
}

interface Clock {
    fun a(): Long
}

class Flag(val b: Boolean)

class x_2(val k: Flag, val d: Clock)

class f_2(val b: Context, val c: Clock)

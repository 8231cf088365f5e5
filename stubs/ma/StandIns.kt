/*
 * Stand-ins for library internals that the build knows only by shrunk names (Firebase components). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ma

import com.google.firebase.components.ComponentRegistrar

class b_2<T>(
    @JvmField val a: String?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
)

interface v_2

interface e_2 {
    fun d(container: v_2): Any?
}

interface f_2 {
    fun c(registrar: ComponentRegistrar): List<b_2<*>>
}

/*
 * Stand-ins for library internals that the build knows only by shrunk names (crash-report JSON readers). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package va

import android.util.JsonReader

object a_2 {
    @JvmField
    val a: fb.d_2? = null

    @JvmStatic
    fun a(reader: JsonReader): Any? = null

    @JvmStatic
    fun b(reader: JsonReader): Any? = null

    @JvmStatic
    fun d(reader: JsonReader, element: a_3): List<Any?>? = null

    @JvmStatic
    fun g(reader: JsonReader): Any? = null

    interface a_3 {
        @Throws(java.io.IOException::class)
        fun f(reader: JsonReader): Any?
    }
}

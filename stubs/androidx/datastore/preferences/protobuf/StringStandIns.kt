/*
 * Stand-ins for library internals that the build knows only by shrunk names (string and hash helpers). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package androidx.datastore.preferences.protobuf

object e_2 {
    @JvmStatic
    fun s(value: Float, hash: Int, factor: Int): Int = 0

    @JvmStatic
    fun y(builder: java.lang.StringBuilder, value: Float, end: Char): String = ""
}

/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (modifier-local lookups). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package androidx.datastore.preferences.protobuf

object s_2 {
    @JvmStatic
    fun p(first: String, second: String): String = first + second

    fun b(node: d1.f_2.c_2, local: kotlin.Any?): w1.c_2? = null
}

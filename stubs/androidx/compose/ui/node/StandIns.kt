/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a Compose layout node). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package androidx.compose.ui.node

class e_2 {
    class a_2(val e: d1.f_2.c_2, val d: d1.f_2.c_2?)

    lateinit var x: a_2

    fun v(): e_2? = null

    fun w(): Int = 0
}

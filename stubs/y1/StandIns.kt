/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (Compose node helpers). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package y1

object i_2 {
    fun e(node: d1.f_2.c_2): androidx.compose.ui.node.e_2? = null

    fun b(stack: s0.d_2<d1.f_2.c_2>?): d1.f_2.c_2? = null
}

open class j_2 : d1.f_2.c_2() {
    var o: d1.f_2.c_2? = null
}

/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (focus targets and directions). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ui.focus.navigation

open class FocusTargetNode : d1.f_2.c_2() {
    val a_5: d1.f_2.c_2 = this
}

object a0_2 {
    fun d(node: FocusTargetNode): Boolean = false
}

object d_2 {
    fun a(direction: Int, value: Int): Boolean = direction == value
}

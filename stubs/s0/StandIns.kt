/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a mutable vector). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package s0

class d_2<T>(val content: Array<T?>) {
    fun b(element: T): Boolean = false
}

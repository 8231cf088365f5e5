/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a delayed task of a coroutine event loop). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package ze

class z0_2 {
    abstract class c_2 {
        var b: Int = -1
        fun l(heap: d_2) {}
    }

    interface d_2
}

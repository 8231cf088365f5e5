/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a Compose modifier node). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package d1

class f_2 {
    open class c_2 {
        var m: Boolean = false
        var c: Int = 0
        var d: Int = 0
        var e: c_2? = null
        var f: c_2? = null
    }
}

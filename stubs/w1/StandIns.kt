/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (beyond-bounds layout). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package w1

interface c_2 {
    interface a_2

    fun <T> j(direction: Int, block: a_2.() -> T): T?
}

class d_2 {
    companion object {
        val a_5: Any? = null
    }
}

/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a settings editor). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package e2

interface b0_2 {
    fun b(key: Any?, host: f2.a_2)
}

class v_2 {
    companion object {
        val B: Any? = null
    }
}

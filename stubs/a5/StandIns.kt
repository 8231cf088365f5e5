/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (ad measurement requests). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package a5

class a_2

class e_2

class f_2

object b_2 {
    fun b() {}
    fun e() {}
}

object c_2 {
    fun b() {}
}

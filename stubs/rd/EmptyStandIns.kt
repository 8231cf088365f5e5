/*
 * Stand-ins for library internals that the build knows only by shrunk names (an empty reactive source). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package rd

class d_2 {
    companion object {
        @JvmField
        val a = d_2()
    }
}

/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (a packed size). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package geometry

class PackedSize(val packedValue: Long) {
    companion object {
        const val UNSPECIFIED = 0x7fc000007fc00000L

        fun isEmpty(packedValue: Long): Boolean = false
    }
}

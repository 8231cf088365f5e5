/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (snapshot state factories). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package snapshot

import state.DerivedValueState
import state.MutableValueState

object StateFactory {
    fun <T> createMutableState(value: T, policy: Any): MutableValueState<T> = throw UnsupportedOperationException("stand-in")

    fun <T> createDerivedState(calculation: () -> T): DerivedValueState<T> = throw UnsupportedOperationException("stand-in")
}

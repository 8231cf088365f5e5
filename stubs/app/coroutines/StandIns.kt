/*
 * Stand-ins for library internals that the build knows only by shrunk or renamed names (coroutine internals). They
 * declare only the members that the recovered library files of this tree use, for code that no
 * job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object CoroutineInternals {
    val CLOSED: Any = Any()

    fun callHandlerCatching(handler: (Any?) -> Unit, state: Any?, exception: Throwable?): Throwable? = null
}

interface ThreadSafeHeapNode {
    var heap: Any?
    var index: Int
}

class ThreadState(val context: CoroutineContext, size: Int) {
    val values = arrayOfNulls<Any?>(size)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    var index = 0
}

/*
 * Saves and restores ThreadContextElement values for a coroutine context. countAll folds the
 * context into 0, the lone element, or a count. updateThreadContext turns that into a state: a
 * marker, one element's own value, or a ThreadState filled in fold order. restoreThreadContext
 * takes that same state back and undoes the updates in reverse order.
 */
package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import shared.Symbol
import kotlin.coroutines.CoroutineContext

/**
 * Returned when the context has no ThreadContextElement, so restore does nothing.
 */
@JvmField
internal val NO_THREAD_ELEMENTS: Any = Symbol(15, "NO_THREAD_ELEMENTS")

internal val threadCountFold: (Any?, CoroutineContext.Element) -> Any? = ThreadCountFold
internal val findOneThreadContextElement: (Any?, CoroutineContext.Element) -> Any? = FindElementFold
internal val updateState: (Any?, CoroutineContext.Element) -> Any? = CollectStateFold

internal fun CoroutineContext.restoreThreadContext(oldState: Any) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // restore in reverse order of update
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(oldState.context, oldState.values[i])
        }
    } else {
        // A single element returned its own value as the state, so it is found again and given
        // that value back.
        @Suppress("UNCHECKED_CAST")
        (fold(null, findOneThreadContextElement) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed result of countAll, so the context is
    // not folded again.
    val count = oldState ?: countAll()
    return when {
        count == 0 -> NO_THREAD_ELEMENTS
        count is Int -> fold(ThreadState(this, count), updateState)
        else -> @Suppress("UNCHECKED_CAST") (count as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

internal fun CoroutineContext.countAll(): Any {
    return fold(0, threadCountFold)!!
}

private object ThreadCountFold : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        // Holds the single element while there is only one, a count otherwise
        if (element is ThreadContextElement<*>) {
            // Example: elements A, B, C give 0 -> A, then A is not an Int so 1 -> 2, then 3.
            val count = countOrElement as? Int ?: 1
            return if (count == 0) element else count + 1
        }
        return countOrElement
    }
}

private object FindElementFold : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(
        result: Any?,
        element: CoroutineContext.Element
    ): Any? {
        // The first element found is kept for the rest of the fold.
        return result as ThreadContextElement<*>? ?: element as? ThreadContextElement<*>
    }
}

private object CollectStateFold : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(
        state: Any?,
        element: CoroutineContext.Element
    ): Any? {
        state as ThreadState
        if (element is ThreadContextElement<*>) {
            val value = element.updateThreadContext(state.context)
            val index = state.index
            state.values[index] = value
            state.index = index + 1
            @Suppress("UNCHECKED_CAST")
            state.elements[index] = element as ThreadContextElement<Any?>
        }
        return state
    }
}

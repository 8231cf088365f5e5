/*
 * Wraps a handler and its state as a (Throwable?) -> Unit callback that reports failures to the
 * given context.
 */
package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

internal class CancelHandler(
    private val handler: (Any?) -> Unit,
    private val state: Any?,
    private val context: CoroutineContext
) : (Throwable?) -> Unit {
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(throwable: Throwable?) {
        // The incoming throwable is not forwarded; when callHandlerCatching returns null nothing
        // is reported.
        handleCoroutineException(
            context,
            CoroutineInternals.callHandlerCatching(handler, state, null) ?: return
        )
    }
}

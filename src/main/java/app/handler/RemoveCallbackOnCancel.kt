/*
 * On cancellation, unschedules the callback from the dispatcher's handler and ignores the cause.
 */
package app.handler

class RemoveCallbackOnCancel(
    private val dispatcher: HandlerDispatcher,
    private val callback: Runnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }
}

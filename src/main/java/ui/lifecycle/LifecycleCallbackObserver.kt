/*
 * Keeps a callback registered with the dispatcher only while the observed lifecycle is at least
 * RESUMED. Reaching that state adds the callback and runs the dispatcher's runnable, and dropping
 * below it removes the callback and runs the runnable again. On destroy, removal is left to the
 * dispatcher's removeCallback.
 */
package ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbackObserver(
    val dispatcher: LifecycleDispatcher,
    val callback: LifecycleCallback,
) : LifecycleEventObserver {
    val minState: Lifecycle.State = Lifecycle.State.RESUMED

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Event that brings the lifecycle up to minState
        val shouldCall = when (minState) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val runnable = dispatcher.runnable
        val callbacks = dispatcher.callbacks
        val cb = callback
        when {
            event === shouldCall -> {
                callbacks.add(cb)
                runnable.run()
            }
            event === Lifecycle.Event.ON_DESTROY -> dispatcher.removeCallback(cb)
            // downFrom(RESUMED) is ON_PAUSE, so pausing undoes the add made on ON_RESUME.
            event === Lifecycle.Event.downFrom(minState) -> {
                callbacks.remove(cb)
                runnable.run()
            }
        }
    }
}

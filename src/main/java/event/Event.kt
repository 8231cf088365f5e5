/*
 * Wraps a value so that only the first call to getContentIfNotHandled gets it. EventObserver
 * applies this to LiveData, so an event that is delivered again does nothing.
 */
package event

import androidx.lifecycle.Observer

/**
 * A value that LiveData delivers once: content can always be read, getContentIfNotHandled gives
 * it only the first time.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

/**
 * Calls onEventUnhandledContent with each event's content the first time it is seen.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // A null content never reaches the callback, because ?.let skips it.
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}

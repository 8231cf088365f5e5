/*
 * Repeats hold events for a TouchHelper press until its longPressFired flag drops or the scope
 * ends.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class StartJobCoroutine(private val touchHelper: TouchHelper, private val scope: CoroutineScope) {
    // Repeats the long-press callback on the main thread while the press is held
    suspend fun run() {
        // The mutex keeps loops from overlapping; a new press waits for the previous one to end.
        touchHelper.mutex.withLock {
            var shouldFireEvent = touchHelper.longPressFired && scope.isActive
            if (touchHelper.holdDelay > 0) {
                // Set before waiting so a release within the delay can clear it and skip every
                // hold event.
                touchHelper.longPressFired = true
                delay(touchHelper.holdDelay)
                shouldFireEvent = touchHelper.longPressFired && scope.isActive
            }

            while (shouldFireEvent) {
                withContext(Dispatchers.Main) {
                    touchHelper.listener.onHold()
                }
                // With the helper's 600 and 400 ms, onHold fires near 600, 1000 and 1400 ms after
                // the press.
                delay(touchHelper.repeatDelay)
                shouldFireEvent = touchHelper.longPressFired && scope.isActive
            }
        }
    }
}

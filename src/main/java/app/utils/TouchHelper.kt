/*
 * Turns raw touch events into click and repeated hold callbacks: a press starts a background
 * coroutine loop, and a release or any other action stops it.
 */
package app.utils

import utils.TouchHelperListener
import android.view.MotionEvent
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class TouchHelper(val listener: TouchHelperListener, private val scope: LifecycleCoroutineScope) {
    private var job: Job? = null
    /**
     * Press time, compared on release to tell a click from a hold.
     */
    private var downTime: Long = 0
    val repeatDelay: Long = 400L
    val holdDelay: Long = 600L
    val mutex = Mutex()

    @Volatile
    var longPressFired = false

    fun onTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                // The loop runs on Dispatchers.Default, while onHold itself is switched to the
                // main thread.
                job = scope.launch(Dispatchers.Default) {
                    StartJobCoroutine(this@TouchHelper, this).run()
                }
            }
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {
                // Cleared as well as cancelled so a loop between checks also stops; a release
                // after 150 ms but before 600 ms gives neither a click nor a hold.
                longPressFired = false
                job?.cancel()
                // A quick release counts as a click
                if (System.currentTimeMillis() - downTime < 150) {
                    listener.onClick()
                }
            }
            else -> {
                // Other actions, such as cancel, stop the loop without a click.
                longPressFired = false
                job?.cancel()
            }
        }
    }
}

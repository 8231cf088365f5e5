/*
 * Stand-in for the executor that a task-await helper hands its listener to (a library internal
 * that TaskAwaiter names); no job of the app reaches it, and it holds no logic.
 */
package app.net.callback

import java.util.concurrent.Executor

object TaskExecutors {
    @JvmField
    val executor: Executor = Executor { it.run() }
}

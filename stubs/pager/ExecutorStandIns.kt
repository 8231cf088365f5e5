/*
 * Stand-ins for library internals that the build knows only by shrunk names (the Firebase executors). They declare
 * only the members that the recovered library files of this tree use, for code that no job of the
 * app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package pager

import java.util.concurrent.ScheduledExecutorService

object ExecutorsRegistrar {
    interface Executors {
        fun get(): ScheduledExecutorService?
    }

    @JvmField
    val a: Executors? = null

    @JvmField
    val b: Executors? = null
}

/*
 * Stand-in for a cancellable continuation that the build knows only by its shrunk name (ze.i_2),
 * with the members that TaskAwaiter uses; no job of the app reaches it, and it holds no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused", "UNUSED_PARAMETER", "OVERRIDE_DEPRECATION")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package ze

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

open class i_2<T>(val mode: Int, val delegate: Any?) : CancellableContinuation<T> {
    fun u(): Any? = null
    fun v() {}

    private fun standIn(): Nothing = throw UnsupportedOperationException("stand-in")
    override val context: CoroutineContext get() = standIn()
    override val isActive: Boolean get() = false
    override val isCancelled: Boolean get() = false
    override val isCompleted: Boolean get() = false
    override fun resumeWith(result: Result<T>) = standIn()
    override fun tryResume(value: T, idempotent: Any?): Any? = standIn()
    override fun <R : T> tryResume(value: R, idempotent: Any?, onCancellation: ((Throwable, R, CoroutineContext) -> Unit)?): Any? = standIn()
    override fun tryResumeWithException(exception: Throwable): Any? = standIn()
    override fun completeResume(token: Any) = standIn()
    override fun initCancellability() = standIn()
    override fun cancel(cause: Throwable?): Boolean = standIn()
    override fun invokeOnCancellation(handler: (cause: Throwable?) -> Unit) = standIn()
    override fun CoroutineDispatcher.resumeUndispatched(value: T) = standIn()
    override fun CoroutineDispatcher.resumeUndispatchedWithException(exception: Throwable) = standIn()
    override fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?) = standIn()
    override fun <R : T> resume(value: R, onCancellation: ((Throwable, R, CoroutineContext) -> Unit)?) = standIn()
}

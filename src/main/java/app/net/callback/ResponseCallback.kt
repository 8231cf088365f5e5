package app.net.callback

import api.ApiCall
import api.ApiCallback
import api.ApiResponse
import api.Invocation
import com.google.android.gms.tasks.Task
import http.HttpStatusException
import kotlinx.coroutines.CancellableContinuation
import tasks.TaskCompletionListener

internal class ResponseCallback<T : Any>(
    private val continuation: CancellableContinuation<T>,
) : TaskCompletionListener<T>, ApiCallback<T> {

    override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
        val body = response.body
        continuation.resumeWith(
            when {
                // Any unsuccessful HTTP status fails the call, even when a body was parsed.
                response.raw.isSuccessful.not() -> Result.failure(HttpStatusException(response))
                body == null -> {
                    // A successful response with no body fails with the declaring method named; a
                    // missing Invocation tag throws here instead, before resumeWith is reached.
                    val invocation = Invocation::class.java.cast(call.request().tags[Invocation::class.java])
                        ?: throw KotlinNullPointerException()
                    val method = invocation.method
                    val e = KotlinNullPointerException("Response from " +
                        method.declaringClass.name +
                        '.' +
                        method.name +
                        " was null but response body type was declared as non-null"
                    )
                    Result.failure(e)
                }
                else -> Result.success(body)
            },
        )
    }

    override fun onFailure(call: ApiCall<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onComplete(task: Task<T>) {
        // A task exception wins over the cancelled flag; a cancelled task without one cancels the
        // coroutine.
        when (val exc = task.exception) {
            null -> when {
                task.isCanceled -> {
                    continuation.cancel()
                }
                else -> continuation.resumeWith(Result.success(task.result))
            }
            else -> continuation.resumeWith(Result.failure(exc))
        }
    }

}

/*
 * Turns one-shot results from Retrofit calls and Play services tasks into the outcome of a
 * suspended coroutine. It does this by resuming the continuation with a value or an error, or by
 * cancelling it.
 */
package app.net.callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

internal class ResponseCallback<T : Any>(
    private val continuation: CancellableContinuation<T>,
) : OnCompleteListener<T>, Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        continuation.resumeWith(
            when {
                // A status outside 200–299 fails with HttpException, whether or not a body is
                // present.
                response.raw().isSuccessful.not() -> Result.failure(HttpException(response))
                body == null -> {
                    // A successful response with a null body fails, and the message names the
                    // interface method from the request's Invocation tag. If that tag is missing,
                    // the exception is thrown here rather than resumed.
                    val invocation = call.request().tag(Invocation::class.java)
                        ?: throw KotlinNullPointerException()
                    val method = invocation.method()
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

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onComplete(task: Task<T>) {
        when (val exc = task.exception) {
            null -> when {
                // A cancelled task with no exception cancels the coroutine instead of resuming it.
                task.isCanceled -> {
                    continuation.cancel()
                }
                else -> continuation.resumeWith(Result.success(task.result))
            }
            else -> continuation.resumeWith(Result.failure(exc))
        }
    }

}

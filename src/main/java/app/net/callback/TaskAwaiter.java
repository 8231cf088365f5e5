package app.net.callback;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class TaskAwaiter {
    /**
     * A completed task is read at once without suspending; otherwise ResponseCallback is
     * registered on TaskExecutors.executor and getResult() supplies the result.
     */
    public static final Object awaitTask(Task task, Continuation continuation) {
        try {
            Object result;
            if (task.isComplete()) {
                Exception exception = task.getException();
                // The exception is checked before isCanceled(), so a failed task throws its own exception,
                // never the CancellationException.
                if (exception != null) {
                    throw exception;
                }
                if (!task.isCanceled()) {
                    result = task.getResult();
                } else {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
            } else {
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
                cancellableContinuation.initCancellability();
                task.addOnCompleteListener(TaskExecutors.executor, new ResponseCallback(cancellableContinuation));
                result = cancellableContinuation.getResult();
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions, the task's included, leave unwrapped because rethrowUnchecked's
            // cast is erased at runtime.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

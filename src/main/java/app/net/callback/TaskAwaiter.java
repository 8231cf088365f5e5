package app.net.callback;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import vc.w_2;

import ze.i_2;

public final class TaskAwaiter {
    /**
     * A completed task is read at once without suspending; otherwise ResponseCallback is
     * registered on TaskExecutors.executor and u() supplies the result.
     */
    public static final Object awaitTask(Task task, AwaitContinuation continuation) {
        try {
            Object result;
            if (task.isComplete()) {
                Exception exception = task.getException();
                // The exception is checked before j(), so a failed task throws its own exception,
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
                i_2 cancellableContinuation = new i_2<>(1, w_2.b0(continuation));
                cancellableContinuation.v();
                task.addOnCompleteListener(TaskExecutors.executor, new ResponseCallback(cancellableContinuation));
                result = cancellableContinuation.u();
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

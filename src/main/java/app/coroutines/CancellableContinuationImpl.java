package app.coroutines;

import app.coroutines.d_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Wraps delegate. q passes the result to d_2.c after wrapping the delegate with IntrinsicsKt.intercepted. r
 * resumes the delegate directly on the calling thread.
 */
public class CancellableContinuationImpl<T> extends ze.a_2<T> implements ie.d_2 {
    public final Continuation<T> delegate;

    public CancellableContinuationImpl(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.delegate = continuation;
    }

    @Override // ze.a_2
    public final boolean T() {
        return true;
    }

    @Override // ie.d_2
    public final ie.d_2 e() {
        Continuation<T> continuation = this.delegate;
        // The delegate is exposed only when it is itself an ie.d_2; otherwise null is returned.
        if (continuation instanceof ie.d_2) {
            return (ie.d_2) continuation;
        }
        return null;
    }

    @Override // ze.a_2
    public void q(Object obj) {
        d_2.c(IntrinsicsKt.intercepted(this.delegate), ze.v_2.b(obj), null);
    }

    @Override // ze.a_2
    public void r(Object obj) {
        Continuation<T> continuation = this.delegate;
        continuation.resumeWith(ze.v_2.b(obj));
    }
}

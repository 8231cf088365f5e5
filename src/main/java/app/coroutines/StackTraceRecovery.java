package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class StackTraceRecovery {
    /**
     * Always zero. It is not a compile-time constant, so reading it forces the static block below
     * to run.
     */
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Object baseName;
        Object recoveryName;
        Throwable exc = new Exception();
        String simpleName = a.b_2.class.getSimpleName();
        StackTraceElement stackTraceElement = exc.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        try {
            baseName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable th) {
            baseName = ResultKt.createFailure(th);
        }
        // The fixed name is used whenever de.g_2.a returns non-null for the lookup result.
        String baseContinuationClassName = (String) (de.g_2.a(baseName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : baseName);
        try {
            recoveryName = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable th2) {
            recoveryName = ResultKt.createFailure(th2);
        }
        // Same fallback as above, applied to the name of this class.
        String stackTraceRecoveryClassName = (String) (de.g_2.a(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
    }
}

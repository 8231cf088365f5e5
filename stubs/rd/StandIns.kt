/*
 * Stand-ins for library classes that the build knows only by their shrunk names (a reactive emitter). They
 * declare only the members that app.dispatch.SwitchCallback and MultiTaskHandler use, for code
 * that no job of the app reaches, and hold no logic.
 */
@file:Suppress("ClassName", "FunctionName", "unused")
package rd

import java.util.concurrent.atomic.AtomicReference

class c_2 {
    interface Observer {
        fun onError(error: Throwable)
        fun onSuccess(value: Any)
    }

    class a_2(val a: Observer) : AtomicReference<Any?>() {
        fun b() {}
        fun c(error: Throwable) {}
    }
}

/*
 * Creates an asynchronous Handler for the main looper, whose messages are not held back by
 * synchronization barriers. When the object is first loaded, it eagerly wraps one such Handler in
 * a HandlerDispatcher.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    @JvmField
    val defaultValue: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher eagerly; a failure is swallowed and the result is not kept.
        runCatching { HandlerDispatcher(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(mainLooper: Looper): Handler {
        // From API 28, Handler.createAsync is reached by reflection, and any failure there
        // propagates to the caller.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, mainLooper) as Handler
        }
        // Older platforms: use the hidden async constructor when it exists.
        val declaredConstructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (noSuchMethodError: NoSuchMethodException) {
            return Handler(mainLooper)
        }
        // The final true requests async delivery, while a missing constructor falls back to an
        // ordinary synchronous Handler.
        return declaredConstructor.newInstance(mainLooper, null, true)
    }
}
